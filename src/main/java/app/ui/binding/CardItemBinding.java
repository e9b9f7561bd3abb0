/*
 * Holds the views of a two-card item layout for data binding. A subclass passes the inflated views
 * to the constructor, which keeps six of them in public final fields that callers read directly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CardItemBinding extends ViewDataBinding {
    public final ImageView firstImage;
    public final View firstView;
    public final TextView firstText;
    public final View secondView;
    public final ImageView secondImage;
    public final TextView secondText;

    // extraImage and extraText are accepted but not kept
    public CardItemBinding(Object bindingComponent, View root, int localFieldCount,
                              View firstView, View secondView,
                              ImageView extraImage, TextView extraText,
                              ImageView firstCardImage, TextView firstCardText,
                              ImageView secondCardImage, TextView secondCardText) {
        // The root view and the observed-field count go to ViewDataBinding. The card arguments are
        // then stored under shorter names, so firstCardImage becomes firstImage and secondCardText
        // becomes secondText.
        super(bindingComponent, root, localFieldCount);
        this.firstImage = firstCardImage;
        this.firstText = firstCardText;
        this.firstView = firstView;
        this.secondView = secondView;
        this.secondImage = secondCardImage;
        this.secondText = secondCardText;

    }

}
