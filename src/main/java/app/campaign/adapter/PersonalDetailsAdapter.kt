/*
 * Lists personal detail entries, showing only each entry's value text in a plain TextView row,
 * with no click handling.
 */
package app.campaign.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import api.model.UserDetailItemItem
import com.telnonex.R

class PersonalDetailsAdapter(private val userDetail: List<UserDetailItemItem>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return userDetail.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val a1 = holder as PersonalInfoViewHolder
        a1.textView.run {
            // Only the value field is displayed. A null value leaves the TextView empty, which
            // also clears whatever a recycled row showed before.
            text = userDetail[position]?.value
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PersonalInfoViewHolder(
                LayoutInflater.from(parent.context)
                        .inflate(R.layout.raw_personalinfo, parent, false)
        )
    }

    class PersonalInfoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Creating the holder throws if raw_personalinfo lacks personalitemtv, because of the
         * non-null assertion.
         */
        val textView: TextView = view.findViewById(R.id.personalitemtv)!!
    }
}
