/*
 * Binds a content screen built from title/value pairs with dividers (medium, brief, caption and
 * hashtag), an attachment title and list, and an included toolbar_with_back layout. mapBindings
 * fills a 16-slot array using INCLUDED_LAYOUTS and VIEW_ID_MAP. The private constructor hands
 * those slots to ContentBinding and registers one observed local field for the include. dirtyFlags
 * is shared under the instance lock: invalidateAll sets 0x2, a whole change of the include sets
 * 0x1, and executeBindings clears both before running the include's pending bindings.
 * Invalidation, pending checks and the lifecycle owner are all forwarded to headerBinding, so the
 * two bindings stay in step.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telnonex.R;

public class GuidelinesBindingImpl extends ContentBinding {

    /**
     * Describes the toolbar_with_back include at slot 1, so mapBindings stores a binding object
     * there instead of a plain view.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    public static final SparseIntArray VIEW_ID_MAP;

    /**
     * Starts as -1, so every bit counts as pending until the constructor's invalidateAll narrows
     * it to 0x2.
     */
    public long dirtyFlags = -1;
    public final ConstraintLayout rootLayout;

    static {
        // The binding holds 16 views in all; slot 0 is the root, which lists one included toolbar
        // layout at slot 1.
        INCLUDED_LAYOUTS = new ViewDataBinding.IncludedLayouts(16);
        INCLUDED_LAYOUTS.setIncludes(0,
new String[]{"toolbar_with_back"}, new int[]{1}, new int[]{R.layout.toolbar_with_back});

        VIEW_ID_MAP = new SparseIntArray();
        // Slots 2 to 15 map plain view ids to their positions in the bound-views array; the casts
        // in the constructor rely on these exact numbers.
        VIEW_ID_MAP.put(R.id.medium_title, 2);
        VIEW_ID_MAP.put(R.id.medium_value, 3);
        VIEW_ID_MAP.put(R.id.divider_medium, 4);
        VIEW_ID_MAP.put(R.id.brief_title, 5);
        VIEW_ID_MAP.put(R.id.brief_value, 6);
        VIEW_ID_MAP.put(R.id.divider_brief, 7);
        VIEW_ID_MAP.put(R.id.caption_title, 8);
        VIEW_ID_MAP.put(R.id.caption_value, 9);
        VIEW_ID_MAP.put(R.id.divider_caption, 10);
        VIEW_ID_MAP.put(R.id.hashtag_title, 11);
        VIEW_ID_MAP.put(R.id.hashtag_value, 12);
        VIEW_ID_MAP.put(R.id.divider_hashtag, 13);
        VIEW_ID_MAP.put(R.id.attachment_title, 14);
        VIEW_ID_MAP.put(R.id.attachment_rv, 15);
    }

    public GuidelinesBindingImpl(DataBindingComponent bindingComponent, View view) {
        // The view count 16 must match the array size and the slot numbers used in the
        // constructor, or a cast will fail or read past the end.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 16, INCLUDED_LAYOUTS, VIEW_ID_MAP));
    }

    private GuidelinesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] boundViews) {
        // The 1 is the count of observed local fields; local field 0 is the included header
        // binding handled in n.
        super(bindingComponent, root, 1
                , (RecyclerView) boundViews[15]
                , (TextView) boundViews[14]
                , (TextView) boundViews[5]
                , (TextView) boundViews[6]
                , (TextView) boundViews[8]
                , (TextView) boundViews[9]
                , (View) boundViews[7]
                , (View) boundViews[10]
                , (View) boundViews[13]
                , (View) boundViews[4]
                , (TextView) boundViews[11]
                , (TextView) boundViews[12]
                , (TextView) boundViews[2]
                , (TextView) boundViews[3]
                , (AvatarCardBinding) boundViews[1]
        );
        // Clearing the root tag lets a later lookup by tag find the binding set just below rather
        // than a stale layout tag.
        this.rootLayout = (ConstraintLayout) boundViews[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Marks everything dirty and schedules the first pass so the views are bound before
        // display.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind bit; only 0x1 is used elsewhere, for header changes.
            dirtyFlags = 0x2L;
        }
        // The included header is invalidated too, so it rebinds in step with this layout.
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts as pending work here, even when this layout's own
        // flags are clear.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id and reports it as set, although nothing is stored.
        return true;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes with the same owner as this one.
        headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the only observed field; any other id is ignored.
                return onChangeHeaderBinding((AvatarCardBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Returning true tells the framework the change was handled and a rebind is wanted; any
     * fieldId other than 0 is ignored.
     */
    private boolean onChangeHeaderBinding(AvatarCardBinding ToolbarViewModel, int fieldId) {
        // field id 0 stands for a change of the whole included binding
        if (fieldId == 0) {
            synchronized (this) {
                // The OR keeps a pending full-rebind bit: with 0x2 pending, the flags become 0x3.
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * This layout has no bound expressions, so a pass only clears the flags and then runs the
     * header's pending bindings.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // Runs the include's pending bindings after this layout's flags are cleared, even when
        // this layout itself had nothing pending.
        executeBindingsOn(headerBinding);
    }

}
