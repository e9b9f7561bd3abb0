/*
 * Abstract binding for a selection screen with an included toolbar and two mutable adapter fields,
 * one InterestListAdapter and one SelectedInterestListAdapter, which subclasses update through the
 * abstract setters.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.campaign.adapter.InterestListAdapter;
import app.campaign.adapter.SelectedInterestListAdapter;

public abstract class SelectorBinding extends ViewDataBinding {

    /**
     * The included back toolbar's mContainingBinding field is set to this binding so the toolbar can reach its
     * parent.
     */
    public final AvatarCardBinding toolbarBinding;

    public InterestListAdapter itemAdapter;

    public SelectedInterestListAdapter secondAdapter;

    public SelectorBinding(Object bindingComponent, View root, int localFieldCount
        , AvatarCardBinding toolbarBinding
        ) {
        super(bindingComponent, root, localFieldCount);
        this.toolbarBinding = toolbarBinding;
        // A null toolbar is stored but not registered as a child, so code that uses toolbarBinding
        // must check for null.
        if (toolbarBinding != null) {
            setContainedBinding(toolbarBinding);
        }
    }
    public abstract void setItemAdapter(InterestListAdapter InterestListAdapter);
    public abstract void setSecondAdapter(SelectedInterestListAdapter SelectedInterestListAdapter);
}
