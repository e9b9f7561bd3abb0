/*
 * Turns a caught exception into a GetSocialError whose numeric code depends on the exception's
 * type and whose message is the exception's own message.
 */
package im.getsocial.sdk.internal.c.b;

import im.getsocial.sdk.GetSocialError;

import java.net.SocketTimeoutException;

public final class ExceptionMapper {
    public static GetSocialError map(Exception e) {
        int errorCode;
        // Checks run top to bottom, so the first matching type decides the code, and both illegal
        // arguments and unresolvable URLs give 204.
        if ((e instanceof NullPointerException)) {
            errorCode = 206;
        } else if ((e instanceof IllegalArgumentException)) {
            errorCode = 204;
        } else if ((e instanceof IllegalStateException)) {
            errorCode = 205;
        } else if ((e instanceof SocketTimeoutException)) {
            errorCode = 701;
        } else if ((e instanceof UnresolvableUrlException)) {
            errorCode = 204;
        } else {
            // A null e matches no check and then fails at getMessage.
            errorCode = 0;
        }
        return new GetSocialError(errorCode, e.getMessage());
    }
}
