/*
 * Fills one master-class row with its image, title, host name and a formatted duration, and makes
 * the row clickable. A click sends a JSON deeplink string to the SlugCallback. The deeplinkParams
 * map belongs to the holder and lives across binds. Because setOnClickListener replaces the
 * previous listener, a click always sends the id of the item bound last.
 */
package app.ui.holders.masterclass

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telnonex.R
import app.model.SlugCallback
import com.telnonex.widgets.models.widgets.masterclass.MasterClassBookingModel
import app.extensions.loadImage
import org.json.JSONObject

class MasterClassViewHolder2(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private lateinit var imageView: ImageView
    private lateinit var titleView: TextView
    private lateinit var labelOneView: TextView
    private lateinit var labelTwoView: TextView
    /**
     * Starts with only the destination key; master_class_id is added on the first click and stays
     * in the map afterwards.
     */
    val deeplinkParams: HashMap<String, String> =
        hashMapOf(Pair("destination", "master_class_details"))

    fun bind(item: MasterClassBookingModel, widgetInteractor: SlugCallback) {
        val context = itemView.context
        // Views are looked up on every bind. If the layout lacks one of these ids, the !! fails
        // with a NullPointerException.
        imageView = itemView.findViewById(R.id.ivImage)!!
        labelTwoView = itemView.findViewById(R.id.txtvw_label_two)!!
        titleView = itemView.findViewById(R.id.txtvw_title)!!
        labelOneView = itemView.findViewById(R.id.txtvw_label_one)!!

        imageView.loadImage(item.image ?: "")
        titleView.text = item.title

        // Host is untyped. The label is set only when host is a map. Otherwise it is cleared.
        if(item.host is Map<*,*>) {
            val map = item.host as Map<*, *>
            // Kotlin's toString on a null value yields the text "null", so a map without a name
            // key shows that word.
            val name = map["name"].toString()
            labelOneView.text = name
        } else {
            labelOneView.text = ""
        }

        val template = labelTwoView.context.getString(R.string.lbl_hours_template)
        // Splits the duration by 60; for example 135 gives 2 and 15, which prints as 02:15. A null
        // duration counts as 0 and prints as 00:00.
        val hours = (item.duration?:0) / 60
        val minutes = (item.duration?:0) % 60
        labelTwoView.text = String.format(template, String.format("%02d:%02d", hours, minutes))

        itemView.setOnClickListener {
            deeplinkParams["master_class_id"] = item.id ?: ""
            // Produces an object such as
            // {"destination":"master_class_details","master_class_id":"42"}; a null id is sent as
            // an empty string.
            val paramString = JSONObject(deeplinkParams as Map<*, *>).toString()
            widgetInteractor.onSlug(paramString)
        }
    }
}
