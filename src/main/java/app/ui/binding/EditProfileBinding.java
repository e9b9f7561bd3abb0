/*
 * Binds the edit-profile screen: a coordinator root holding a gradient toolbar include and a
 * content layout of nine profile section includes, plus a completion title, a progress bar and two
 * text views. Two variables drive it. A user sets bit 1024 and fills the two text views; a profile
 * summary sets bit 2048 and fills the completion text and the progress. invalidateAll() sets bit
 * 4096, which counts for both groups, and also invalidates all ten included bindings.
 * executeBindings() takes and clears the flags under the lock, updates only the dirty groups, and
 * then runs each include's pending bindings.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telnonex.R;
import api.model.ProfileModel;
import api.model.User;

public class EditProfileBinding extends ProfileDataBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView bioText;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final ProgressBar progressBar;
    /**
     * Starts with all bits set so the first executeBindings() call writes every binding. The constructor's invalidateAll()
     * then sets the flags to bit 4096.
     */
    public long mDirtyFlags = -1L;

    static {
        // Sized 19, the same count passed to mapBindings(); every slot index used below must stay
        // under it.
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes = includes;
        // Root slot 0 holds the toolbar include, which is mapped to slot 6.
        includes.setIncludes(0,
new String[]{"toolbar_gradient"}, new int[]{6}, new int[]{R.layout.toolbar_gradient});
        // The content layout at slot 3 holds the nine sections. Names, slots 7 to 15 and layout
        // ids are matched by position, so the three arrays must keep the same length and order.
        includes.setIncludes(3,
new String[]{"edit_profile_imge_section", "edit_profile_bio_section", "edit_profile_blog_section", "edit_profile_personal_section", "edit_profile_interest_section", "edit_profile_social_section", "edit_profile_language_section", "edit_profile_contact_section", "edit_profile_payment_section"}, new int[]{7, 8, 9, 10, 11, 12, 13, 14, 15}, new int[]{R.layout.edit_profile_imge_section, R.layout.edit_profile_bio_section, R.layout.edit_profile_blog_section, R.layout.edit_profile_personal_section, R.layout.edit_profile_interest_section, R.layout.edit_profile_social_section, R.layout.edit_profile_language_section, R.layout.edit_profile_contact_section, R.layout.edit_profile_payment_section});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Views that have ids but no bindings take indices 16 to 18. This completes the array size
        // of 19 passed to mapBindings().
        sparseIntArray.put(R.id.swipeView, 16);
        sViewsWithIds.put(R.id.parent, 17);
        sViewsWithIds.put(R.id.profile_card, 18);
    }

    public EditProfileBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view) {
        // mapBindings() walks the inflated tree once and fills 19 slots: 0 to 5 are tagged views,
        // 6 to 15 are included bindings and 16 to 18 are views that have only ids.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 19, sIncludes, sViewsWithIds));
    }

    private EditProfileBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The casts fix which slot feeds which base-class field. The 10 is the count of observed
        // local fields, and it matches the ids 0 to 9 that onFieldChange() handles.
        super(dataBindingComponent, view, 10, (BioSectionBaseBinding) objArr[8], (BlogBinding) objArr[9], 
              (FollowButtonBinding) objArr[14], (ProfileItemBindingBase) objArr[7], (ItemListBinding) objArr[11], 
              (FlatButtonBinding) objArr[13], (FlatButtonBinding2) objArr[15], (FlatButtonBindingBase) objArr[10], 
              (FlatButtonBinding3) objArr[12], (NestedItemBinding) objArr[6], (TextView) objArr[1], 
              (NestedScrollView) objArr[17], (LinearLayout) objArr[18], (SwipeRefreshLayout) objArr[16]);
        // Each captured view has its layout tag cleared once it is held, which leaves the tag
        // free.
        this.titleText.setTag(null);
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) objArr[0];
        this.coordinatorLayout = coordinatorLayout;
        coordinatorLayout.setTag(null);
        ProgressBar progressBar = (ProgressBar) objArr[2];
        this.progressBar = progressBar;
        progressBar.setTag(null);
        LinearLayout linearLayout = (LinearLayout) objArr[3];
        this.contentLayout = linearLayout;
        linearLayout.setTag(null);
        TextView textView = (TextView) objArr[4];
        this.nameText = textView;
        textView.setTag(null);
        TextView textView2 = (TextView) objArr[5];
        this.bioText = textView2;
        textView2.setTag(null);
        // Lets DataBindingUtil.getBinding() return this binding for the root view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Marks the binding fully dirty so that the first executeBindings() call fills in every view.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are read and reset in one locked step, so a setter that runs during this pass
        // sets fresh bits for the next pass instead of having them wiped.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        User userProfile2 = this.detailsModel;
        int progress = 0;
        ProfileModel profileModel = this.summaryModel;
        String name;
        String username;
        // Mask 5120 is 4096 plus 1024, meaning a full refresh or a new user. For example, after
        // setDetailsModel() alone the flags are 1024: 1024 & 5120 is nonzero and 1024 & 6144 is
        // zero, so only the two user text views change. A null user leaves both strings null.
        if ((dirtyFlags & 5120) != 0 && userProfile2 != null) {
            name = userProfile2.getName();
            username = userProfile2.getUsername();
        } else {
            username = null;
            name = null;
        }
        String str2 = null;
        // Mask 6144 is 4096 plus 2048, meaning a full refresh or a new summary.
        if ((dirtyFlags & 6144) != 0) {
            str2 = profileModel != null ? profileModel.getProfileCompletionPercent() : null;
            if (profileModel != null) {
                // The summary model parses its own percentage string; progress stays 0 when there
                // is no summary.
                progress = profileModel.parsePercentage(str2);
            }
            str2 = str2 + "% Complete";
        }
        // Views are written only after every value is computed, and only for the groups that were
        // dirty.
        if ((dirtyFlags & 6144) != 0) {
            TextViewBindingAdapter.setText(this.titleText, str2);
            this.progressBar.setProgress(progress);
        }
        if ((dirtyFlags & 5120) != 0) {
            TextViewBindingAdapter.setText(this.nameText, name);
            // The second text view, bioText, receives the user's username.
            TextViewBindingAdapter.setText(this.bioText, username);
        }
        // Each include then runs its own pending bindings, in the same fixed order that
        // invalidateAll() uses.
        executeBindingsOn(this.nestedItemBinding);
        executeBindingsOn(this.profileItemBinding);
        executeBindingsOn(this.bioSection);
        executeBindingsOn(this.blogBinding);
        executeBindingsOn(this.flatButtonBindingBase);
        executeBindingsOn(this.itemListBinding);
        executeBindingsOn(this.flatButtonBinding3);
        executeBindingsOn(this.flatButtonBinding);
        executeBindingsOn(this.followButtonBinding);
        executeBindingsOn(this.flatButtonBinding2);
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work exists when this binding has any dirty bit or any one of the ten includes
        // reports pending work; the checks stop at the first true result.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.nestedItemBinding.hasPendingBindings()) return true;
        if (this.profileItemBinding.hasPendingBindings()) return true;
        if (this.bioSection.hasPendingBindings()) return true;
        if (this.blogBinding.hasPendingBindings()) return true;
        if (this.flatButtonBindingBase.hasPendingBindings()) return true;
        if (this.itemListBinding.hasPendingBindings()) return true;
        if (this.flatButtonBinding3.hasPendingBindings()) return true;
        if (this.flatButtonBinding.hasPendingBindings()) return true;
        if (this.followButtonBinding.hasPendingBindings()) return true;
        if (this.flatButtonBinding2.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, so bits set earlier are dropped; 4096 on its own
            // selects both update groups.
            this.mDirtyFlags = 4096L;
        }
        // Each include is reset too, so one call refreshes the whole screen.
        this.nestedItemBinding.invalidateAll();
        this.profileItemBinding.invalidateAll();
        this.bioSection.invalidateAll();
        this.blogBinding.invalidateAll();
        this.flatButtonBindingBase.invalidateAll();
        this.itemListBinding.invalidateAll();
        this.flatButtonBinding3.invalidateAll();
        this.flatButtonBinding.invalidateAll();
        this.followButtonBinding.invalidateAll();
        this.flatButtonBinding2.invalidateAll();
        // requestRebind() runs last, after all the flags are set, so the scheduled pass sees them.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        boolean handled = true;
        if (localFieldId == 0) {
            if (fieldId == 0) {
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
            } else {
                handled = false;
            }
            return handled;
        } else if (localFieldId == 1) {
            if (fieldId == 0) {
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            }
            return false;
        } else if (localFieldId == 2) {
            if (fieldId == 0) {
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                }
                return true;
            }
            return false;
        } else if (localFieldId == 3) {
            if (fieldId == 0) {
                synchronized (this) {
                    this.mDirtyFlags |= 8;
                }
                return true;
            }
            return false;
        } else if (localFieldId == 4) {
            if (fieldId == 0) {
                synchronized (this) {
                    this.mDirtyFlags |= 16;
                }
                return true;
            }
            return false;
        } else if (localFieldId == 5) {
            if (fieldId == 0) {
                synchronized (this) {
                    this.mDirtyFlags |= 32;
                }
                return true;
            }
            return false;
        } else if (localFieldId == 6) {
            if (fieldId == 0) {
                synchronized (this) {
                    this.mDirtyFlags |= 64;
                }
                return true;
            }
            return false;
        } else if (localFieldId == 7) {
            if (fieldId == 0) {
                synchronized (this) {
                    this.mDirtyFlags |= 128;
                }
                return true;
            }
            return false;
        } else if (localFieldId == 8) {
            if (fieldId == 0) {
                synchronized (this) {
                    this.mDirtyFlags |= 256;
                }
                return true;
            }
            return false;
        } else if (localFieldId != 9) {
            return false;
        } else {
            if (fieldId == 0) {
                synchronized (this) {
                    this.mDirtyFlags |= 512;
                }
                return true;
            }
            return false;
        }
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Every include gets the same lifecycle owner, so the data they observe follows one
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.nestedItemBinding.setLifecycleOwner(lifecycleOwner);
        this.profileItemBinding.setLifecycleOwner(lifecycleOwner);
        this.bioSection.setLifecycleOwner(lifecycleOwner);
        this.blogBinding.setLifecycleOwner(lifecycleOwner);
        this.flatButtonBindingBase.setLifecycleOwner(lifecycleOwner);
        this.itemListBinding.setLifecycleOwner(lifecycleOwner);
        this.flatButtonBinding3.setLifecycleOwner(lifecycleOwner);
        this.flatButtonBinding.setLifecycleOwner(lifecycleOwner);
        this.followButtonBinding.setLifecycleOwner(lifecycleOwner);
        this.flatButtonBinding2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setDetailsModel(@Nullable User detailsModel) {
        // The user is stored before bit 1024 is set, so the pass that requestRebind() schedules
        // reads the new value.
        this.detailsModel = detailsModel;
        synchronized (this) {
            this.mDirtyFlags |= 1024;
        }
        // 72 and 52 are the variable ids that setVariable() accepts for the two models.
        notifyPropertyChanged(72);
        // This only schedules a binding pass; the views update later, not inside this call.
        super.requestRebind();
    }

    @Override
    public void setSummaryModel(@Nullable ProfileModel summaryModel) {
        // The summary is stored before bit 2048 is set, for the same reason as in
        // setDetailsModel().
        this.summaryModel = summaryModel;
        synchronized (this) {
            this.mDirtyFlags |= 2048;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        if (72 == variableId) {
            setDetailsModel((User) value);
            return true;
        } else if (52 != variableId) {
            return false;
        } else {
            setSummaryModel((ProfileModel) value);
            return true;
        }
    }
}
