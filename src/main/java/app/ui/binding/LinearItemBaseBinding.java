/*
 * Abstract binding that holds one LinearLayout and a CategoryAdapter field, and leaves
 * setFeedItem() to subclasses.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.campaign.adapter.CategoryAdapter;

public abstract class LinearItemBaseBinding extends ViewDataBinding {

    public final LinearLayout listLayout;
    /**
     * Null until a subclass or caller assigns it.
     */
    public CategoryAdapter mModel;

    public LinearItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout listLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listLayout = listLayout;
    }

    public abstract void setFeedItem(CategoryAdapter Model);

}
