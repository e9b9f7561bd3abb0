/*
 * Base binding for a card item that stores its root layout, title text and icon image and holds a
 * RateCardEditAdapter set through the abstract setAdapter; the header text passed to the
 * constructor is not kept.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.campaign.adapter.RateCardEditAdapter;

public abstract class ItemCardBinding extends ViewDataBinding {

    public final TextView titleText;
    public final ConstraintLayout rootLayout;
    public final ImageView iconImage;

    public RateCardEditAdapter adapter;


    public ItemCardBinding(Object obj, View view, int i, TextView headerText, ConstraintLayout rootLayout, TextView titleText, ImageView iconImage) {
        super(obj, view, i);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.iconImage = iconImage;
    }


    public abstract void setAdapter(RateCardEditAdapter adapter);

}
