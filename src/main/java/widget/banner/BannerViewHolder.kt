/*
 * Binds a banner widget from its first child's first asset. The image is shown and loaded only
 * when that asset's type is "image" and its url is not blank. Any tap on the row sends the child's
 * target link to the SlugCallback, or an empty string when there is no child.
 */
package widget.banner

import android.view.View
import android.widget.ImageView
import com.telnonex.R
import app.model.PersonalizedWidget
import app.model.SlugCallback
import app.ui.holders.BaseItemHolder
import app.extensions.loadImage

class BannerViewHolder(itemView: View) : BaseItemHolder(itemView) {
    private lateinit var bannerImage: ImageView

    override fun bind(
        item: PersonalizedWidget, position: Int,
        widgetInteractor: SlugCallback
    ) {
        bannerImage = itemView.findViewById(R.id.imgvw_banner)!!
        val widgetChild = item.items?.firstOrNull()
        // When items or assets are empty or the type differs, nothing here runs and the image
        // keeps whatever visibility it had.
        widgetChild?.asset?.firstOrNull()?.apply {
            val assetType = type ?: ""
            if(assetType == "image") {
                bannerImage.visibility = View.VISIBLE
                val imageUrl = url ?: ""
                if (!imageUrl.isBlank()) {
                    bannerImage.loadImage(imageUrl)
                }
             }
        }

        itemView.setOnClickListener {
            widgetInteractor.onSlug(widgetChild?.targetLink ?: "")
        }

    }

}
