/*
 * Shows selectable filter chips whose on/off state lives in the TextFlag list passed in, so
 * toggles are visible to whoever owns that list. A tap flips the flag and reports the chip. It
 * then asks RecyclerView to rebind that row, so the filled or outlined style follows the new
 * state.
 */
package app.campaign.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.listener.ViewCallback
import api.model.TextFlag
import com.telnonex.R

class FilterAdapter(
    private val context: Context,
    private val influencerList: ArrayList<TextFlag>,
    private val itemClickListenr: ViewCallback
) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return influencerList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.infulencerfilter_raw, parent, false)
        return FilterViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val a1 = holder as FilterViewHolder

        a1.textView.text = influencerList[position].string

        if (influencerList[position].enabled) {
            a1.textView.setBackgroundResource(R.drawable.semi_circle_teal_bg_fill)
            a1.textView.setTextColor(Color.WHITE)
        } else {
            a1.textView.setBackgroundResource(R.drawable.semi_circle_teal_bg_white_fill)
            a1.textView.setTextColor(context.resources.getColor(R.color.black_text))
        }

        a1.textView.setOnClickListener {
            // The flag is flipped before the callback, so a listener reading the list sees the new
            // state. The third argument is the TextView's view id, not the position.
            influencerList[position].enabled = !influencerList[position].enabled
            itemClickListenr.onView(it, influencerList[position].string, it.id)

            // Rebinding runs onBindViewHolder again, which is what swaps the background and the
            // text colour.
            notifyItemChanged(
                    position
            )

        }
    }

    class FilterViewHolder(inflater: View) : RecyclerView.ViewHolder(inflater) {
        val textView: TextView = inflater.findViewById(R.id.tv)!!
    }

}
