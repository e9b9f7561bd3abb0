/*
 * Shows a list of name pairs as tappable rows and passes the whole tapped pair back through
 * callback. Only the first element of each pair is displayed, both as the title and as the letter
 * of a round avatar.
 */
package app.community.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.amulyakhare.textdrawable.TextDrawable
import com.amulyakhare.textdrawable.util.ColorGenerator
import com.telnonex.R
import android.widget.TextView

class UsersListAdapter(
    val items: List<Pair<String, String>>,
    val callback: (item: Pair<String, String>) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as SuggestionViewHolder
        val item = items[position]
        with(viewHolder.itemView) {
            // The views are looked up by id on each bind, and the !! makes a missing id throw. The
            // layout inflated in onCreateViewHolder must therefore contain both tvTitle and
            // ivImage.
            findViewById<TextView>(R.id.tvTitle)!!.text = item.first
            setOnClickListener { callback(item) }

            // The avatar color comes from ColorGenerator keyed by the name, so the same name keeps
            // the same color across binds. An empty name gives an avatar with no letter.
            val drawable = TextDrawable.builder()
                .buildRound(item.first.firstOrNull()?.toString() ?: "", ColorGenerator.DEFAULT.getColor(item.first))
            findViewById<View>(R.id.ivImage)!!.background = drawable
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SuggestionViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.item_users_suggestion,
                    parent,
                    false
                )
        )
    }

    inner class SuggestionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
