package app.elnonia

import android.support.v4.media.session.MediaSessionCompat
import app.extensions.setNavigationResult
import com.telnonex.ui.telnonex2.ElnoNiaProfileFragment
import g.a.b

class FragmentBackCallback(val fragment: ElnoNiaProfileFragment) :
    b(true) {
    /**
     * Sets the navigation result to true under the key "result" before making the follow-up call.
     */
    override fun a() {
        fragment.setNavigationResult(true, "result")
        MediaSessionCompat.J(fragment).n()
    }
}
