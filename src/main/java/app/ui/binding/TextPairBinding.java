/*
 * Abstract binding that holds a title and a subtitle text view and a mutable viewModel of type
 * HelpModel.FaqsItem.DataItem, which starts null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import api.model.HelpModel;

public abstract class TextPairBinding extends ViewDataBinding {

    public final TextView subtitleText;
    public final TextView titleText;

    public HelpModel.FaqsItem.DataItem viewModel;

    /**
     * The subtitle view comes before the title view in the argument order.
     */
    public TextPairBinding(Object bindingComponent, View root, int localFieldCount
        , TextView subtitleText
        , TextView titleText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

}
