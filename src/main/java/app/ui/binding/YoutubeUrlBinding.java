/*
 * Binds a form for entering a YouTube link. It holds an input layout and edit text, an add button
 * text, a thumbnail group with image, outline, cross and play images, and a description text. Ten
 * mapped slots feed the base class in its own parameter order, and slot 0 stays here as the
 * ConstraintLayout root. There are no variables, so the rebind cycle only sets and clears bit 0
 * and changes no view.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.telnonex.R;

public class YoutubeUrlBinding extends CommunityYoutubeBindingBase {
    public final ConstraintLayout mboundView0;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.til_youtube_url, 1);
        sViewsWithIds.put(R.id.et_youtube_url, 2);
        sViewsWithIds.put(R.id.tv_youtube_add_button, 3);
        sViewsWithIds.put(R.id.group_youtube_thumbnail, 4);
        sViewsWithIds.put(R.id.iv_youtube_thumbnail, 5);
        sViewsWithIds.put(R.id.iv_youtube_thumbnail_outline, 6);
        sViewsWithIds.put(R.id.iv_youtube_thumbnail_cross, 7);
        sViewsWithIds.put(R.id.playButton, 8);
        // Nine ids take slots 1 to 9 and the root takes slot 0, which gives the array size of 10.
        sViewsWithIds.put(R.id.tv_youtube_desc, 9);
    }

    public YoutubeUrlBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private YoutubeUrlBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order 2, 4, 5, 7, 6, 8, 1, 3, 9. The cross at 7 comes before the
        // outline at 6, and both are ImageViews, so swapping them would pass the cast but fill the
        // wrong fields.
        super(bindingComponent, root, 0
            , (TextInputEditText) bindings[2]
            , (Group) bindings[4]
            , (ImageView) bindings[5]
            , (ImageView) bindings[7]
            , (ImageView) bindings[6]
            , (ImageView) bindings[8]
            , (TextInputLayout) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[9]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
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
        // Clearing under the lock pairs with hasPendingBindings, which reads the flags under the
        // same monitor.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
}
