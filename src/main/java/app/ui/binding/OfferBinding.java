/*
 * Abstract binding for an offer card; its constructor receives the shop button, frame, image,
 * content layout and four texts but keeps no field for any of them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class OfferBinding extends ViewDataBinding {
    public OfferBinding(Object obj, View view, int i, Button shopNowButton, FrameLayout offerOrShopFrame,
                        ImageView imageView, LinearLayout linearLayout, TextView textView, TextView textView2,
                        TextView textView3, TextView textView4) {
        super(obj, view, i);
    }
}
