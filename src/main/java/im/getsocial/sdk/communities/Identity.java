/*
 * Value object for one login identity, filled either through its constructors or, via the @Key
 * names, from JSON. Equality and hashing use all three fields, while toString prints only two.
 */
package im.getsocial.sdk.communities;

import im.getsocial.sdk.json.serializer.Key;

/**
 * An identity of a user at an authentication provider: provider id, the user's id there and an access token.
 */
public final class Identity {
    @Key("providerId")
    public String providerId;
    @Key("providerUserId")
    public String providerUserId;
    @Key("accessToken")
    public String accessToken;

    /**
     * Leaves all three fields null until they are assigned.
     */
    public Identity() {
    }

    public Identity(String providerId, String providerUserId, String accessToken) {
        this.providerId = providerId;
        this.providerUserId = providerUserId;
        this.accessToken = accessToken;
    }

    public static Identity createCustomIdentity(String providerId, String providerUserId, String accessToken) {
        return new Identity(providerId, providerUserId, accessToken);
    }

    public String getProviderId() {
        return providerId;
    }

    public String getProviderUserId() {
        return providerUserId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Identity)) {
            return false;
        }
        Identity other = (Identity) o;
        // Compares each field null-safely, and the token counts: the same provider and user id
        // with a different token are unequal.
        return java.util.Objects.equals(providerId, other.providerId)
                && java.util.Objects.equals(providerUserId, other.providerUserId)
                && java.util.Objects.equals(accessToken, other.accessToken);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields as equals, so equal identities share a hash code.
        return java.util.Objects.hash(providerId, providerUserId, accessToken);
    }

    @Override
    public String toString() {
        // The access token is left out of the printed form.
        return "Identity{providerId='" + providerId + "', providerUserId='" + providerUserId + "'}";
    }
}
