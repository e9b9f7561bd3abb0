/*
 * Rebuilds the web view screen's arguments from a Bundle; elnoNiaUrl stays null when the key is
 * absent, and getString can still return null when the key holds no string.
 */
package app.elnonia

import android.os.Bundle
import androidx.navigation.NavArgs

// ──────────────────────────────────────────────────────────────────────────────
// NAV ARGS
// ──────────────────────────────────────────────────────────────────────────────
data class WebViewFragmentArgs(

    val elnoNiaUrl: String? = null

) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): WebViewFragmentArgs {

            bundle.setClassLoader(WebViewFragmentArgs::class.java.classLoader)
            val elnoNiaUrl =
                if (bundle.containsKey("elnoNiaUrl")) {
                    bundle.getString("elnoNiaUrl")
                } else null

            return WebViewFragmentArgs(elnoNiaUrl)
        }
    }
}
