// Stand-in for the view lookups that the Kotlin Android Extensions plugin (kotlinx.android.synthetic, no longer
// served or run) generated for layout item_choose_group: each property finds the view of that id under the receiver view.
package kotlinx.android.synthetic.main.item_choose_group.view

import com.telnonex.R

/**
 * A missing id throws NullPointerException from !!, unlike the plugin's property, which returned
 * null and failed only when used.
 */
val android.view.View.btnJoiningGroup: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.btnJoiningGroup)!!

val android.view.View.llAdditionalGroupInfo: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.llAdditionalGroupInfo)!!

val android.view.View.tvAdditionalInfo1: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tvAdditionalInfo1)!!

val android.view.View.tvAdditionalInfo2: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tvAdditionalInfo2)!!

val android.view.View.tvGroupTitle: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tvGroupTitle)!!

val android.view.View.viewDot: android.view.View
    get() = findViewById<android.view.View>(R.id.viewDot)!!

val android.view.View.ivGroupAvatar: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.ivGroupAvatar)!!
