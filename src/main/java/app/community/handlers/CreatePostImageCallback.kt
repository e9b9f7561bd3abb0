package app.community.handlers

import android.graphics.Bitmap
import app.listener.BitmapTextCallback
import com.telnonex.community.fragments.CommunityCreatePostFragment

/**
 * Forwards the bitmap and its text to the create-post fragment.
 */
class CreatePostImageCallback(private val fragment: CommunityCreatePostFragment) : BitmapTextCallback {
    override fun accept(content: Bitmap, text: String) {
        fragment.setLookAttachmentFrom(content, text)
    }

}
