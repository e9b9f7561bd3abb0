/*
 * Shows a list of language names, one TextView per row, with no click handling.
 */
package app.campaign.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telnonex.R

class LanguageAdapter(private val languages: List<String>?) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        // A null list reports zero items, so RecyclerView never binds a row and the safe-call in
        // onBindViewHolder is not reached with a null list.
        return languages?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val languageViewHolder: LanguageViewHolder = holder as LanguageViewHolder
        languageViewHolder.textView.run {
            text = languages?.get(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return LanguageViewHolder(
                LayoutInflater.from(parent.context)
                        .inflate(R.layout.profile_lang_raw, parent, false)
        )
    }

    class LanguageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * findViewById is asserted non-null, so the row layout must contain languageitemtv or
         * creating the holder throws.
         */
        val textView: TextView = view.findViewById(R.id.languageitemtv)!!
    }
}
