// Stand-in for the view lookups that the Kotlin Android Extensions plugin (kotlinx.android.synthetic, no longer
// served or run) generated for layout item_answer: each property finds the view of that id under the receiver view.
package kotlinx.android.synthetic.main.item_answer.view

import com.telnonex.R

/**
 * An id absent under the receiver throws NullPointerException here, where the plugin's property
 * returned null.
 */
val android.view.View.answerLayout: android.view.View
    get() = findViewById<android.view.View>(R.id.answerLayout)!!

val android.view.View.btn_reply: android.view.View
    get() = findViewById<android.view.View>(R.id.btn_reply)!!

val android.view.View.ivAvatar: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.ivAvatar)!!

val android.view.View.likeLayout: android.view.View
    get() = findViewById<android.view.View>(R.id.likeLayout)!!

val android.view.View.tvFeedPostedTime: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tvFeedPostedTime)!!

val android.view.View.tvUserName: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tvUserName)!!

val android.view.View.tv_question_details: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.tv_question_details)!!

val android.view.View.txtAnswerCount: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.txtAnswerCount)!!

val android.view.View.txtLikePost: android.widget.TextView
    get() = findViewById<android.widget.TextView>(R.id.txtLikePost)!!
