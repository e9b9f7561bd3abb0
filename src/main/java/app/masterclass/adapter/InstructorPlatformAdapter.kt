/*
 * Shows a list of instructor platform entries, each as an icon picked by the entry's platform
 * string, and reports taps to the ViewCallback given at construction. onCreateViewHolder wraps an
 * inflated InstructorPlatformBinding in the inner holder, and onBindViewHolder casts back to that
 * holder, so both methods must keep using the same type.
 */
package app.masterclass.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.listener.ViewCallback
import app.masterclass.model.InstructorPlatformModel
import app.ui.binding.InstructorPlatformBinding
import com.telnonex.R

class InstructorPlatformAdapter(
    private val instructorPlatforms: ArrayList<InstructorPlatformModel>,
    private var itemClickListener: ViewCallback
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    inner class InstructorPlatformViewHolder(val rawInstructorPlatformBinding: InstructorPlatformBinding) :
        RecyclerView.ViewHolder(rawInstructorPlatformBinding.root)

    override fun getItemCount(): Int {
        return instructorPlatforms.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns
        // InstructorPlatformViewHolder.
        val instructorPlatformViewHolder = holder as InstructorPlatformViewHolder
        val item = instructorPlatforms[position]
        // Matching is exact and case-sensitive, and a platform outside these three strings sets no
        // icon here.
        when (item.platform) {
            "youtube" -> {
                instructorPlatformViewHolder.rawInstructorPlatformBinding.platformIcon.setImageResource(R.drawable.ic_platform_youtube)
            }
            "twitter" -> {
                instructorPlatformViewHolder.rawInstructorPlatformBinding.platformIcon.setImageResource(R.drawable.ic_platform_twitter)

            }
            "instagram" -> {
                instructorPlatformViewHolder.rawInstructorPlatformBinding.platformIcon.setImageResource(R.drawable.ic_platform_instagram)

            }
        }
        instructorPlatformViewHolder.itemView.setOnClickListener {
            // The callback receives the item view, an empty string and the position captured when
            // this row was bound.
            itemClickListener.onView(instructorPlatformViewHolder.itemView, "", position)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = InstructorPlatformBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)

        return InstructorPlatformViewHolder(binding)
    }

}
