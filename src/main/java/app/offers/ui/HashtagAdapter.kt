/*
 * Shows a list of hashtag chips. Each chip is normalised to begin with or contain '#', rendered
 * from HTML, and styled by its selected flag. Taps go to the HashtagListener with the tapped
 * entry. The adapter never changes a selected flag itself, so a chip's look changes only after the
 * caller updates hashtags and notifies the adapter.
 */
package app.offers.ui

import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.home.ViewIds
import com.telnonex.R
import com.telnonex.community.CommunityHelper

class HashtagAdapter(
    private val hashtagInteractor: CommunityHelper.HashtagListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null means an empty list. Assigning it does not notify the adapter.
     */
    var hashtags: List<CommunityHelper.HashtagSelector>? = null

    override fun getItemCount(): Int {
        return hashtags?.let {
            it.size
        } ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as HashtagViewHolder
        hashtags?.let {
            val hashtag = it[position]
            val hashtagView = holder.itemView.findViewById<TextView>(ViewIds.tvHashtag)!!
            // Checks for '#' anywhere in the text, so "sale" becomes "#sale" while "a#b" is left
            // as it is.
            val hashTag = if (hashtag.hashTag.contains('#')) hashtag.hashTag else {
                "#" + hashtag.hashTag // Append # if not contains
            }

            // Removes paragraph tags so that "<p>#sale</p>" renders as the plain text "#sale"
            // without paragraph spacing.
            val asHtml = hashTag.replace("<p>", "")
                .replace("</p>", "") // Remove paragraph tags if any

            // API 24 and up uses the flag overload; older versions use the one-argument form.
            val value = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(asHtml, Html.FROM_HTML_MODE_LEGACY)
            } else {
                Html.fromHtml(asHtml)
            } // Render as HTML
            hashtagView.text = value

            // Selected chips get white text and a tick at the end, and unselected chips get black
            // text and no drawable. Both branches set each property, so a recycled view keeps no
            // styling from its earlier row.
            hashtagView.isSelected = hashtag.selected
            hashtagView.setTextColor(
                if (hashtag.selected) {
                    ContextCompat.getColor(hashtagView.context, R.color.white)
                } else {
                    ContextCompat.getColor(hashtagView.context, R.color.black)
                }
            )
            hashtagView.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                if (hashtag.selected) {
                    ContextCompat.getDrawable(hashtagView.context, R.drawable.ic_tick_8x6dp)
                } else null,
                null
            )

            hashtagView.setOnClickListener {
                hashtagInteractor.onHashtagSelected(hashtag)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return HashtagViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_hashtag, parent, false)
        )
    }
}
