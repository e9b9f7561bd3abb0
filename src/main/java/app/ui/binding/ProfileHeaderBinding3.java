/*
 * Fills a profile header from an InfluencersItem variable, using a circular avatar image and four
 * text views. setVariable() with id 37 stores the item in profile, sets bit 0x1 and schedules a
 * rebind; invalidateAll() sets bit 0x2. executeBindings() takes and clears the flags under the
 * lock and derives the display strings from the item. It writes all five views only when bit 0x1
 * or 0x2 was set. A null item, or null fields within it, leave the matching views with null text
 * and pass a null URL to ResponseData.loadImage().
 */
package app.ui.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import api.model.BaseResponse2.ResponseData;
import api.model.InfluencersItem;
import com.telnonex.R;
import de.hdodenhof.circleimageview.CircleImageView;
import androidx.databinding.DataBindingComponent;

public class ProfileHeaderBinding3 extends ProfileHeaderBinding2 {

    /**
     * Starts with all bits set, so the first executeBindings() writes every view.
     */
    public long mDirtyFlags = -1;
    public final ConstraintLayout rootLayout;

    public ProfileHeaderBinding3(DataBindingComponent bindingComponent, View root) {
        // There are six slots: index 0 is the root and indexes 1 to 5 are the bound views. No id
        // table is given, so all of them are found by their tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }

    private ProfileHeaderBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
            (TextView) bindings[5]
,
            (CircleImageView) bindings[1]
,
            (TextView) bindings[3]
,
            (TextView) bindings[2]
,
            (TextView) bindings[4]
        );
        // Each view's mapping tag is cleared once the superclass has stored the reference.
        this.nameView.setTag(null);
        this.avatarView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.timeView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any pending 0x1 with 0x2. Either bit on its own triggers the full write in
            // executeBindings().
            mDirtyFlags = 2;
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
        // Any other id returns false, so the caller learns that the variable was not taken.
        if (37 == variableId) {
            this.profile = (InfluencersItem) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(37);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The item is read once after the flags are cleared. A setVariable() call during this pass
        // therefore sets a fresh bit, and a later pass rewrites the views.
        InfluencersItem profile = this.profile;
        String followersLabelText = null;
        // Both bits mean "write the profile views". For example, after construction the flags are
        // 2, and 2 & 3 = 2, so the first pass writes everything.
        long profileDirtyFlags = dirtyFlags & 0x3L;
        String profileInfType;
        String profileName;
        String profileDpImg;
        String usernameText;

        if (profileDirtyFlags != 0) {
            String profileFollowers;
            String profileUsername;
            if (profile != null) {
                profileInfType = profile.getInfType();
                profileName = profile.getInfName();
                profileDpImg = profile.getInfDpImg();
                profileFollowers = profile.getInfFollowers();
                profileUsername = profile.getInfUsername();
            } else {
                profileInfType = null;
                profileName = null;
                profileDpImg = null;
                profileFollowers = null;
                profileUsername = null;
            }

            // For example, followers "120" becomes "120 " and then has the followers string
            // resource appended, while username "user1" becomes "user1 |". A null followers or
            // username value leaves its result null.
            String followersWithSpace;
            if (profileFollowers != null) {
                // read profile.followers + " "
                followersWithSpace = profileFollowers.concat(" ");
            } else {
                followersWithSpace = null;
            }
            // read profile.username + " |"
            usernameText = profileUsername != null ? profileUsername.concat(" |") : null;
            // The resource is read through nameView's Resources, so it follows that view's
            // configuration.
            if (followersWithSpace != null) {
                // follower count followed by the localized "followers" label
                followersLabelText = followersWithSpace.concat(nameView.getResources().getString(R.string.followers));
            }
        } else {
            // These locals are assigned only so they are definitely assigned. The write block
            // below is skipped whenever profileDirtyFlags is 0.
            profileInfType = null;
            profileName = null;
            profileDpImg = null;
            usernameText = null;
        }
        if (profileDirtyFlags != 0) {
            // nameView receives the followers label, titleView the name, subtitleView the type and
            // timeView the username text. avatarView receives the image URL.
            TextViewBindingAdapter.setText(this.nameView, followersLabelText);
            ResponseData.loadImage(this.avatarView, profileDpImg);
            TextViewBindingAdapter.setText(this.titleView, profileName);
            TextViewBindingAdapter.setText(this.subtitleView, profileInfType);
            TextViewBindingAdapter.setText(this.timeView, usernameText);
        }
    }
}
