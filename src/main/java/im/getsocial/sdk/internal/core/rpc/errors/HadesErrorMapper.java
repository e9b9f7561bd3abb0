/*
 * The server's code passes through unchanged, and the exception's message becomes the error
 * message.
 */
package im.getsocial.sdk.internal.core.rpc.errors;

import im.getsocial.sdk.GetSocialError;
import im.getsocial.sdk.internal.api.hades.HadesException;

/**
 * Turns a server error into the SDK's error: the server's error codes are the SDK's ErrorCode values.
 */
public final class HadesErrorMapper {

    /**
     * No instances; the mapping is static.
     */
    private HadesErrorMapper() {
    }

    public static GetSocialError toGetSocialError(HadesException e) {
        return new GetSocialError(e.code, e.getMessage());
    }
}
