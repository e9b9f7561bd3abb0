package app.core.data.model

/**
 * The remote-config "appUpdate" entry: whether in-app updates are on, and the version codes that
 * must take the immediate (blocking) update.
 */
data class AppUpdateConfig(
    val enabled: Boolean? = null,
    val versions: List<Int>? = null
)
