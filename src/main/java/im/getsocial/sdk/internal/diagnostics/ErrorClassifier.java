/*
 * Two static checks: isReportableTrace filters stack traces by the SDK's package name, and
 * classify turns an error code into whether to report it and at what severity.
 */
package im.getsocial.sdk.internal.diagnostics;

import im.getsocial.sdk.ErrorCode;
import im.getsocial.sdk.GetSocialError;

/**
 * Decides which errors are reported to analytics, and how severe they are.
 */
public final class ErrorClassifier {

    public enum Severity {
        LOW, HIGH
    }

    public static final class Result {
        public final boolean shouldReport;
        public final Severity severity;

        public Result(boolean shouldReport, Severity severity) {
            this.shouldReport = shouldReport;
            this.severity = severity;
        }
    }

    /**
     * Only traces that pass through SDK code are reported.
     */
    public static boolean isReportableTrace(String stackTrace) {
        // A null trace is never reported; any trace with the package name anywhere in it counts.
        return stackTrace != null && stackTrace.contains("im.getsocial.sdk");
    }

    /**
     * Network errors are expected and not reported; SDK-side failures are reported as severe.
     */
    public static Result classify(GetSocialError error) {
        int code = error.getCode();
        if (code == ErrorCode.NO_INTERNET || code == ErrorCode.CONNECTION_TIMEOUT || code == ErrorCode.TRANSPORT_CLOSED) {
            return new Result(false, Severity.LOW);
        }
        // Codes outside both groups are still reported, at LOW; a NULL_POINTER error gives report
        // true with HIGH, and NO_INTERNET gives report false with LOW.
        boolean severe = code == ErrorCode.UNKNOWN || code == ErrorCode.UNCAUGHT_EXCEPTION || code == ErrorCode.NULL_POINTER
                || code == ErrorCode.ILLEGAL_STATE || code == ErrorCode.OOM;
        return new Result(true, severe ? Severity.HIGH : Severity.LOW);
    }
}
