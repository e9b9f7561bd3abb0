/*
 * Binds the master class detail screen. Thirty slots are filled: slot 0 is the root, slot 1 is an
 * included progress_dialog layout, and slots 2 to 29 are views found by id. Together they are
 * passed to the base class in its parameter order. The only thing observed is the included content
 * binding (local field 0). Its changes set bit 0x1. executeBindings forwards to it,
 * hasPendingBindings consults it, and invalidateAll and setLifecycleOwner are passed on to it. No
 * variables are bound.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.telnonex.R;

public class MasterClassDetailBinding extends MasterClassDetailsBinding {

    /**
     * Describes the layouts included under the root (index 0): one progress_dialog, placed in slot
     * 1.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIdMap;

    static {
        // Sized 30, the same slot count that the constructor passes to mapBindings.
        includedLayouts =
            new ViewDataBinding.IncludedLayouts(
                30);

        includedLayouts.setIncludes(
            0,
            new String[] {"progress_dialog"},
            new int[] {1},
            new int[] {R.layout.progress_dialog});

        // Ids take slots 2 to 29; slot 1 is left for the include and slot 0 for the root.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.colyt_masterclass_detail, 2);
        viewIdMap.put(R.id.ctl_master_class_details, 3);
        viewIdMap.put(R.id.mYtPlayerView, 4);
        viewIdMap.put(R.id.imgvw_master_class, 5);
        viewIdMap.put(R.id.imgvw_play_video, 6);
        viewIdMap.put(R.id.toolbar, 7);
        viewIdMap.put(R.id.imgvw_back, 8);
        viewIdMap.put(R.id.cl_master_class_details_main, 9);
        viewIdMap.put(R.id.txtvw_title, 10);
        viewIdMap.put(R.id.txtvw_type, 11);
        viewIdMap.put(R.id.txtvw_timestamp, 12);
        viewIdMap.put(R.id.txtvw_duration, 13);
        viewIdMap.put(R.id.txtvw_platform, 14);
        viewIdMap.put(R.id.txtvw_fee, 15);
        viewIdMap.put(R.id.imgvw_label_sold, 16);
        viewIdMap.put(R.id.txtvw_master_class_about_title, 17);
        viewIdMap.put(R.id.txtvw_master_class_about, 18);
        viewIdMap.put(R.id.txtvw_instructor_title, 19);
        viewIdMap.put(R.id.imgvw_instructor, 20);
        viewIdMap.put(R.id.txtvw_instructor, 21);
        viewIdMap.put(R.id.rv_platforms, 22);
        viewIdMap.put(R.id.txtvw_instructor_info, 23);
        viewIdMap.put(R.id.cl_bottom_bar, 24);
        viewIdMap.put(R.id.txtvw_master_class_slots, 25);
        viewIdMap.put(R.id.prgs_master_class_slots, 26);
        viewIdMap.put(R.id.grp_available_slots, 27);
        viewIdMap.put(R.id.txtvw_link_info, 28);
        viewIdMap.put(R.id.txtvw_cta, 29);
    }

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * -1 means all bits are dirty until the first executeBindings.
     */
    public long dirtyFlags = -1L;

    public MasterClassDetailBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, includedLayouts, viewIdMap));
    }

    private MasterClassDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves field 0 for the include handled in onFieldChange. The
        // arguments follow the base parameters, not the slots: slot 24 (bottom bar) comes first,
        // and slot 1, the include, is cast to LinearLayoutBindingBase.
        super(bindingComponent, root, 1,
            (ConstraintLayout) bindings[24],
            (ConstraintLayout) bindings[9],
            (CoordinatorLayout) bindings[2],
            (CollapsingToolbarLayout) bindings[3],
            (Group) bindings[27],
            (AppCompatImageView) bindings[8],
            (ShapeableImageView) bindings[20],
            (AppCompatImageView) bindings[16],
            (AppCompatImageView) bindings[5],
            (AppCompatImageView) bindings[6],
            (YouTubePlayerView) bindings[4],
            (LinearLayoutBindingBase) bindings[1],
            (ProgressBar) bindings[26],
            (RecyclerView) bindings[22],
            (Toolbar) bindings[7],
            (AppCompatTextView) bindings[29],
            (AppCompatTextView) bindings[13],
            (AppCompatTextView) bindings[15],
            (AppCompatTextView) bindings[21],
            (AppCompatTextView) bindings[23],
            (AppCompatTextView) bindings[19],
            (AppCompatTextView) bindings[28],
            (AppCompatTextView) bindings[18],
            (AppCompatTextView) bindings[17],
            (AppCompatTextView) bindings[25],
            (AppCompatTextView) bindings[14],
            (AppCompatTextView) bindings[12],
            (AppCompatTextView) bindings[10],
            (AppCompatTextView) bindings[11]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 with fieldId 0 sets bit 0x1 and returns true; any other field or
        // property id falls through to false.
        switch (localFieldId) {
            case 0: {
                LinearLayoutBindingBase object_ = (LinearLayoutBindingBase) object;
                // 0 means all properties of the included binding changed
                if (fieldId == 0) {
                    {
                        synchronized(this) {
                            this.dirtyFlags |= 0x1L;
                        }
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // Runs the include's pending bindings after this binding's own flag is cleared, so both
        // are brought up to date in one pass.
        executeBindingsOn(contentInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A dirty include keeps this returning true even when this binding's own flags are 0.
        if (contentInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // executeBindings does not check which bit is set, so any nonzero value forces the
                // next rebind.
                dirtyFlags = 0x2L;
        }
        // Also invalidates the include so that its views are rebound in the same pass.
        contentInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the include uses the same lifecycle owner as this binding.
        contentInclude.setLifecycleOwner(lifecycleOwner);
    }
}
