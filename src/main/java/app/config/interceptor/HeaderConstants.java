/*
 * Keeps the two auth header names beside the preference keys of the tokens they send, so the
 * header code and the token store use one spelling for each.
 */
package app.config.interceptor;

/**
 * Module object of the graph's preference bindings; also names the auth headers and the stored
 * tokens they carry.
 */
public final class HeaderConstants {
    /** Header for AuthHeaders.MGXO, carrying the node token. */
    public static final String HEADER_MGXO = "token";
    /** Header for AuthHeaders.TELNONEX, carrying the login token. */
    public static final String HEADER_TELNONEX = "auth_token";
    public static final String PREF_MGXO_TOKEN = "accessTokenNode";
    public static final String PREF_TELNONEX_TOKEN = "user_auth_token";
}
