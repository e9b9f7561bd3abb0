/*
 * Abstract binding for a two-text-view item that holds a CampaignDetailModel; subclasses store it
 * through setItem and render it into the text views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import api.model.CampaignDetailModel;

public abstract class ItemInfoBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    /**
     * Current model, written by setItem in the implementation and read during executeBindings.
     */
    public CampaignDetailModel item;

    public ItemInfoBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText,TextView subtitle) {
        super(bindingComponent, root, localFieldCount);

        this.titleText = titleText;
        this.subtitleText = subtitle;
    }

    public abstract void setItem(CampaignDetailModel item);
}
