/*
 * Abstract binding for a screen with a RecyclerView inside a ConstraintLayout, plus a public
 * postAdapter that subclasses set through the abstract setPostAdapter.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.campaign.adapter.LanguageAdapter;

public abstract class RecyclerBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    /**
     * Unlike the final view fields, this adapter field is mutable and starts null, so code that
     * reads it must handle the unset case.
     */
    public LanguageAdapter postAdapter;

    public final RecyclerView recyclerView;

    public RecyclerBinding(Object bindingComponent, View root, int localFieldCount
        , View escapeLayer
        , ImageView iconImage
        , RecyclerView recyclerView
        , TextView titleText
        , ConstraintLayout rootLayout
        ) {
        super(bindingComponent, root, localFieldCount);

        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
    }
    public abstract void setPostAdapter(LanguageAdapter LanguageAdapter);
}
