/*
 * Shows one brand logo, which Glide loads from a URL into a circular image view.
 */
package app.campaign.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.telnonex.R
import de.hdodenhof.circleimageview.CircleImageView

class BrandLogoHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * The row layout must contain R.id.brand_img, or construction throws.
     */
    val brandLogo: CircleImageView = itemView.findViewById<CircleImageView>(R.id.brand_img)!!

    fun bind(url: String, position: Int) {
        Glide.with(itemView.context).load(url).into(brandLogo)
    }
}
