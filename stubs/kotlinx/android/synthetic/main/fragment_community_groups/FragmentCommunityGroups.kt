// Stand-in for the view lookups that the Kotlin Android Extensions plugin (kotlinx.android.synthetic, no longer
// served or run) generated for layout fragment_community_groups: each property finds the view of that id in the fragment's view or the activity.
package kotlinx.android.synthetic.main.fragment_community_groups

import com.telnonex.R

/**
 * Each read searches afresh, without the plugin's view cache, and throws where the plugin's
 * properties gave null. requireView fails when the fragment has no view, and !! fails on an absent
 * id.
 */
val androidx.fragment.app.Fragment.chipDiscover: com.google.android.material.chip.Chip
    get() = requireView().findViewById<com.google.android.material.chip.Chip>(R.id.chipDiscover)!!

val android.app.Activity.chipDiscover: com.google.android.material.chip.Chip
    get() = findViewById<com.google.android.material.chip.Chip>(R.id.chipDiscover)!!

val androidx.fragment.app.Fragment.chipInvites: com.google.android.material.chip.Chip
    get() = requireView().findViewById<com.google.android.material.chip.Chip>(R.id.chipInvites)!!

val android.app.Activity.chipInvites: com.google.android.material.chip.Chip
    get() = findViewById<com.google.android.material.chip.Chip>(R.id.chipInvites)!!

val androidx.fragment.app.Fragment.chipYourGroups: com.google.android.material.chip.Chip
    get() = requireView().findViewById<com.google.android.material.chip.Chip>(R.id.chipYourGroups)!!

val android.app.Activity.chipYourGroups: com.google.android.material.chip.Chip
    get() = findViewById<com.google.android.material.chip.Chip>(R.id.chipYourGroups)!!

val androidx.fragment.app.Fragment.progress_bar: android.widget.ProgressBar
    get() = requireView().findViewById<android.widget.ProgressBar>(R.id.progress_bar)!!

val android.app.Activity.progress_bar: android.widget.ProgressBar
    get() = findViewById<android.widget.ProgressBar>(R.id.progress_bar)!!

val androidx.fragment.app.Fragment.rvCommunity: androidx.recyclerview.widget.RecyclerView
    get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvCommunity)!!

val android.app.Activity.rvCommunity: androidx.recyclerview.widget.RecyclerView
    get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvCommunity)!!

val androidx.fragment.app.Fragment.rvPublicGroups: androidx.recyclerview.widget.RecyclerView
    get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvPublicGroups)!!

val android.app.Activity.rvPublicGroups: androidx.recyclerview.widget.RecyclerView
    get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvPublicGroups)!!

val androidx.fragment.app.Fragment.srlView: androidx.swiperefreshlayout.widget.SwipeRefreshLayout
    get() = requireView().findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.srlView)!!

val android.app.Activity.srlView: androidx.swiperefreshlayout.widget.SwipeRefreshLayout
    get() = findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.srlView)!!
