/*
 * Abstract binding base for a poll list layout. It stores an included image-and-text card binding
 * and a RecyclerView, and links the card to this binding when it is present. Subclasses decide how
 * an ActiveOfferAdapter is taken in through setPollModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.offers.ui.ActiveOfferAdapter;

public abstract class PollDataBinding extends ViewDataBinding {

    public ActiveOfferAdapter pollModel;

    public final ImageTextBinding cardView;
    public final RecyclerView recyclerView;

    public PollDataBinding(Object component, View root, int flags, ImageTextBinding cardView, ProgressBar progressBar,
                           RecyclerView recyclerView) {
        super(component, root, flags);
        this.cardView = cardView;
        if (this.cardView != null) {
            setContainedBinding(this.cardView);
        }
        this.recyclerView = recyclerView;
    }

    public abstract void setPollModel(ActiveOfferAdapter model);

}
