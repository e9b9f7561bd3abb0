/*
 * Binds the post-creation layout and keeps one variable, a SelectedImagesAdapter, which it
 * attaches to the photo RecyclerView. setVariable routes id 62 to setEditorState, which stores the
 * adapter, raises dirty bit 0x2 and requests a rebind. executeBindings later copies and clears the
 * flags under the lock and sets the adapter when bit 0x2 or the full-invalidate bit 0x4 is
 * present. An included toolbar layout in slot 2 is invalidated, rebound and given the lifecycle
 * owner alongside this binding.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.campaign.adapter.SelectedImagesAdapter;

import com.telnonex.R;

public class CreatePostBindingImpl extends EditorBinding{

    public static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    public static final SparseIntArray VIEW_ID_MAP;

    /**
     * Starts at -1 so every bit reads as dirty until the constructor's invalidateAll sets it to
     * 0x4.
     */
    public long dirtyFlags = -1;
    public final LinearLayout rootLayout;
    public final RecyclerView photoList;

    static {
        // Eight slots: 0 the root layout, 1 the photo list, 2 the included toolbar, and 3 to 7 the
        // views in VIEW_ID_MAP.
        INCLUDED_LAYOUTS = new ViewDataBinding.IncludedLayouts(8);
        INCLUDED_LAYOUTS.setIncludes(0,
new String[]{"toolbar_with_back"}, new int[]{2}, new int[]{R.layout.toolbar_with_back});

        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.uploadImagesBtn, 3);
        VIEW_ID_MAP.put(R.id.tvAddPhotosOrVideos, 4);
        VIEW_ID_MAP.put(R.id.editHashtag, 5);
        VIEW_ID_MAP.put(R.id.rvMandatoryHashTags, 6);
        VIEW_ID_MAP.put(R.id.actionBtn, 7);
    }

    public CreatePostBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, INCLUDED_LAYOUTS, VIEW_ID_MAP));
    }

    private CreatePostBindingImpl(DataBindingComponent bindingComponent, View root, Object[] boundViews) {
        super(bindingComponent, root, 1
                , (Button) boundViews[7]
                , (EditText) boundViews[5]
                , (RecyclerView) boundViews[6]
                , (AvatarCardBinding) boundViews[2]
                , (TextView) boundViews[4]
                , (LinearLayout) boundViews[3]
        );
        // The root layout and photo list are fields of this class rather than the base, whose
        // constructor takes only the other six views.
        this.rootLayout = (LinearLayout) boundViews[0];
        this.rootLayout.setTag(null);
        this.photoList = (RecyclerView) boundViews[1];
        this.photoList.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 lies inside the mask 0x6 used in executeBindings, so the first pass after
            // construction sets the adapter even while it is still null.
            dirtyFlags = 0x4L;
        }
        headerInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (headerInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 62 is the id for the editor state; any other id returns false so the caller knows the
        // variable was not taken.
        if (62 == variableId) {
            setEditorState((SelectedImagesAdapter) variable);
        }else
            variableSet = false;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeHeaderBinding((AvatarCardBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHeaderBinding(AvatarCardBinding ToolbarViewModel, int fieldId) {
        // field id 0 stands for a change of the whole included binding
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 0x1 lies outside mask 0x6, so a header change leads only to the header's own
                // rebind, not to setting the adapter again.
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock, so a setter running during this pass
        // raises fresh bits for the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SelectedImagesAdapter recyclerViewAdapter = this.mEditorState;

        // Example: after setEditorState alone the flags are 0x2, and 0x2 & 0x6 is non-zero, so the
        // adapter is set; after only a header change (0x1) it is not.
        if ((dirtyFlags & 0x6L) != 0) {
            photoList.setAdapter(recyclerViewAdapter);
        }
        executeBindingsOn(headerInclude);
    }

    @Override
    public void setEditorState(SelectedImagesAdapter data) {
        // The field is written before the dirty bit is raised, so the next executeBindings reads
        // the new adapter.
        this.mEditorState = data;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Listeners on id 62 are told of the change, then requestRebind schedules executeBindings.
        notifyPropertyChanged(62);
        super.requestRebind();
    }
}
