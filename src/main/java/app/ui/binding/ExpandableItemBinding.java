/*
 * Base binding for an expandable list item; the constructor accepts the container, indicator,
 * separator and three text views but keeps none of them, passing only the root view and field
 * count on to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.telnonex.customviews.telnonex2.ExpandableItemIndicator;

public abstract class ExpandableItemBinding extends ViewDataBinding {


    public ExpandableItemBinding(Object obj, View view, int i, FrameLayout contentContainer, ConstraintLayout itemContainer, ExpandableItemIndicator expandableIndicator, View expandableSeperator, TextView titleText, TextView subtitleText, TextView valueText) {
        super(obj, view, i);
    }
}
