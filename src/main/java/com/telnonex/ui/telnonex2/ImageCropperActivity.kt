/*
 * Lets the user crop an image and returns the result to the caller. createCropIntent packs the
 * image URI, a title and the crop options. onCreate loads the image, applies the options, and
 * makes Done start an asynchronous crop. The finished crop arrives in onCropImageComplete, which
 * turns it into a URI string, first saving a bitmap to the media store when there is no URI, and
 * returns it under "IMAGE_URI" with RESULT_OK. Tapping the toolbar title cancels instead.
 */
package com.telnonex.ui.telnonex2

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.telnonex.R
import app.home.ViewIds
import com.telnonex.cropper.CropImageOptions
import com.telnonex.cropper.CropImageView
import com.telnonex.customviews.FlatButton
import app.ui.binding.CropBindingBase
import java.io.ByteArrayOutputStream

class ImageCropperActivity : AppCompatActivity(), CropImageView.OnCropImageCompleteListener {
    /**
     * Assigned in onCreate; reading it earlier throws.
     */
    lateinit var bindingbase: CropBindingBase
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindingbase =
            DataBindingUtil.setContentView<CropBindingBase>(this, R.layout.activity_image_cropper)
        findViewById<View>(ViewIds.toolbar_layout)?.let {
            it.visibility = View.VISIBLE
            val toolbarTitle: TextView = it.findViewById<View>(ViewIds.toolbar_title) as TextView
            // The title doubles as a cancel control: the result is set to RESULT_CANCELED before
            // leaving.
            toolbarTitle.setOnClickListener {
                setResult(RESULT_CANCELED)
                onBackPressed()
            }
        }
        findViewById<View>(ViewIds.toolbar_layout)!!.findViewById<FlatButton>(ViewIds.actionbtn)
            ?.let { flatBtn ->
                flatBtn.visibility = View.VISIBLE
                flatBtn.findViewById<TextView>(ViewIds.flatbutton_text)!!.apply {
                    text = this.context.getString(R.string.done)
                }
                flatBtn.setOnClickListener {
                    (findViewById<CropImageView>(ViewIds.cropImageView)!!.croppedImage)
                    // The crop finishes asynchronously and is delivered to onCropImageComplete,
                    // which runs only if the listener was set below.
                    findViewById<CropImageView>(ViewIds.cropImageView)!!.getCroppedImageAsync()
                }
            }
        intent?.let {
            val bundle = it.extras
            bundle?.apply {
                // The completion listener is registered together with the image, so without an
                // "IMAGE_URI" extra Done has no listener to report to.
                getString("IMAGE_URI")?.let { uri ->
                    findViewById<CropImageView>(ViewIds.cropImageView)!!.setImageUriAsync(Uri.parse(uri))
                    findViewById<CropImageView>(ViewIds.cropImageView)!!.setOnCropImageCompleteListener(
                        this@ImageCropperActivity
                    )
                }
                val cropOptions = getParcelable<CropImageOptions>("CROP_IMAGE_EXTRA_OPTIONS")
                findViewById<CropImageView>(ViewIds.cropImageView)!!.apply {
                    setGuidelines(cropOptions?.guidelines)
                    setMultiTouchEnabled(cropOptions?.multiTouchEnabled ?: false)
                    // When no options were passed the ratio defaults to 16:9. For example, options
                    // with 1 and 1 give a square crop box.
                    var aspectRatioX = cropOptions?.aspectRatioX ?: 16
                    var aspectRatioY = cropOptions?.aspectRatioY ?: 9
                    cropOverlayView.setAspectRatioX(aspectRatioX)
                    cropOverlayView.setAspectRatioY(aspectRatioY)
                    // The ratio is always locked, whatever the options say.
                    setFixedAspectRatio(true)

                }
            }
        }
    }

    companion object {
        fun createCropIntent(
            context: Context?, productTitle: String, imageUri: String,
            mOptions: CropImageOptions
        ): Intent? {
            return Intent(context, ImageCropperActivity::class.java).apply {
                putExtra("IMAGE_URI", imageUri)
                putExtra("PRODUCT_TITLE", productTitle)
                putExtra("CROP_IMAGE_EXTRA_OPTIONS", mOptions)
            }

        }
    }

    override fun onCropImageComplete(view: CropImageView?, result: CropImageView.CropResult?) {
        // Use the result's uri if present, else store its bitmap, else store the view's current crop
        var uriRequired = ""
        // A null result throws. A result URI is used as is, with no file written.
        result!!.uri?.let {
            uriRequired = it.toString()
        } ?: apply {
            result.bitmap?.let {
                val bytes = ByteArrayOutputStream()
                it.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
                // Saves the bitmap to the media store under a title made from the current time in
                // milliseconds and returns its content URI string, or null when saving fails.
                val path = MediaStore.Images.Media.insertImage(
                    this.contentResolver,
                    it,
                    "Title-" + java.lang.System.currentTimeMillis(),
                    null
                )
                // On a failed save the screen closes as cancelled and the RESULT_OK below is
                // skipped.
                if (path == null) {
                    setResult(RESULT_CANCELED)
                    finish()
                    return
                }
                val imageUri = Uri.parse(path)
                uriRequired = imageUri.toString()
            } ?: findViewById<CropImageView>(ViewIds.cropImageView)!!.croppedImage.let {
                val bytes = ByteArrayOutputStream()
                it.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
                val path = MediaStore.Images.Media.insertImage(
                    this.contentResolver,
                    it,
                    "Title-" + java.lang.System.currentTimeMillis(),
                    null
                )
                if (path == null) {
                    setResult(RESULT_CANCELED)
                    finish()
                    return
                }
                val imageUri = Uri.parse(path)
                uriRequired = imageUri.toString()
            }
        }
        // The incoming intent is sent back with "IMAGE_URI" replaced by the cropped image's URI,
        // so its other extras go back with it too.
        setResult(RESULT_OK, intent.putExtra("IMAGE_URI", uriRequired))
        finish()

    };
}
