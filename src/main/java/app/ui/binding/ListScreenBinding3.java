/*
 * Abstract binding base for a list screen with a header include, a footer include, a RecyclerView
 * and an empty-state text. The constructor stores the views and links both included bindings as
 * children. Subclasses supply setTitle and setPresenter, whose values sit in mTitle and
 * mPresenter.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.offers.ui.PollOptionAdapter;

public abstract class ListScreenBinding3 extends ViewDataBinding  {

    public final LinearLayout container;
    public final ThumbnailItemBindingBase headerBinding;
    public final ThumbnailItemBindingBase footerBinding;
    public final RecyclerView listView;
    public final TextView emptyText;
    public String mTitle;
    public PollOptionAdapter mPresenter;

    public ListScreenBinding3(Object bindingComponent, View root, int localFieldCount,
                                 Guideline guideline, LinearLayout container, ThumbnailItemBindingBase headerBinding, ThumbnailItemBindingBase footerBinding, ConstraintLayout contentLayout,
                                 RecyclerView listView, TextView emptyText) {

        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.headerBinding = headerBinding;
        // setContainedBinding makes this binding the child's container, so the child's rebind
        // requests go through it; a null include is simply left unlinked.
        if (this.headerBinding != null) {
            setContainedBinding(this.headerBinding);
        }
        this.footerBinding = footerBinding;
        if (this.footerBinding != null) {
            setContainedBinding(this.footerBinding);
        }
        this.listView = listView;
        this.emptyText = emptyText;
    }

    public abstract void setTitle(String title);


    public abstract void setPresenter(PollOptionAdapter presenter);


}
