/*
 * Hosts one creation screen, chosen by post_type, and hands it the launching intent's extras as
 * its arguments. The screen reports completion through setResultAndFinish, which returns RESULT_OK
 * to the caller.
 */
package com.telnonex.ui.telnonex2

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.telnonex.R

/**
 * A campaign's community deliverable, as the submission screen opens it (campaign_id, content_id,
 * post_type, and for a post required_hashtags and tagged_products): a post (CreatePostFragment), a
 * poll or a question; each screen calls setResultAndFinish once it is sent.
 */
class MyGlammDeliverableActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_deliverable_host)
        // Runs only on first creation. After recreation the fragment manager restores the screen
        // itself, and replacing it again would discard its state.
        if (savedInstanceState == null) {
            val screen = when (intent.getStringExtra("post_type")) {
                "poll" -> "com.telnonex.community.fragments.CreatePollFragment"
                "question" -> "com.telnonex.community.fragments.CreateQuestionFragment"
                else -> CreatePostFragment::class.java.name
            }
            // The screen is created by class name through the fragment factory, so an unknown
            // class name fails here at runtime.
            val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, screen)
            fragment.arguments = intent.extras ?: Bundle()
            supportFragmentManager.beginTransaction().replace(R.id.deliverable_container, fragment).commitNow()
        }
    }

    fun setResultAndFinish() {
        setResult(RESULT_OK)
        finish()
    }
}
