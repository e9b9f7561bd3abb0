/*
 * Base binding for a list item that keeps its RecyclerView and container and holds a
 * SuperPowerListAdapter set through the abstract setAdapter; the divider, title text and icon
 * image passed to the constructor are not stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.campaign.adapter.SuperPowerListAdapter;

public abstract class ListItemBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final ConstraintLayout container;

    public SuperPowerListAdapter adapter;


    public ListItemBinding(Object obj, View view, int i, View divider, RecyclerView recyclerView, TextView titleText, ConstraintLayout container, ImageView iconImage) {
        super(obj, view, i);
        this.recyclerView = recyclerView;
        this.container = container;
    }


    public abstract void setAdapter(SuperPowerListAdapter adapter);

}
