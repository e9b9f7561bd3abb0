/*
 * Holds the image chosen for a post and lets the user discard it. A click from the view with id
 * imgvw_remove_video clears the stored path and bitmap, hides both image views and notifies the
 * interactor. The interactor is lateinit, so setViewInteractor must run before that click.
 */
package com.telnonex.customviews.telnonex2.communitypost

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ImagePostBinding
import com.telnonex.R

class ImagePostView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0, 0), View.OnClickListener {
    private val binding = ImagePostBinding.inflate(LayoutInflater.from(context), this, true)

    private lateinit var imagePostViewInteractor: ImagePostViewInteractor

    /**
     * Callers set and read the chosen image through these two fields; the remove click resets both
     * to null together, so they never disagree after a removal.
     */
    var selectedImagePath: String? = null
    var selectedImageBitmap: Bitmap? = null

    init {
        binding.secondImage.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.imgvw_remove_video -> {
                selectedImageBitmap = null
                selectedImagePath = null
                binding.firstImage.visibility = View.GONE
                binding.secondImage.visibility = View.GONE
                imagePostViewInteractor.onRemoveClick()
            }
        }
    }

    fun setViewInteractor(imagePostViewInteractor: ImagePostViewInteractor) {
        this.imagePostViewInteractor = imagePostViewInteractor
    }

    interface ImagePostViewInteractor {
        fun onRemoveClick()
    }
}
