/*
 * Holds only the link string, which is null until set.
 */
package im.getsocial.sdk.internal.api.hades;

/**
 * An invite link.
 */
public final class CreateInviteUrlResponse {
    public String url;

    @Override
    public String toString() {
        return "CreateInviteUrlResponse{url=" + url + "}";
    }
}
