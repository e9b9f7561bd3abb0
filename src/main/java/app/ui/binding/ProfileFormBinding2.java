/*
 * Binds a profile edit form: its text fields show values from the form model's user, while four
 * included layouts (a toolbar and three row layouts) are bound as children. setForm stores the
 * model, sets the form bit and schedules a pass, and included bindings report changes through
 * onFieldChange into bits 0-3. executeBindings snapshots and clears the flags under the lock,
 * rewrites the four user-derived texts only when the form or full-rebind bit is set, then runs
 * each child's pending bindings. invalidateAll, hasPendingBindings and setLifecycleOwner each fan
 * out to the same four children.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import api.model.ProfileModel;
import api.model.User;

import com.telnonex.R;

public class ProfileFormBinding2 extends ProfileFormBinding  {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEW_IDS;
    static {
        // Twenty-three slots: slot 0 (mainContainer) includes the toolbar layout into slot 6, slot
        // 1 (secondaryContainer) includes the same row layout three times into slots 7, 8 and 9,
        // and VIEW_IDS places thirteen ID-only views in slots 10 to 22.
        INCLUDES = new ViewDataBinding.IncludedLayouts(23);
        INCLUDES.setIncludes(0,
new String[] { "toolbar_with_back"}, new int[] { 6}, new int[] { R.layout.toolbar_with_back});
        INCLUDES.setIncludes(1,
new String[] { "handle_visiablity_view", "handle_visiablity_view", "handle_visiablity_view"}, new int[] { 7, 8, 9}, new int[] { R.layout.handle_visiablity_view, R.layout.handle_visiablity_view, R.layout.handle_visiablity_view});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.nationality, 10);
        VIEW_IDS.put(R.id.placeoforigin, 11);
        VIEW_IDS.put(R.id.religion, 12);
        VIEW_IDS.put(R.id.relationship, 13);
        VIEW_IDS.put(R.id.spouse_name, 14);
        VIEW_IDS.put(R.id.date_of_marriage, 15);
        VIEW_IDS.put(R.id.havechild, 16);
        VIEW_IDS.put(R.id.havechild_yes, 17);
        VIEW_IDS.put(R.id.havechild_no, 18);
        VIEW_IDS.put(R.id.date_of_child_birthday_title, 19);
        VIEW_IDS.put(R.id.date_of_child_birthday, 20);
        VIEW_IDS.put(R.id.graduate_date, 21);
        VIEW_IDS.put(R.id.college_name, 22);
    }
    public final LinearLayout mainContainer;
    public final LinearLayout secondaryContainer;

    // bits 0-3: an included binding changed, bit 4: form changed, bit 5: full rebind
    public long dirtyFlags = -1;

    public ProfileFormBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, INCLUDES, VIEW_IDS));
    }

    // Receives the views mapped once by the public constructor
    private ProfileFormBinding2(DataBindingComponent bindingComponent, View root, Object[] temp) {

        // localFieldCount 4 gives observed fields 0 to 3, which onFieldChange maps to the toolbar
        // and the three rows; the text views in slots 2 to 5 come from layout tags, since they are
        // neither includes nor in VIEW_IDS.
        super(bindingComponent, root, 4, (TextView) temp[5],(EditText) temp[22],(TextView) temp[2],(TextView) temp[20],(TextView) temp[19],(TextView) temp[15],(TextView) temp[3],(TextView) temp[21],(RadioGroup) temp[16],(RadioButton) temp[18],(RadioButton) temp[17],(TextView) temp[10],(RadioItemBaseBinding) temp[7],(EditText) temp[11],(TextView) temp[13],(RadioItemBaseBinding) temp[9],(TextView) temp[12],(RadioItemBaseBinding) temp[8],(EditText) temp[14],(AvatarCardBinding) temp[6],(TextView) temp[4]);
        // Clearing the binding tags keeps these views from being matched again when the layout is
        // scanned.
        this.bioText.setTag(null);
        this.emailText.setTag(null);
        this.footerText.setTag(null);
        this.mainContainer = (LinearLayout) temp[0]; this.mainContainer.setTag(null);
        this.secondaryContainer = (LinearLayout) temp[1]; this.secondaryContainer.setTag(null);
        this.headerText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 32 is bit 5 alone, a full rebind that also covers the form texts because
            // executeBindings tests 0x30; the children are invalidated separately because their
            // flags live in their own bindings.
            dirtyFlags = 32;
        }
        handleVisibility.invalidateAll();
        websiteVisibility.invalidateAll();
        birthdayVisibility.invalidateAll();
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks its own flags first, then each child; a single pending child is enough to
            // return true.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (handleVisibility.hasPendingBindings()) {
            return true;
        }
        if (websiteVisibility.hasPendingBindings()) {
            return true;
        }
        if (birthdayVisibility.hasPendingBindings()) {
            return true;
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarBinding((AvatarCardBinding) object, fieldId);
            case 1 :
                return onChangeHandleOne((RadioItemBaseBinding) object, fieldId);
            case 2 :
                return onChangeHandleTwo((RadioItemBaseBinding) object, fieldId);
            case 3 :
                return onChangeHandleThree((RadioItemBaseBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks this binding dirty; any other id returns false, so no rebind is
     * requested.
     */
    private boolean onChangeToolbarBinding(final AvatarCardBinding BaseBinding2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHandleOne(final RadioItemBaseBinding handleOne, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHandleTwo(final RadioItemBaseBinding handleTwo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHandleThree(final RadioItemBaseBinding handleThree, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        handleVisibility.setLifecycleOwner(lifecycleOwner);
        websiteVisibility.setLifecycleOwner(lifecycleOwner);
        birthdayVisibility.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 72 is accepted; any other id returns false, so the caller knows it was
        // not handled.
        if (72 == variableId) {
            setForm((ProfileModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setForm(ProfileModel Form) {
        // The model is stored before the flag is raised, so the pass that requestRebind schedules
        // reads the new value; notifyPropertyChanged(72) tells this binding's observers that the
        // form property changed.
        this.formModel = Form;
        synchronized(this) {
            dirtyFlags |= 0x10;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // The copy is taken under the lock, so changes raised during the pass set fresh bits
        // instead of being lost when the field is reset.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String locationFormlocationString = null;
        ProfileModel form = formModel;
        User locationForm = null;
        java.lang.String dateOfBirthFormdateOfBirthString = null;
        java.lang.String pronounceFormpronounceString = null;
        java.lang.String genderFormgenderString = null;

        // 0x30 is the form bit 0x10 plus the full-rebind bit 0x20. For example, flags of 0x2 from
        // a row change give 0x2 & 0x30 = 0 and leave the texts alone, while setForm on a clean
        // binding gives 0x10 and rewrites them.
        if ((dirtyFlags & 0x30) != 0) {

                // A null form, or a form with no user, leaves all four strings null, which blanks
                // the fields below.
                if (form != null) {
                    // read form.user
                    locationForm = form.getUser();
                }


                if (locationForm != null) {
                    // read form.user.location
                    locationFormlocationString = (String) locationForm.getLocation();
                    // read form.user.dateOfBirth
                    dateOfBirthFormdateOfBirthString = locationForm.getDateOfBirth();
                    // read form.user.pronounce
                    pronounceFormpronounceString = locationForm.getPronounce();
                    // read form.user.gender
                    genderFormgenderString = locationForm.getGender();
                }
        }
        if ((dirtyFlags & 0x30) != 0) {
            // bioText shows the location, emailText the date of birth, footerText the gender and
            // headerText the pronoun.
            TextViewBindingAdapter.setText(this.bioText, locationFormlocationString);
            TextViewBindingAdapter.setText(this.emailText, dateOfBirthFormdateOfBirthString);
            TextViewBindingAdapter.setText(this.footerText, genderFormgenderString);
            TextViewBindingAdapter.setText(this.headerText, pronounceFormpronounceString);
        }
        // The children run after the parent's texts on every pass, whatever bits were set.
        executeBindingsOn(handleVisibility);
        executeBindingsOn(websiteVisibility);
        executeBindingsOn(birthdayVisibility);
        executeBindingsOn(toolbar);
    }
}
