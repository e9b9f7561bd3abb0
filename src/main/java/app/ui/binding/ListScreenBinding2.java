/*
 * Concrete binding for a screen with four RecyclerViews and an included back toolbar. Each adapter
 * setter stores its adapter, sets one dirty bit and requests a rebind; executeBindings then gives
 * each changed adapter to its RecyclerView and runs the toolbar's pending bindings. mDirtyFlags is
 * shared by the setters and the binding pass under synchronized(this). invalidateAll, the
 * lifecycle owner and pending checks are forwarded to the toolbar so parent and child stay in
 * step.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telnonex.R;

import app.campaign.adapter.InterestListAdapter;
import app.campaign.adapter.SelectedInterestListAdapter;

public class ListScreenBinding2 extends ItemListBinding2 {

    public static final ViewDataBinding.IncludedLayouts sIncludes;

    public static final SparseIntArray sViewsWithIds = null;
    static {
        // Six slots hold the root, the four lists and the toolbar; the include is declared on the
        // root at slot 0 and puts the toolbar_with_back binding at slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[] {"toolbar_with_back"},new int[] {5}, new int[] {R.layout.toolbar_with_back});
    }

    public final LinearLayout rootLayout;

    public final RecyclerView firstList;
    public final RecyclerView secondList;
    public final RecyclerView thirdList;
    public final RecyclerView fourthList;
    public ListScreenBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ListScreenBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1 because the included toolbar is observed as local field 0, which
        // onFieldChange handles.
        super(bindingComponent, root, 1, (AvatarCardBinding) bindings[5]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tags mapBindings used to locate each view.
        this.rootLayout.setTag(null);
        this.firstList = (RecyclerView) bindings[1];
        this.firstList.setTag(null);
        this.secondList = (RecyclerView) bindings[2];
        this.secondList.setTag(null);
        this.thirdList = (RecyclerView) bindings[3];
        this.thirdList.setTag(null);
        this.fourthList = (RecyclerView) bindings[4];
        this.fourthList.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Four ids are accepted, each routed to its typed setter. A value of the wrong type throws
        // ClassCastException from the cast, and any other id returns false.
        switch(variableId) {
            case 61 :
                setSecondAdapter((SelectedInterestListAdapter) variable);
                return true;
            case 51 :
                setFirstAdapter((SelectedInterestListAdapter) variable);
                return true;
            case 6 :
                setFirstItemAdapter((InterestListAdapter) variable);
                return true;
            case 7 :
                setSecondItemAdapter((InterestListAdapter) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setSecondAdapter(SelectedInterestListAdapter _secondAdapter) {

        this.secondAdapter = _secondAdapter;
        synchronized(this) {
            // Bit 0x2 is read only by the 0x22 test in executeBindings, so this change rebinds
            // thirdList alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    public void setFirstAdapter(SelectedInterestListAdapter _firstAdapter) {

        this.firstAdapter = _firstAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Override
    public void setFirstItemAdapter(InterestListAdapter _firstItemAdapter) {

        this.firstItemAdapter = _firstItemAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setSecondItemAdapter(InterestListAdapter _secondItemAdapter) {

        this.secondItemAdapter = _secondItemAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SelectedInterestListAdapter secondAdapter = this.secondAdapter;
        SelectedInterestListAdapter firstAdapter = this.firstAdapter;
        InterestListAdapter firstItemAdapter = this.firstItemAdapter;
        InterestListAdapter secondItemAdapter = this.secondItemAdapter;

        // Each mask pairs one setter's bit with the invalidateAll bit 0x20. For example, flags 0x4
        // from setFirstAdapter pass only the 0x24 test, so only firstList changes, while 0x20
        // alone passes all four. The pairing is firstList with firstAdapter, secondList with
        // firstItemAdapter, thirdList with secondAdapter and fourthList with secondItemAdapter. A
        // null adapter is passed on and leaves that list without an adapter.
        if ((dirtyFlags & 0x24L) != 0) {
            this.firstList.setAdapter(firstAdapter);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.secondList.setAdapter(firstItemAdapter);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            this.thirdList.setAdapter(secondAdapter);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.fourthList.setAdapter(secondItemAdapter);
        }
        // Runs after this binding's own work, so a pending toolbar change is applied in the same
        // pass.
        executeBindingsOn(toolbarBinding);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        // A full rebind also refreshes the toolbar. toolbarBinding must be non-null here and in
        // hasPendingBindings and setLifecycleOwner, since none of them checks it.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending work for this binding too.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        // Only field id 0 of local field 0 sets bit 0x1. No branch of executeBindings tests that
        // bit alone, so it keeps hasPendingBindings true until the next pass clears the flags.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): toolbarBinding
        flag 1 (0x2L): secondAdapter
        flag 2 (0x4L): firstAdapter
        flag 3 (0x8L): firstItemAdapter
        flag 4 (0x10L): secondItemAdapter
        flag 5 (0x20L): invalidateAll
    flag mapping end*/
}
