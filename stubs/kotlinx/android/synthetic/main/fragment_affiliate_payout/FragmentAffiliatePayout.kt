// Stand-in for the view lookups that the Kotlin Android Extensions plugin (kotlinx.android.synthetic, no longer
// served or run) generated for layout fragment_affiliate_payout: each property finds the view of that id in the fragment's view or the activity.
package kotlinx.android.synthetic.main.fragment_affiliate_payout

import com.telnonex.R

/**
 * Throws on a missing fragment view or id, where the plugin's property gave null.
 */
val androidx.fragment.app.Fragment.rvPayouts: androidx.recyclerview.widget.RecyclerView
    get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvPayouts)!!

val android.app.Activity.rvPayouts: androidx.recyclerview.widget.RecyclerView
    get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvPayouts)!!
