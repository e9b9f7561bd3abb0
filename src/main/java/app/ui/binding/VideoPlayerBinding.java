/*
 * Binds a video item layout inside a FrameLayout with an image, a text, an exoplayer PlayerView,
 * an image button, a Group and a Barrier. Mapping fills a seven-slot array. The constructor passes
 * slots 1 to 6 to the base class in an order different from their slot numbers and keeps slot 0 as
 * the root. There are no variables, so the dirty flags only mark that a pass is due, and
 * executeBindings updates nothing.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.telnonex.R;

public class VideoPlayerBinding extends VideoPlayerBindingBase {
    public final FrameLayout mboundView0;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.img, 1);
        sViewsWithIds.put(R.id.viewbtn, 2);
        sViewsWithIds.put(R.id.videoView, 3);
        sViewsWithIds.put(R.id.exoPlay, 4);
        sViewsWithIds.put(R.id.videoVideElements, 5);
        // The Barrier takes slot 6, so the array size is 7 including the root.
        sViewsWithIds.put(R.id.barrier_video_image, 6);
    }

    public VideoPlayerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private VideoPlayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's order, not slot order: barrier 6, button 4,
        // image 1, group 5, player 3, text 2.
        super(bindingComponent, root, 0
            , (Barrier) bindings[6]
            , (ImageButton) bindings[4]
            , (ImageView) bindings[1]
            , (Group) bindings[5]
            , (PlayerView) bindings[3]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Lets the data binding library find this binding from the root view later.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
}
