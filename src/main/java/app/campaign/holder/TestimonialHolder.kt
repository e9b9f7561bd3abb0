/*
 * Testimonial row filled by data binding; a tap anywhere on it opens OtherUserProfileActivity for
 * the testimonial's author, passed in the "username" extra.
 */
package app.campaign.holder

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.telnonex.ui.OtherUserProfileActivity
import api.model.TestimonialsItem
import app.ui.binding.TestimonialBinding

class TestimonialHolder(val binding: TestimonialBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: TestimonialsItem, position: Int) {
        binding.setVariable(69, item)
        binding.executePendingBindings()
        // The listener is set after the bindings run and captures this item, so a recycled row
        // opens the profile it now shows.
        binding.root.setOnClickListener { onTestimonialClick(this, item, it) }
    }

    companion object {
        fun onTestimonialClick(holder: TestimonialHolder, item: TestimonialsItem, view: View) {
            // Uses the row's own context to start the activity, and item.username must be non-null
            // or the tap throws.
            holder.binding.root.context.run {
                startActivity(
                    Intent(
                        this,
                        OtherUserProfileActivity::class.java
                    ).putExtra(
                        "username", item.username!!
                    )
                )
            }
        }
    }
}
