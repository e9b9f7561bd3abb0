/*
 * Binds a post layout of a caption, an image, a video player with a play button, and a
 * tagged-products list with its label. Layout helpers (a Guideline, a Barrier and two Groups) come
 * with it, and all of these are located by id and passed to the parent class. No model is bound
 * and executeBindings writes nothing. invalidateAll sets bit 0x1 and requests a rebind, and the
 * next pass only clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.telnonex.R;

public class VideoPostBinding extends MediaPostBinding {

    public static final SparseIntArray viewsWithIds;
    /**
     * Starts at -1 and becomes 0x1 when the constructor calls invalidateAll; it is guarded by
     * synchronized(this).
     */
    public long dirtyFlags = -1;
    /**
     * The root at slot 0, the only view not listed in viewsWithIds.
     */
    public final ConstraintLayout rootLayout;

    static {
        // Slots 1 to 10 are all found by id.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.barrier, 1);
        viewsWithIds.put(R.id.txtPostCaption, 2);
        viewsWithIds.put(R.id.imgPost, 3);
        viewsWithIds.put(R.id.videoView, 4);
        viewsWithIds.put(R.id.exoPlay, 5);
        viewsWithIds.put(R.id.videoVideElements, 6);
        viewsWithIds.put(R.id.barrier_video_image, 7);
        viewsWithIds.put(R.id.txtListOfProducts, 8);
        viewsWithIds.put(R.id.rvTaggedProducts, 9);
        viewsWithIds.put(R.id.taggedProductsGroup, 10);
    }

    public VideoPostBinding(DataBindingComponent bindingComponent, View root) {
        // 11 is the size of the bindings array: the root plus ten views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, viewsWithIds));
    }

    // bindings holds the views found in the layout, indexed as in viewsWithIds
    private VideoPostBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are observed. The arguments follow the parent constructor's parameter
        // order, not slot order.
        super(bindingComponent, root, 0
                , (Guideline) bindings[1]
                , (Barrier) bindings[7]
                , (ImageButton) bindings[5]
                , (ImageView) bindings[3]
                , (RecyclerView) bindings[9]
                , (Group) bindings[10]
                , (TextView) bindings[8]
                , (TextView) bindings[2]
                , (Group) bindings[6]
                , (PlayerView) bindings[4]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's layout tag once it has been mapped.
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only bit this binding uses.
            dirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so field changes never mark this binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        // There is nothing to write; clearing the bits is what makes hasPendingBindings false
        // after a pass.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
