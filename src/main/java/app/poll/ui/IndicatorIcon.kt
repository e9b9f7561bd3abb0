/*
 * Holder subclass with one nullable image view, null until a view assigns it.
 */
package app.poll.ui

import androidx.appcompat.widget.AppCompatImageView
import com.telnonex.customviews.telnonex2.ExpandableItemIndicator

/**
 * The holder ExpandableItemIndicator keeps: the image view that shows its plus or minus icon.
 */
class IndicatorIcon : ExpandableItemIndicator.IndicatorHolder() {
    var icon: AppCompatImageView? = null
}
