/*
 * Binding for the profile screen. It maps 38 view slots, nine of them included section layouts,
 * hands most of them to ProfileDetailsBinding, and writes a User and a ProfileModel onto text
 * views and a progress bar. Each setter stores its model and sets a dirty bit: 512 for the user
 * and 1024 for the view model. Changes in includes set bits 1 through 256, and invalidateAll sets
 * 2048. executeBindings takes and clears the flags under the lock, rewrites only the groups whose
 * mask matches, and then lets every include apply its own pending work.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telnonex.customviews.FlatButton;

import de.hdodenhof.circleimageview.CircleImageView;

import api.model.ProfileModel;
import api.model.User;

public class ProfileBinding extends ProfileDetailsBinding {
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray sViewsWithIds;
    public final ConstraintLayout rootLayout;
    public final TextView cardTitle;
    public final ProgressBar progressBar;
    /**
     * Every bit starts set. The constructor's invalidateAll then narrows the flags to 2048, which
     * still lies in both masks in executeBindings, so the first pass rewrites both the user group
     * and the view-model group.
     */
    public long dirtyFlags = -1L;

    static {
        // Slot 1, the inner ConstraintLayout, hosts the nine included layouts, which fill slots 11
        // through 19 in the order listed.
        includedLayouts = new ViewDataBinding.IncludedLayouts(38);
        includedLayouts.setIncludes(1,
new String[]{"profile_bio", "profile_category_parent", "profile_superpower", "profile_social_media", "profile_social_media_other", "profile_language", "profile_ratecard", "profile_brands", "profile_latest_posts"}, new int[]{11, 12, 13, 14, 15, 16, 17, 18, 19}, new int[]{com.telnonex.R.layout.profile_bio, com.telnonex.R.layout.profile_category_parent, com.telnonex.R.layout.profile_superpower, com.telnonex.R.layout.profile_social_media, com.telnonex.R.layout.profile_social_media_other, com.telnonex.R.layout.profile_language, com.telnonex.R.layout.profile_ratecard, com.telnonex.R.layout.profile_brands, com.telnonex.R.layout.profile_latest_posts});
        // Plain views with ids take slots 20 through 37. The lower slots that are not includes are
        // tagged views found during mapping.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.telnonex.R.id.parentview, 20);
        sViewsWithIds.put(com.telnonex.R.id.profile_card, 21);
        sViewsWithIds.put(com.telnonex.R.id.editbtn, 22);
        sViewsWithIds.put(com.telnonex.R.id.profile_data, 23);
        sViewsWithIds.put(com.telnonex.R.id.home_money_card, 24);
        sViewsWithIds.put(com.telnonex.R.id.money_yello, 25);
        sViewsWithIds.put(com.telnonex.R.id.my_money, 26);
        sViewsWithIds.put(com.telnonex.R.id.my_money_amount, 27);
        sViewsWithIds.put(com.telnonex.R.id.home_reward_card, 28);
        sViewsWithIds.put(com.telnonex.R.id.reward_yello, 29);
        sViewsWithIds.put(com.telnonex.R.id.my_reward, 30);
        sViewsWithIds.put(com.telnonex.R.id.my_reward_amount, 31);
        sViewsWithIds.put(com.telnonex.R.id.myglammXoPointsLayout, 32);
        sViewsWithIds.put(com.telnonex.R.id.glammpoint_image, 33);
        sViewsWithIds.put(com.telnonex.R.id.glammpoint, 34);
        sViewsWithIds.put(com.telnonex.R.id.glammpoint_value, 35);
        sViewsWithIds.put(com.telnonex.R.id.dataBarrier, 36);
        sViewsWithIds.put(com.telnonex.R.id.profile_usericon, 37);
    }

    public ProfileBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 38, includedLayouts, sViewsWithIds));
    }

    // The views are mapped first so they can be handed to the superclass constructor.
    private ProfileBinding(DataBindingComponent component, View root, Object[] bindings) {
        // A local field count of 9 matches the nine cases in onFieldChange, one per included
        // binding.
        super(component, root, 9, (TextItemBindingBase) bindings[11], (TextView) bindings[7],
                (LinearItemBaseBinding) bindings[12], (Barrier) bindings[36], (FlatButton) bindings[22],
                (TextView) bindings[2], (TextView) bindings[8], (TextView) bindings[34], (ImageView) bindings[33],
                (TextView) bindings[35], (ConstraintLayout) bindings[24], (ConstraintLayout) bindings[28],
                (TextView) bindings[9], (ImageView) bindings[25], (TextView) bindings[26], (TextView) bindings[27],
                (TextView) bindings[30], (TextView) bindings[31], (ConstraintLayout) bindings[32],
                (NestedScrollView) bindings[20], (LinearLayoutBinding) bindings[18], (LinearLayout) bindings[23],
                (LinearLayout) bindings[21], (RecyclerBinding) bindings[16], (SectionListBinding) bindings[19],
                (PagerIndicatorBinding) bindings[17], (ConstraintItemBinding) bindings[14], (ListBinding) bindings[15],
                (CircleImageView) bindings[37], (TextView) bindings[4], (SwipeRefreshLayout) bindings[0],
                (ImageView) bindings[29], (ListItemBinding) bindings[13], (TextView) bindings[5],
                (TextView) bindings[6]);
        // These tags were needed only to locate the views during mapping, so they are cleared once
        // the views are resolved.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.nameText.setTag(null);
        this.dateText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.cardTitle = (TextView) bindings[10];
        this.cardTitle.setTag(null);
        this.progressBar = (ProgressBar) bindings[3];
        this.progressBar.setTag(null);
        this.badgeText.setTag(null);
        this.refreshLayout.setTag(null);
        this.countText.setTag(null);
        this.statusText.setTag(null);
        // Tagging the root with this instance lets the library find this binding again from the
        // view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 71 is taken as the User and 52 as the ProfileModel, the same ids the setters pass to
        // notifyPropertyChanged. Any other id returns false, meaning the variable was not
        // consumed. A value of the wrong type throws ClassCastException at the cast.
        if (71 == variableId) {
            setUser((User) variable);
        } else {
            if (52 != variableId) {
                return false;
            }

            setViewModel((ProfileModel) variable);
        }

        return true;
    }

    @Override
    public void setViewModel(ProfileModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 1024 selects the view-model branch in executeBindings(), which covers the percentage text and
            // the progress bar.
            this.dirtyFlags |= 1024;
        }

        // Observers of id 52 are told the variable changed, and requestRebind then schedules
        // executeBindings instead of running it right away.
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    public void setUser(User user) {
        this.mUser = user;
        synchronized (this) {
            // Bit 512 selects the user branch in executeBindings(), which covers the seven profile text fields.
            this.dirtyFlags |= 512;
        }

        // The same notify-then-schedule order as setViewModel, using id 71.
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value is assigned rather than ORed. Bit 2048 is in both the user mask 0xa00 and
            // the view-model mask 0xc00, so one invalidation rewrites every bound value. Each
            // include is invalidated as well.
            this.dirtyFlags = 2048;
        }
        this.headerBinding.invalidateAll();
        this.navToolbarBinding.invalidateAll();
        this.loadingBinding.invalidateAll();
        this.listBinding.invalidateAll();
        this.footerBinding.invalidateAll();
        this.detailsBinding.invalidateAll();
        this.pagerBinding.invalidateAll();
        this.sectionBinding.invalidateAll();
        this.statsBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local field id belongs to one include and sets its own bit, from 1 for id 0 up to
        // 256 for id 8. An unknown id returns false.
        switch (localFieldId) {
            case 0:
                return this.onChangePagerBinding((PagerIndicatorBinding) object, fieldId);
            case 1:
                return this.onChangeSectionBinding((LinearLayoutBinding) object, fieldId);
            case 2:
                return this.onChangeHeaderBinding((SectionListBinding) object, fieldId);
            case 3:
                return this.onChangeDetailsBinding((ConstraintItemBinding) object, fieldId);
            case 4:
                return this.onChangeLoadingBinding((ListBinding) object, fieldId);
            case 5:
                return this.onChangeStatsBinding((LinearItemBaseBinding) object, fieldId);
            case 6:
                return this.onChangeListBinding((RecyclerBinding) object, fieldId);
            case 7:
                return this.onChangeFooterBinding((ListItemBinding) object, fieldId);
            case 8:
                return this.onChangeNavToolbarBinding((TextItemBindingBase) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Here and in the eight handlers below, only fieldId 0 sets a bit. Bits 1 to 256 fall outside
     * both masks in executeBindings, so they only make this binding pending. The include then
     * refreshes itself through executeBindingsOn.
     */
    private boolean onChangePagerBinding(PagerIndicatorBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeSectionBinding(LinearLayoutBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeHeaderBinding(SectionListBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeDetailsBinding(ConstraintItemBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeLoadingBinding(ListBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeStatsBinding(LinearItemBaseBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 32;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeListBinding(RecyclerBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 64;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeFooterBinding(ListItemBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 128;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeNavToolbarBinding(TextItemBindingBase object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 256;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset in one locked step. A setter that runs meanwhile sets
        // bits on the fresh zero and requests another pass, so its change is not lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The models are read after the lock is released. A value set between the snapshot and
        // these reads is bound now and bound again on the next pass.
        User user = this.mUser;
        ProfileModel viewModel = this.mViewModel;
        String name = null;
        String email = null;
        String gender = null;
        String category = null;
        String status = null;
        String age = null;
        String address = null;
        String percentText = null;
        int percentage = 0;
        // 0xa00 is 2048 + 512, so this group runs after setUser or invalidateAll. For example,
        // after only setViewModel the flags are 1024, 1024 & 0xa00 is 0, and the seven user text
        // views are left untouched.
        long dirtyUser = dirtyFlags & 0xa00;
        if (dirtyUser != 0) {
            // With a null user every string stays null, and null is what the seven text views are
            // given.
            if (user != null) {
                name = user.getName();
                email = user.getUsername();
                gender = user.getGender();
                category = user.getUserGroup();
                status = (String) user.getBlog();
                age = user.getAge();
                address = (String) user.getLocation();
            }
        }
        // 0xc00 is 2048 + 1024, so this group runs after setViewModel or invalidateAll.
        long percentageValue = dirtyFlags & 0xc00;
        if (percentageValue != 0) {
            String percentageString = null;
            // The string is read once and that same string is parsed, so the text and the progress
            // bar come from one value.
            if (viewModel != null) {
                percentageString = viewModel.getProfileCompletionPercent();
            }
            if (viewModel != null) {
                percentage = viewModel.parsePercentage(percentageString);
            }

            // A string of "50" gives "50% Complete". With no view model the string is null, and
            // Java concatenation produces "null% Complete" while percentage stays 0.
            percentText = percentageString + "% Complete";
        }
        if (dirtyUser != 0) {
            // Values go to views exactly as paired here: age to titleText, gender to nameText, and
            // so on. The view names do not follow the content, so check this list before moving a
            // value.
            TextViewBindingAdapter.setText(this.titleText, age);
            TextViewBindingAdapter.setText(this.nameText, gender);
            TextViewBindingAdapter.setText(this.dateText, address);
            TextViewBindingAdapter.setText(this.cardTitle, category);
            TextViewBindingAdapter.setText(this.badgeText, name);
            TextViewBindingAdapter.setText(this.countText, email);
            TextViewBindingAdapter.setText(this.statusText, status);
        }
        if (percentageValue != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, percentText);
            this.progressBar.setProgress(percentage);
        }
        // These calls run on every pass, whatever bits were set, so each include applies any
        // pending changes of its own in this same pass.
        executeBindingsOn(this.headerBinding);
        executeBindingsOn(this.navToolbarBinding);
        executeBindingsOn(this.loadingBinding);
        executeBindingsOn(this.listBinding);
        executeBindingsOn(this.footerBinding);
        executeBindingsOn(this.detailsBinding);
        executeBindingsOn(this.pagerBinding);
        executeBindingsOn(this.sectionBinding);
        executeBindingsOn(this.statsBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked first under the lock, then each include in turn. The method
        // returns at the first one that is pending, so the result is true if anything in the tree
        // still needs binding.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }

        if (this.headerBinding.hasPendingBindings()) {
            return true;
        }
        if (this.navToolbarBinding.hasPendingBindings()) {
            return true;
        }
        if (this.loadingBinding.hasPendingBindings()) {
            return true;
        }
        if (this.listBinding.hasPendingBindings()) {
            return true;
        }
        if (this.footerBinding.hasPendingBindings()) {
            return true;
        }
        if (this.detailsBinding.hasPendingBindings()) {
            return true;
        }
        if (this.pagerBinding.hasPendingBindings()) {
            return true;
        }
        if (this.sectionBinding.hasPendingBindings()) {
            return true;
        }
        if (this.statsBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Every include gets the same owner, so they all observe on this binding's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.headerBinding.setLifecycleOwner(lifecycleOwner);
        this.navToolbarBinding.setLifecycleOwner(lifecycleOwner);
        this.loadingBinding.setLifecycleOwner(lifecycleOwner);
        this.listBinding.setLifecycleOwner(lifecycleOwner);
        this.footerBinding.setLifecycleOwner(lifecycleOwner);
        this.detailsBinding.setLifecycleOwner(lifecycleOwner);
        this.pagerBinding.setLifecycleOwner(lifecycleOwner);
        this.sectionBinding.setLifecycleOwner(lifecycleOwner);
        this.statsBinding.setLifecycleOwner(lifecycleOwner);
    }
}
