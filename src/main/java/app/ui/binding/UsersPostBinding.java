/*
 * Binds a screen made of a text input, a user list inside a card, five post-type views and an
 * included progress_dialog layout held as includedToolbar. No model variables are stored; the
 * binding's work is keeping the included layout in step. invalidateAll, hasPendingBindings and
 * setLifecycleOwner act on this binding and then on includedToolbar. Changes from the include
 * arrive as local field 0 and set bit 0x1, and executeBindings clears the bits and runs the
 * include's pending bindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.telnonex.R;
import com.telnonex.customviews.telnonex2.communitypost.ImagePostView;
import com.telnonex.customviews.telnonex2.communitypost.ProductPostView;
import com.telnonex.customviews.telnonex2.communitypost.TopicView;
import com.telnonex.customviews.telnonex2.communitypost.VideoPostView;
import com.telnonex.customviews.telnonex2.communitypost.YoutubeVideoPostView;

public class UsersPostBinding extends CreatePostBinding {

    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewsWithIds;
    public final ConstraintLayout rootLayout;
    public long dirtyFlags = -1;

    static {
        // 10 slots in total. The root at slot 0 includes progress_dialog, and that layout's
        // binding goes into slot 1.
        includes = new ViewDataBinding.IncludedLayouts(10);
        includes.setIncludes(0,
                new String[]{"progress_dialog"},
                new int[]{1},
                new int[]{R.layout.progress_dialog});
        // Slots 2 to 9 are found by id; slot 0 is the root.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tiet_post, 2);
        viewsWithIds.put(R.id.cv_users_list, 3);
        viewsWithIds.put(R.id.rv_users_list, 4);
        viewsWithIds.put(R.id.view_image_post, 5);
        viewsWithIds.put(R.id.view_video_post, 6);
        viewsWithIds.put(R.id.view_youtube_video_post, 7);
        viewsWithIds.put(R.id.view_topic_post, 8);
        viewsWithIds.put(R.id.view_product_post, 9);
    }

    public UsersPostBinding(DataBindingComponent bindingComponent, View root) {
        // 10 matches the IncludedLayouts size above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }

    // bindings holds the views found in the layout, indexed as in viewsWithIds
    private UsersPostBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed local field, the included layout, seen as id 0 in onFieldChange. The
        // arguments follow the parent constructor's parameter order, not slot order.
        super(bindingComponent, root, 1
                , (CardView) bindings[3]
                , (LinearLayoutBindingBase) bindings[1]
                , (RecyclerView) bindings[4]
                , (TextInputEditText) bindings[2]
                , (ImagePostView) bindings[5]
                , (ProductPostView) bindings[9]
                , (TopicView) bindings[8]
                , (VideoPostView) bindings[6]
                , (YoutubeVideoPostView) bindings[7]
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
            // Bit 0x2 marks a full rebind; bit 0x1 is set only by changes reported from the
            // include.
            dirtyFlags = 0x2L;
        }
        // Invalidating this binding also invalidates the include, so both rebind together.
        includedToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Still pending if the include has work, even when this binding's own bits are clear.
        return includedToolbar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included layout observes the same lifecycle.
        includedToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIncludedToolbar((LinearLayoutBindingBase) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIncludedToolbar(LinearLayoutBindingBase IncludedToolbar, int fieldId) {
        // Only fieldId 0 marks this binding dirty; other ids from the include return false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No views of its own are written, so the bits are only cleared.
            dirtyFlags = 0;
        }
        // Runs the include's pending bindings within this same pass.
        executeBindingsOn(includedToolbar);
    }
}
