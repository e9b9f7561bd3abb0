/*
 * The override is read once, when the object is first used, while each host getter recomputes its
 * string on every access. Only socket also checks a second property each time.
 */
package app.config

/**
 * The hosts the app talks to, read from one setting at start. The system property
 * "telnonex.backend" (for example http://127.0.0.1:8089/) points every host at that one address,
 * so a run can use a local backend; without it the app's own hosts are used.
 */
object BackendHosts {
    /**
     * A blank value counts as unset.
     */
    private val backend: String? = System.getProperty("telnonex.backend")?.takeIf { it.isNotBlank() }

    /**
     * Adds a missing trailing slash, so an override ending in a port gains one, while an override
     * already ending in a slash is kept as it is.
     */
    private fun host(default: String): String = backend?.let { if (it.endsWith("/")) it else "$it/" } ?: default

    /** Base of the DI Retrofit (app/config/interceptor/ApiRetrofitFactory). */
    val api: String get() = host("https://api.backend.example/")

    /** Base of ApiServiceProvider's Retrofit. */
    val storefront: String get() = host("https://www.storefront.example")

    /** Poll socket (CreatePollViewModel): "telnonex.socket" when set, else the backend's address. */
    val socket: String get() = System.getProperty("telnonex.socket")?.takeIf { it.isNotBlank() } ?: backend?.trimEnd('/') ?: "https://socket.lumora.example"

    /** Instagram feed (SocialAccountViewModel). */
    val instagram: String get() = host("https://www.instagram.com/")
}
