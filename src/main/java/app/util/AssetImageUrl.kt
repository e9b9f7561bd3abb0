/*
 * Resolves an image URL from a list of asset responses by taking the first one that has image URLs
 * and reading the field for the requested size.
 */
package app.util

import app.product.model.GenericAssetResponse
import com.telnonex.widgets.models.widgets.ImageSize

/**
 * The URL of the first asset's image in the given size, or "" when there is none.
 */
fun List<GenericAssetResponse?>?.imageUrl(size: ImageSize): String {
    // Assets after the first one with imageUrl are never consulted, even when that one lacks the
    // requested size.
    val urls = this?.firstOrNull { it?.imageUrl != null }?.imageUrl ?: return ""
    val url = when (size) {
        ImageSize.Img200x200 -> urls.size200x200
        ImageSize.Img400x400 -> urls.size400x400
        ImageSize.Img800x800 -> urls.size800x800
        ImageSize.Img1200x1200 -> urls.size1200x1200
        ImageSize.Img1278x119 -> urls.size1278x119
        ImageSize.Img768x432 -> urls.size768x432
        ImageSize.Img600x600 -> urls.size600x600
        ImageSize.Img1920x1920 -> urls.size1920x1920
    }
    return url ?: ""
}
