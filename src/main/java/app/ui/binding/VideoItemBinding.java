/*
 * Binding for a video item with no bound expressions. It finds the guidelines, player view, image,
 * remove icon and title by id and passes them to VideoPostBinding2, keeping only a one-bit
 * invalidate flag of its own. setVariable accepts any value without storing it, and
 * executeBindings just clears mDirtyFlags, so no view changes when bindings run.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.telnonex.R;

public class VideoItemBinding extends VideoPostBinding2 {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.vertical_guideline_start, 1);
        sViewsWithIds.put(R.id.vertical_guideline_end, 2);
        sViewsWithIds.put(R.id.videoView, 3);
        sViewsWithIds.put(R.id.ivImage, 4);
        sViewsWithIds.put(R.id.imgvw_remove_video, 5);
        sViewsWithIds.put(R.id.txtvw_title, 6);
    }

    public final ConstraintLayout rootLayout;

    public VideoItemBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root at 0 and the six views mapped by id at 1 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private VideoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow VideoPostBinding2's parameter order: remove icon, image, title, end
        // guideline, start guideline, then the PlayerView. A view of another type at any slot
        // fails with ClassCastException.
        super(bindingComponent, root, 0, (ImageView) bindings[5], (ImageView) bindings[4], (TextView) bindings[6], (Guideline) bindings[2], (Guideline) bindings[1], (PlayerView) bindings[3]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Called from the constructor, this replaces the all-ones initial value with bit
                // 0x1, so a new binding reports pending work until its first pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): invalidateAll
    flag mapping end*/
}
