// Stand-in for the view lookups that the Kotlin Android Extensions plugin (kotlinx.android.synthetic, no longer
// served or run) generated for layout fragment_group_details: each property finds the view of that id in the fragment's view or the activity.
package kotlinx.android.synthetic.main.fragment_group_details

import com.telnonex.R

/**
 * Each read searches again rather than using the plugin's cache, and a missing fragment view or id
 * throws instead of giving null.
 */
val androidx.fragment.app.Fragment.rvGroupMembers: androidx.recyclerview.widget.RecyclerView
    get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvGroupMembers)!!

val android.app.Activity.rvGroupMembers: androidx.recyclerview.widget.RecyclerView
    get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvGroupMembers)!!

val androidx.fragment.app.Fragment.rvCommunity: androidx.recyclerview.widget.RecyclerView
    get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvCommunity)!!

val android.app.Activity.rvCommunity: androidx.recyclerview.widget.RecyclerView
    get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvCommunity)!!

val androidx.fragment.app.Fragment.ivGroupAvatar: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.ivGroupAvatar)!!

val android.app.Activity.ivGroupAvatar: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.ivGroupAvatar)!!

val androidx.fragment.app.Fragment.civ_profile_image: de.hdodenhof.circleimageview.CircleImageView
    get() = requireView().findViewById<de.hdodenhof.circleimageview.CircleImageView>(R.id.civ_profile_image)!!

val android.app.Activity.civ_profile_image: de.hdodenhof.circleimageview.CircleImageView
    get() = findViewById<de.hdodenhof.circleimageview.CircleImageView>(R.id.civ_profile_image)!!
