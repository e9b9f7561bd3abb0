package im.getsocial.sdk.internal.core;

/**
 * Host plus scheme flag.
 */
public class HttpEndpoint {
    public final boolean secure;
    public final String host;

    public HttpEndpoint(String host, boolean secure) {
        this.host = host;
        this.secure = secure;
    }

    public final boolean isSecure() {
        return secure;
    }

    public final String getHost() {
        return host;
    }

    @Override
    public String toString() {
        // Gives the scheme and host only, with no trailing slash or path.
        return (secure ? "https://" : "http://") + host;
    }
}
