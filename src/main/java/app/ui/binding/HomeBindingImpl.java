/*
 * Binds the home screen: the constructor maps 15 views and the included empty-state layout, and a
 * CampaignAdapter set as variable 11 becomes the post list's adapter on the next pass. Setters and
 * the nested-binding callback only mark bits in dirtyFlags and schedule a rebind; executeBindings
 * takes and clears them, updates the list when needed, then lets toolbarBinding run its own
 * pending work.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telnonex.R;
import com.telnonex.customviews.FlatButton;

import app.campaign.adapter.CampaignAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomeBindingImpl extends HomeFragmentBinding {

    public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(15);
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // The view at index 1 includes layout_empty_state, whose binding is stored at index 3;
        // indexes 4 to 14 are plain views found by id.
        includes.setIncludes(1, new String[]{"layout_empty_state"}, new int[]{3}, new int[]{R.layout.layout_empty_state});
        viewIds.put(R.id.parentView, 4);

        viewIds.put(R.id.home_profile_card, 5);
        viewIds.put(R.id.home_name, 6);
        viewIds.put(R.id.home_userimg, 7);
        viewIds.put(R.id.home_des, 8);
        viewIds.put(R.id.viewbtn, 9);

        viewIds.put(R.id.layoutElnoNia, 10);
        viewIds.put(R.id.imgElnoNiaLogo, 11);
        viewIds.put(R.id.fcv_home, 12);
        viewIds.put(R.id.mycompaign, 13);

        viewIds.put(R.id.home_filtersbtn, 14);
    }

    /**
     * Bits under synchronized(this): 1 nested binding changed, 2 home model set, 4 full rebind.
     * Starts all set; invalidateAll replaces it with 4.
     */
    public long dirtyFlags = -1;

    public HomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, includes, viewIds));
    }

    private HomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 covers the single nested binding that onFieldChange receives as
        // local field 0.
        super(bindingComponent, root, 1,
                ConstraintLayout.class.cast(bindings[1]),
                EmptyStateBindingImpl.class.cast(bindings[3]),
                FragmentContainerView.class.cast(bindings[12]),
                TextView.class.cast(bindings[8]),
                FlatButton.class.cast(bindings[14]),
                TextView.class.cast(bindings[6]),
                ConstraintLayout.class.cast(bindings[5]),
                CircleImageView.class.cast(bindings[7]),
                ImageView.class.cast(bindings[11]),
                ConstraintLayout.class.cast(bindings[10]),
                TextView.class.cast(bindings[13]),
                NestedScrollView.class.cast(bindings[4]),
                SwipeRefreshLayout.class.cast(bindings[0]),
                RecyclerView.class.cast(bindings[2]),
                TextView.class.cast(bindings[9])
        );
        // Views that carried binding-marker tags are reset to null once resolved, and the root is
        // then tagged with this binding so it can be looked up from the view.
        this.rootLayout.setTag(null);
        this.swipeRefresh.setTag(null);
        this.postList.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Also pending while toolbarBinding has unexecuted work, so a pending nested update keeps
        // the whole binding pending.
        if (toolbarBinding.hasPendingBindings())
            return true;
        else return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (11 == variableId) {
            setHomeModel((CampaignAdapter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHomeModel(@Nullable CampaignAdapter model) {
        this.mHomeModel = model;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeBindingState((EmptyStateBindingImpl) object, fieldId);
        }
        return false;
    }


    private boolean onChangeBindingState(EmptyStateBindingImpl Binding, int fieldId) {
        // Only field id 0 marks bit 1; no block in executeBindings tests bit 1, but
        // executeBindingsOn still runs the nested binding's own pending work.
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
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CampaignAdapter homeModel = this.mHomeModel;


        // 0x6 is bit 2 or 4. Example: setHomeModel gives snapshot 2, 2 & 6 = 2, so the adapter is
        // set; a null model detaches it.
        if ((dirtyFlags & 0x6L) != 0) {
            this.postList.setAdapter(homeModel);
        }
        // Runs after this binding's own views, and only does work if toolbarBinding has pending
        // bindings.
        executeBindingsOn(this.toolbarBinding);

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 4, which the adapter block tests, and invalidates the nested
            // binding so both refresh on the next pass.
            dirtyFlags = 4;
        }
        this.toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }
}
