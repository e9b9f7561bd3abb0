/*
 * Builds PreCheck objects that validate lazily. Each method captures its argument and returns a
 * lambda that yields VoidResult.success or a failure with error code 204 and a message.
 */
package im.getsocial.sdk.user.internal.checks;

import im.getsocial.sdk.GetSocialError;
import im.getsocial.sdk.communities.Identity;
import im.getsocial.sdk.internal.VoidResult;
import im.getsocial.sdk.internal.check.PreCheck;
import im.getsocial.sdk.user.FriendListRequest;

/**
 * Checks of user requests, run before they are sent.
 */
public final class UserRequestMapper {

    private static VoidResult invalid(String message) {
        return VoidResult.failure(new GetSocialError(204, message));
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static PreCheck validateIdentity(final Identity identity) {
        // Checks run in order and stop at the first failure, so an identity missing both ids
        // reports only the providerId message.
        return () -> {
            if (identity == null) {
                return invalid("Identity can not be null");
            }
            if (isEmpty(identity.getProviderId())) {
                return invalid("Identity providerId can not be null or empty");
            }
            if (isEmpty(identity.getProviderUserId())) {
                return invalid("Identity providerUserId can not be null or empty");
            }
            return VoidResult.success();
        };
    }

    public static PreCheck validateUpdate(final FriendListRequest request) {
        // Only null is rejected; nothing inside the request is looked at here.
        return () -> request == null ? invalid("User update can not be null") : VoidResult.success();
    }
}
