/*
 * Binds a profile settings screen with a back toolbar include and three recycler views, each fed
 * by one adapter variable. Each setter stores its adapter, sets its own dirty bit and schedules a
 * rebind. executeBindings() then sets the adapter only on a list whose bit, or the full-refresh
 * bit, is set, and runs the toolbar include's pending bindings. The toolbar binding is
 * invalidated, checked for pending work and given the lifecycle owner along with this binding.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telnonex.R;
import app.campaign.adapter.PlateformListAdapter;
import app.campaign.adapter.RatecardAdapter;
import app.ui.elnonia.social.adapter.SocialIconsAdapter;

public class ProfileSettingsBinding extends ListDataBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final RecyclerView socialMediaList;
    /**
     * Bit 16 is the full-refresh bit set by invalidateAll(). Bits 2, 4 and 8 belong to the header, item and
     * group adapters.
     */
    public long mDirtyFlags = -1L;

    static {
        // Eleven slots, matching mapBindings(); the root at slot 0 includes the toolbar_with_back
        // layout as slot 4.
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes = includes;
        includes.setIncludes(0,
new String[]{"toolbar_with_back"}, new int[]{4}, new int[]{R.layout.toolbar_with_back});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Views that have ids but no bindings take slots 5 to 10; slots 1 to 3 are the tagged
        // recycler views.
        sparseIntArray.put(R.id.mainParent, 5);
        sViewsWithIds.put(R.id.divider, 6);
        sViewsWithIds.put(R.id.txtvw_other_social_media, 7);
        sViewsWithIds.put(R.id.divider_1, 8);
        sViewsWithIds.put(R.id.title, 9);
        sViewsWithIds.put(R.id.title_s, 10);
    }

    public ProfileSettingsBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 11, sIncludes, sViewsWithIds));
    }

    private ProfileSettingsBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The 1 is the count of observed local fields, matching the single id that onFieldChange()
        // handles; the casts decide which slot feeds each base-class field.
        super(dataBindingComponent, view, 1, (TextView) objArr[6], (TextView) objArr[8], (NestedScrollView) objArr[5], (RecyclerView) objArr[2], (TextView) objArr[9], (TextView) objArr[10], (AvatarCardBinding) objArr[4], (RecyclerView) objArr[1], (TextView) objArr[7]);
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        RecyclerView recyclerView = (RecyclerView) objArr[3];
        // This third list is held here rather than in the base class, and it receives the item
        // adapter.
        this.socialMediaList = recyclerView;
        recyclerView.setTag(null);
        this.recyclerView.setTag(null);
        this.secondRecyclerView.setTag(null);
        // Lets DataBindingUtil.getBinding() find this binding from the root view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are taken and cleared under the lock, so setter calls made during the pass
        // mark the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        PlateformListAdapter plateformListAdapter = this.headerModel;
        RatecardAdapter ratecardAdapter = this.itemModel;
        SocialIconsAdapter socialIconsAdapter = this.groupModel;
        // Mask 18 is 16 plus 2: a full refresh or a new header adapter. For example, after
        // setItemModel() alone the flags are 4, so only the test against 20 passes and only
        // socialMediaList gets a new adapter. After invalidateAll() the flags are 16 and all three
        // lists are set, with null for any adapter never given.
        if ((18 & dirtyFlags) != 0) {
            this.secondRecyclerView.setAdapter(plateformListAdapter);
        }
        if ((20 & dirtyFlags) != 0) {
            this.socialMediaList.setAdapter(ratecardAdapter);
        }
        if ((dirtyFlags & 24) != 0) {
            this.recyclerView.setAdapter(socialIconsAdapter);
        }
        // The toolbar include runs its own pending bindings after the lists are set.
        executeBindingsOn(this.avatarCardBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work exists while any of this binding's bits is set or the toolbar include has
        // work.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.avatarCardBinding.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, which drops earlier bits; bit 16 on its own satisfies all
            // three adapter tests.
            this.mDirtyFlags = 16L;
        }
        // The include is reset too, so it refreshes in the same pass.
        this.avatarCardBinding.invalidateAll();
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        boolean handled = false;
        // Only local field 0 with field id 0, the whole-object change, is handled. It sets bit 1,
        // which keeps hasPendingBindings() true until the next pass.
        if (localFieldId != 0) return false;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
                handled = true;
            }
        }
        return handled;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar include gets the same lifecycle owner as this binding.
        this.avatarCardBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setGroupModel(@Nullable SocialIconsAdapter socialIconsAdapter) {
        // The adapter is stored before bit 8 is set, so the pass scheduled below reads it; 44 is
        // the id that setVariable() routes here.
        this.groupModel = socialIconsAdapter;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public void setHeaderModel(@Nullable PlateformListAdapter plateformListAdapter) {
        // The adapter is stored before bit 2 is set; 22 is the id that setVariable() routes to
        // this setter.
        this.headerModel = plateformListAdapter;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public void setItemModel(@Nullable RatecardAdapter ratecardAdapter) {
        // The adapter is stored before bit 4 is set; 56 is the id that setVariable() routes to
        // this setter.
        this.itemModel = ratecardAdapter;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        if (22 == variableId) {
            setHeaderModel((PlateformListAdapter) value);
            return true;
        } else if (56 == variableId) {
            setItemModel((RatecardAdapter) value);
            return true;
        } else if (44 != variableId) {
            return false;
        } else {
            setGroupModel((SocialIconsAdapter) value);
            return true;
        }
    }
}
