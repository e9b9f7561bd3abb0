/*
 * Holds a link id and a map of link parameters; both are null when unset and print as null.
 */
package im.getsocial.sdk.internal.api.hades;

import java.util.Map;

/**
 * Asks for an invite link with the given parameters.
 */
public final class CreateInviteUrlRequest {
    public String linkId;
    public Map<String, String> linkParams;

    @Override
    public String toString() {
        return "CreateInviteUrlRequest{linkId=" + linkId + ", linkParams=" + linkParams + "}";
    }
}
