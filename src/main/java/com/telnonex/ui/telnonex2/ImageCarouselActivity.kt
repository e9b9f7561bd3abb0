/*
 * Shows one image full screen in a zoomable PhotoView. createIntent stores the URL under
 * "imageUrl", and onCreate loads it with Glide. The toolbar's close icon acts as back.
 */
package com.telnonex.ui.telnonex2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView
import app.home.BaseActivity
import com.telnonex.R
import app.home.ViewIds

class ImageCarouselActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_carousel)
        findViewById<Toolbar>(ViewIds.toolbar)!!.setNavigationIcon(R.drawable.ic_close)
        findViewById<Toolbar>(ViewIds.toolbar)!!.setNavigationOnClickListener {
            onBackPressed()
        }
        intent?.apply {
            // Without the extra, or when it is null, nothing is loaded and the view stays empty.
            if (hasExtra("imageUrl")) {
                getStringExtra("imageUrl")?.let {
                    Glide.with(this@ImageCarouselActivity).asBitmap().load(it)
                        .into(findViewById<PhotoView>(ViewIds.tiv_image_view)!!)
                }
            }
        }
    }

    companion object {
        /**
         * The key used here must match the one onCreate reads.
         */
        fun createIntent(context: Context, url:String) : Intent {
            return Intent(context, ImageCarouselActivity::class.java).apply {
                putExtra("imageUrl", url)
            }
        }
    }
}
