/*
 * Shows a plus or minus icon to mark whether an item is expanded. The constructor inflates the
 * indicator layout into this frame and hands its image view to an IndicatorIcon kept in holder.
 * updateIcon later reads the image back through that holder, so holder must still be an
 * IndicatorIcon with its icon set.
 */
package com.telnonex.customviews.telnonex2

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import app.poll.ui.IndicatorIcon
import com.telnonex.R

/**
 * A widget that provides visual indication of item expansion.
 */
class ExpandableItemIndicator @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet
) : FrameLayout(context, attrs) {
  var holder: IndicatorHolder? = null

  init {
    holder = IndicatorIcon()
    val iv =
      LayoutInflater.from(context).inflate(R.layout.widget_expandable_item_indicator, this, true)
        .findViewById<AppCompatImageView>(R.id.image_view)
    (holder as IndicatorIcon).icon = iv
  }

  fun updateIcon(isExpanded: Boolean, animated: Boolean) {
    val drawableId = if (isExpanded) R.drawable.ic_remove_black_24dp else R.drawable.ic_add_black_24dp
    // This line needs holder to be a non-null IndicatorIcon with a non-null icon; otherwise the
    // cast or the !! throws.
    val image = (holder!! as IndicatorIcon).icon!!
    image.setImageResource(drawableId)
  }

  // Only this view's own state is saved and restored, not that of its children.
  override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>) {
    this.dispatchFreezeSelfOnly(container)
  }

  override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
    this.dispatchThawSelfOnly(container)
  }

  abstract class IndicatorHolder
}
