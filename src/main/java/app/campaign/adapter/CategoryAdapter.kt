/*
 * Shows a list of category cards, each with a title and an icon that Glide loads from the item's
 * URL. Only the first three positions also get a fixed card background colour. onCreateViewHolder
 * inflates profile_category and looks up the three views once per holder, and onBindViewHolder
 * then fills them for each position.
 */
package app.campaign.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import api.model.CategoriesItem
import com.bumptech.glide.Glide
import com.telnonex.R

class CategoryAdapter(val categoryPrimary:List<CategoriesItem?>):RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    override fun getItemCount(): Int = categoryPrimary.size
    class CategoryViewHolder(view:View):RecyclerView.ViewHolder(view){
        /**
         * The !! makes a view id that is missing from the layout fail as soon as the holder is
         * built, not later when the view is first used.
         */
        var nameView: TextView = view.findViewById<TextView>(R.id.categoryname)!!
        var iconView: ImageView = view.findViewById<ImageView>(R.id.categoryicon)!!
        var cardView: CardView = view.findViewById<CardView>(R.id.parent)!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CategoryViewHolder).run {
            // A null list element gives a null title and hands Glide a null model.
            nameView.text = categoryPrimary[position]?.title
            Glide.with(itemView.context)
                .load(categoryPrimary[position]?.iconUrl)
                .into(iconView)
            // Only positions 0, 1 and 2 set a colour. At every other position the card's
            // background is left as it is.
            when(position){
                0->{
                    cardView.setCardBackgroundColor(Color.parseColor("#e0db47"))
                }
                1->{
                    cardView.setCardBackgroundColor(Color.parseColor("#eb589b"))
                }
                2->{
                    cardView.setCardBackgroundColor(Color.parseColor("#bc58eb"))
                }
            }

        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CategoryViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.profile_category, parent, false))
    }

}
