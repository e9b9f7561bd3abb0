// Stand-in for the view lookups that the Kotlin Android Extensions plugin (kotlinx.android.synthetic, no longer
// served or run) generated for layout item_users_suggestion: each property finds the view of that id under the receiver view.
package kotlinx.android.synthetic.main.item_users_suggestion.view

import com.telnonex.R

/**
 * Throws at lookup when missing, where the plugin gave null.
 */
val android.view.View.ivImage: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.ivImage)!!

val android.view.View.tvTitle: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tvTitle)!!
