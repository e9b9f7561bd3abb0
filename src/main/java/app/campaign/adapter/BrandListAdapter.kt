/*
 * Shows a list of brand names, one BrandLogoHolder per row inflated from raw_explore_brand. Names
 * are cleaned at bind time and handed, with their position, to the holder.
 */
package app.campaign.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.campaign.holder.BrandLogoHolder
import com.telnonex.R

class BrandListAdapter(brandsList: List<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val brands = brandsList
    override fun getItemCount(): Int {
        return brands.size
    }

    override fun onBindViewHolder(b1: RecyclerView.ViewHolder, position: Int) {

        val holder = b1 as BrandLogoHolder;
        // Removes every space and double quote, so a name stored as "\"Big Shop\"" reaches the
        // holder as BigShop.
        val name = brands.get(position).replace(" ", "").replace("\"", "")


        holder.bind(name, position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        return BrandLogoHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.raw_explore_brand, parent, false)
        )
    }
}
