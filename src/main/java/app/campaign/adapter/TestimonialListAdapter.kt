/*
 * Shows testimonials, one TestimonialHolder per row, built on a data binding for row_testimonial.
 * Each bind passes the item at that position, together with the position, to the holder.
 */
package app.campaign.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TestimonialBinding
import app.campaign.holder.TestimonialHolder
import api.model.TestimonialsItem
import com.telnonex.R

class TestimonialListAdapter(testimonialsItemList: List<TestimonialsItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items : List<TestimonialsItem> = testimonialsItemList
    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(b: RecyclerView.ViewHolder, position: Int) {
        var holder = b as TestimonialHolder;

        holder.bind(items[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

    // Inflating with attachToRoot false leaves attaching the row to RecyclerView, as the adapter
    // contract requires.
    val binding : TestimonialBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context),R.layout.row_testimonial,parent,false)

        return TestimonialHolder(binding)
    }
}
