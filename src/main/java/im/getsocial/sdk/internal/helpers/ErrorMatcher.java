/*
 * Checks an error's code against a number; a null error never matches.
 */
package im.getsocial.sdk.internal.helpers;

import im.getsocial.sdk.GetSocialError;

/**
 * Error code comparison.
 */
public final class ErrorMatcher {
    public static boolean matches(GetSocialError error, int code) {
        return error != null && error.getCode() == code;
    }
}
