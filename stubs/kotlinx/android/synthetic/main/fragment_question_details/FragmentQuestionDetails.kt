// Stand-in for the view lookups that the Kotlin Android Extensions plugin (kotlinx.android.synthetic, no longer
// served or run) generated for layout fragment_question_details: each property finds the view of that id in the fragment's view or the activity.
package kotlinx.android.synthetic.main.fragment_question_details

import com.telnonex.R

/**
 * Each read runs a fresh findViewById, without the plugin's per-fragment cache. requireView throws
 * without a fragment view and !! throws on an absent id, where the plugin's properties gave null.
 */
val androidx.fragment.app.Fragment.cb_post_anonymously: android.widget.CheckBox
    get() = requireView().findViewById<android.widget.CheckBox>(R.id.cb_post_anonymously)!!

val android.app.Activity.cb_post_anonymously: android.widget.CheckBox
    get() = findViewById<android.widget.CheckBox>(R.id.cb_post_anonymously)!!

val androidx.fragment.app.Fragment.et_type_answer: android.widget.EditText
    get() = requireView().findViewById<android.widget.EditText>(R.id.et_type_answer)!!

val android.app.Activity.et_type_answer: android.widget.EditText
    get() = findViewById<android.widget.EditText>(R.id.et_type_answer)!!

val androidx.fragment.app.Fragment.iv_send_icon: android.widget.ImageView
    get() = requireView().findViewById<android.widget.ImageView>(R.id.iv_send_icon)!!

val android.app.Activity.iv_send_icon: android.widget.ImageView
    get() = findViewById<android.widget.ImageView>(R.id.iv_send_icon)!!

val androidx.fragment.app.Fragment.ll_post_anonymous: android.widget.LinearLayout
    get() = requireView().findViewById<android.widget.LinearLayout>(R.id.ll_post_anonymous)!!

val android.app.Activity.ll_post_anonymous: android.widget.LinearLayout
    get() = findViewById<android.widget.LinearLayout>(R.id.ll_post_anonymous)!!

val androidx.fragment.app.Fragment.progress_view: android.view.View
    get() = requireView().findViewById<android.view.View>(R.id.progress_view)!!

val android.app.Activity.progress_view: android.view.View
    get() = findViewById<android.view.View>(R.id.progress_view)!!

val androidx.fragment.app.Fragment.rv_question_answers_list: androidx.recyclerview.widget.RecyclerView
    get() = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_question_answers_list)!!

val android.app.Activity.rv_question_answers_list: androidx.recyclerview.widget.RecyclerView
    get() = findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_question_answers_list)!!
