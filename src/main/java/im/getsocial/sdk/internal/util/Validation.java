/*
 * Null-tolerant string and object tests, plus ResultFactory, which turns a boolean check into
 * either a VoidResult or an exception.
 */
package im.getsocial.sdk.internal.util;

import im.getsocial.sdk.GetSocialError;
import im.getsocial.sdk.internal.VoidResult;

public final class Validation {

    public static boolean isEmpty(String input) {
        // Whitespace counts as content here: " " is not empty, unlike under LogSanitizer.isBlank.
        return null == input || input.isEmpty();
    }

    public static boolean isNotNull(Object object) {
        return null != object;
    }

    public static boolean isNotEmpty(String input) {
        return !isEmpty(input);
    }

    public static final class ResultFactory {

        /**
         * Invalid input becomes a failed VoidResult with error code 204 and the given message, for
         * callers that report errors through results.
         */
        public static VoidResult create(boolean isValid, String errorMessage) {
            if (!isValid) {
                return VoidResult.failure(new GetSocialError(204, errorMessage));
            }

            return VoidResult.success();
        }

        /**
         * Same test as create, but throws IllegalArgumentException instead, for callers that stop
         * on bad arguments.
         */
        public static void require(boolean isValid, String errorMessage) {
            if (!isValid) {
                throw new IllegalArgumentException(errorMessage);
            }
        }
    }

    public static final class StringChecks {
    }

    public static final class ObjectChecks {
    }
}
