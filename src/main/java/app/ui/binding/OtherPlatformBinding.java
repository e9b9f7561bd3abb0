/*
 * Two-way binds a social profile's url to the nameInput text field. setProfile stores the profile
 * and sets bit 0x1, and invalidateAll sets bit 0x2. executeBindings copies profile.getUrl() into
 * the field when either bit is set, and attaches linkCallback only when 0x2 is set. linkCallback
 * reads the field's text back into the current profile through setUrl. The profile arrives through
 * setProfile directly or through setVariable with id 66.
 */
package app.ui.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.telnonex.R;

import app.profile.MetaSocialProfiles;

public class OtherPlatformBinding extends SocialProfileItemBinding {

    /**
     * Slots 2 to 4 are found by id; slot 1, the input field, is not listed here, but the
     * constructor reads it from bindings[1] and clears its tag.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Runs when the field's text changes: it reads the current text as a String and, when a
     * profile is set, stores it as the url; with no profile the typed text is dropped.
     */
    public InverseBindingListener linkCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String nameInputTextManaged = TextViewBindingAdapter.getTextString(OtherPlatformBinding.this.nameInput);
            MetaSocialProfiles profile1 = mProfile;

            boolean profileJavaLangObjectNull = (profile1) != (null);
            if (profileJavaLangObjectNull) {
                profile1.setUrl(nameInputTextManaged);
            }

       }

    };

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * -1 until the constructor's invalidateAll sets it to 0x2.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.imgvw_other_platform, 2);
        viewIdMap.put(R.id.txtvw_other_platform, 3);
        viewIdMap.put(R.id.til_other_platform_link, 4);
    }

    public OtherPlatformBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    private OtherPlatformBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: nothing is observed, so onFieldChange always returns false.
        super(bindingComponent, root, 0,
            (TextInputEditText) bindings[1],
            (AppCompatImageView) bindings[2],
            (TextInputLayout) bindings[4],
            (AppCompatTextView) bindings[3]
        );
        this.nameInput.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are copied and cleared under the lock, so a setProfile that arrives during binding
        // sets fresh bits for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MetaSocialProfiles profile = this.mProfile;
        String profileUrl = null;

        // Mask 0x3 covers a new profile (0x1) and a full invalidation (0x2). For example, a
        // setProfile before the first bind leaves 0x2 | 0x1 = 0x3, and both the text and the
        // watcher branches run.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null profile leaves profileUrl null, which empties the field.
            if (profile != null) {
                // read profile.url
                profileUrl = profile.getUrl();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.nameInput, profileUrl);
        }
        // Only a full invalidation (0x2) attaches the watcher; a bare profile change (0x1) only
        // resets the text.
        if ((dirtyFlags & 0x2L) != 0) {
            // writes the typed link back into the profile
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, linkCallback);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 66 is the variable id of the profile
        if (66 == variableId) {
            // A value that is not a MetaSocialProfiles throws ClassCastException here; any id
            // other than 66 returns false.
            setProfile((MetaSocialProfiles) variable);
        }
        else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setProfile(@Nullable MetaSocialProfiles Profile) {
        this.mProfile = Profile;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }

}
