/*
 * Plain holder of a user's fields: identities is a list of Identity2 structs, and public
 * properties map strings to strings.
 */
package im.getsocial.sdk.internal.entity;

import java.util.List;
import java.util.Map;

/**
 * Wire public user.
 */
public final class InternalUser {
    public String id;
    public String displayName;
    public String avatarUrl;
    public List<Identity2> identities;
    public Map<String, String> publicProperties;
    public List<String> tags;
}
