/*
 * Immutable pair of a billing response code and reason text, built from a code alone, a code with
 * a reason, or a BillingResult's code and debug message.
 */
package im.getsocial.sdk.internal.billing.client;

import com.android.billingclient.api.BillingResult;

public final class BillingStatus {

    public BillingStatus(final int code, final String reason) {
        _code = code;
        _reason = reason;
    }

    public BillingStatus(final int code) {
        // The default reason is "Error" even when the code means success.
        this(code, "Error");
    }

    public BillingStatus(final BillingResult result) {
        this(result.getResponseCode(), result.getDebugMessage());
    }

    @Override
    public final String toString() {
        // E.g. code 0 from a bare code prints "Result [ code = 0, reason = Error ]".
        return new StringBuilder()
            .append("Result [ code = ")
            .append(_code)
            .append(", reason = ")
            .append(_reason)
            .append(" ]")
            .toString();
    }

    public final int _code;
    public final String _reason;
}
