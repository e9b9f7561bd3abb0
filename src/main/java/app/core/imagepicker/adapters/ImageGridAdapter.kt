/*
 * Adapter for the picker's grid (an AbsListView): each image becomes a square ImageView of
 * itemSize pixels, loaded through Glide, with a padded coloured frame when it is selected.
 */
package app.core.imagepicker.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseAdapter
import android.widget.ImageView
import app.campaign.media.model.ImageItem
import com.bumptech.glide.Glide
import com.telnonex.R

/** The image picker's grid: one square cell of itemSize pixels per image, a ticked one framed in the accent colour. */
class ImageGridAdapter(@JvmField var context: Context?, @JvmField var items: ArrayList<ImageItem>?) : BaseAdapter() {

    /**
     * Cell side in pixels; cells are 0 by 0 until a caller sets it.
     */
    @JvmField
    var itemSize = 0

    /**
     * A null list reports no rows, so the grid asks getItem and getView for none.
     */
    override fun getCount() = items?.size ?: 0

    override fun getItem(position: Int) = items!![position]

    override fun getItemId(position: Int) = items!![position].id

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = items!![position]
        val cell = (convertView as? ImageView) ?: ImageView(parent.context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        cell.layoutParams = AbsListView.LayoutParams(itemSize, itemSize)
        // The frame is a twelfth of the cell: itemSize 240 pads 20 pixels on each side, leaving a
        // 200-pixel image inside the coloured background.
        val frame = if (item.selected) itemSize / 12 else 0
        cell.setPadding(frame, frame, frame, frame)
        cell.setBackgroundResource(if (item.selected) R.color.primary_blue else android.R.color.transparent)
        Glide.with(parent.context).load(item.path).placeholder(R.drawable.ic_placeholder_artist).into(cell)
        return cell
    }
}
