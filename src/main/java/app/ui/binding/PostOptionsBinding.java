/*
 * Concrete binding for a post options dialog layout, subclassing CreatePollQuestionBinding: a
 * constraint root, a title, a divider and a RecyclerView, all found by id. It has no bound
 * expressions, so invalidateAll only sets bit 0x2 and executeBindings only clears it. setVariable
 * recognises id 74 alone, returning true for it and false for any other id.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.telnonex.R;
import app.community.viewmodels.AppViewModel;

public class PostOptionsBinding extends CreatePollQuestionBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Four slots: the root at 0 and ids mapped to 1 to 3, matching the casts in the private
        // constructor, where the list at slot 3 becomes the inherited recyclerView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtvw_title, 1);
        sViewsWithIds.put(R.id.vw_divider, 2);
        sViewsWithIds.put(R.id.rcvw_post_options, 3);
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    public long dirtyFlags = -1L;

    public PostOptionsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private PostOptionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (RecyclerView) bindings[3],
                (android.widget.TextView) bindings[1],
                (android.view.View) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The value is cast to AppViewModel, so a non-null object of another type throws
        // ClassCastException while null passes; no field is assigned and no rebind is requested.
        if (74 == variableId) {
            AppViewModel ViewModel = (AppViewModel) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

}
