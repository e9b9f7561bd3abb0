/*
 * Base binding that exposes a RecyclerView and an included header binding and holds a
 * HelpItemListAdapter, which subclasses set through setAdapter.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.campaign.adapter.HelpItemListAdapter;

public abstract class ListBinding2 extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final AvatarCardBinding headerBinding;

    public HelpItemListAdapter adapter;


    public ListBinding2(Object obj, View view, int i, RecyclerView recyclerView, AvatarCardBinding headerBinding) {
        super(obj, view, i);
        this.recyclerView = recyclerView;
        this.headerBinding = headerBinding;
        // A present header is registered as a contained binding so its rebind requests go through
        // this binding; a null header is skipped.
        if (headerBinding != null) {
            setContainedBinding(headerBinding);
        }
    }


    public abstract void setAdapter(HelpItemListAdapter adapter);

}
