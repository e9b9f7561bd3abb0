/*
 * Abstract binding for a profile edit form that keeps the form's texts and inputs, a ProfileModel
 * variable and four nested bindings: three radio item rows and a toolbar card. Each nested binding
 * is registered as contained, so executing this binding also executes them. Subclasses implement
 * setForm to receive the model.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import api.model.ProfileModel;

public abstract class ProfileFormBinding extends ViewDataBinding {

    public final TextView headerText;
    public final EditText nameInput;
    public final TextView bioText;
    public final TextView locationText;
    public final TextView websiteText;
    public final TextView emailText;
    public final TextView phoneText;
    public final TextView genderText;
    public final RadioItemBaseBinding handleVisibility;
    public final TextView birthdayText;
    public final RadioItemBaseBinding birthdayVisibility;
    public final TextView locationLabel;
    public final RadioItemBaseBinding websiteVisibility;
    public final EditText linkInput;
    public final AvatarCardBinding toolbar;
    public final TextView footerText;
    /**
     * Null until a subclass's setForm stores a model here.
     */
    public ProfileModel formModel;

    /**
     * The radio group, both radio buttons, the handle input and one text view are accepted but not
     * kept.
     */
    public ProfileFormBinding(Object obj, View view, int i, TextView headerText, EditText nameInput,
                              TextView bioText, TextView locationText, TextView textView, TextView websiteText,
                              TextView emailText, TextView phoneText, RadioGroup radioGroup,
                              RadioButton maleRadio, RadioButton femaleRadio, TextView genderText,
                              RadioItemBaseBinding handleVisibility, EditText handleInput,
                              TextView birthdayText, RadioItemBaseBinding birthDate, TextView locationLabel,
                              RadioItemBaseBinding locationVisibility, EditText locationInput,
                              AvatarCardBinding toolbar, TextView footerText) {
        super(obj, view, i);
        this.headerText = headerText;
        this.nameInput = nameInput;
        this.bioText = bioText;
        this.locationText = locationText;
        this.websiteText = websiteText;
        this.emailText = emailText;
        this.phoneText = phoneText;
        this.genderText = genderText;
        this.handleVisibility = handleVisibility;
        // Each nested binding is registered right after it is stored, so its pending changes run
        // with this binding.
        setContainedBinding(handleVisibility);
        this.birthdayText = birthdayText;
        // The birthDate argument becomes birthdayVisibility; below, locationVisibility becomes
        // websiteVisibility and locationInput becomes linkInput, so callers must pass arguments by
        // position, not by these names.
        this.birthdayVisibility = birthDate;
        setContainedBinding(birthDate);
        this.locationLabel = locationLabel;
        this.websiteVisibility = locationVisibility;
        setContainedBinding(locationVisibility);
        this.linkInput = locationInput;
        this.toolbar = toolbar;
        setContainedBinding(toolbar);
        this.footerText = footerText;
    }

    public abstract void setForm(ProfileModel profileModel);
}
