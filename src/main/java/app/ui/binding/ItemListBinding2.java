/*
 * Abstract base for a screen with four list adapters and an included toolbar. The public adapter
 * fields hold the current adapters, and subclasses implement the abstract setters to store a
 * value, mark it dirty and request a rebind.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.campaign.adapter.InterestListAdapter;
import app.campaign.adapter.SelectedInterestListAdapter;

public abstract class ItemListBinding2 extends ViewDataBinding {

    public final AvatarCardBinding toolbarBinding;

    /**
     * There are two InterestListAdapter slots and two SelectedInterestListAdapter slots; the
     * setter called, not the type, decides which slot a value lands in.
     */
    public InterestListAdapter firstItemAdapter;

    public InterestListAdapter secondItemAdapter;

    public SelectedInterestListAdapter firstAdapter;

    public SelectedInterestListAdapter secondAdapter;

    public ItemListBinding2(Object bindingComponent, View root, int localFieldCount
        , AvatarCardBinding toolbarBinding
        ) {
        super(bindingComponent, root, localFieldCount);
        this.toolbarBinding = toolbarBinding;
        // The included toolbar binding points back at this binding through mContainingBinding, so the toolbar can
        // reach its containing binding.
        if (toolbarBinding != null) {
            setContainedBinding(toolbarBinding);
        }
    }
    public abstract void setFirstItemAdapter(InterestListAdapter FirstItemAdapter);
    public abstract void setSecondItemAdapter(InterestListAdapter FirstItemAdapter);
    public abstract void setFirstAdapter(SelectedInterestListAdapter FirstItemAdapter);
    public abstract void setSecondAdapter(SelectedInterestListAdapter FirstItemAdapter);
}
