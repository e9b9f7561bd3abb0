/*
 * Base binding for a form with name, email, phone, address and city inputs, three check boxes,
 * several icons and helper text views, and an included header binding. It also carries a bank
 * details model and a KYC details model for subclasses.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import api.model.BankDetailModel;
import api.model.KycDetailModel;

public abstract class EditFormBinding extends ViewDataBinding {
    public final EditText nameInput;

    public final TextView nameLabel;

    public final CheckBox agreeCheck;

    public final ImageView avatarView;

    public final EditText emailInput;

    public final EditText phoneInput;

    public final TextView phoneLabel;

    public final ImageView clearIcon;

    public final EditText addressInput;

    public final EditText cityInput;

    public final ImageView countryIcon;

    public final CheckBox newsCheck;

    public final CheckBox termsCheck;

    public final TextView errorText;

    /**
     * Child binding of the included header layout; the constructor registers it as contained, so
     * rebind requests from it are routed through this binding.
     */
    public final AvatarCardBinding includedHeader;

    public final TextView hintText;

    public final TextView captionText;

    public final TextView footerText;

    public final TextView linkText;

    public final TextView counterText;

    /**
     * setFormState() takes BankDetails and setFormModel() takes KycDetails, the types of these two
     * fields; the setter names do not follow the type names.
     */
    public BankDetailModel.BankDetails bankDetails;
    public KycDetailModel.KycDetails kycDetails;

    /**
     * Arguments must arrive in exactly this order, and each view is stored under the field of the
     * same name. A null includedHeader skips only the containment step.
     */
    public EditFormBinding(Object bindingComponent, View root, int localFieldCount, EditText nameInput, TextView nameLabel,
                              CheckBox agreeCheck, ImageView avatarView, EditText emailInput, EditText phoneInput, TextView phoneLabel,
                              ImageView clearIcon, EditText addressInput, EditText cityInput, ImageView countryIcon, CheckBox newsCheck, CheckBox termsCheck,
                              TextView errorText, AvatarCardBinding includedHeader, TextView hintText, TextView captionText, TextView footerText, TextView linkText,
                              TextView counterText) {
        super(bindingComponent, root, localFieldCount);
        this.nameInput = nameInput;
        this.nameLabel = nameLabel;
        this.agreeCheck = agreeCheck;
        this.avatarView = avatarView;
        this.emailInput = emailInput;
        this.phoneInput = phoneInput;
        this.phoneLabel = phoneLabel;
        this.clearIcon = clearIcon;
        this.addressInput = addressInput;
        this.cityInput = cityInput;
        this.countryIcon = countryIcon;
        this.newsCheck = newsCheck;
        this.termsCheck = termsCheck;
        this.errorText = errorText;
        this.includedHeader = includedHeader;
        if (includedHeader != null) {
            setContainedBinding(includedHeader);
        }
        this.hintText = hintText;
        this.captionText = captionText;
        this.footerText = footerText;
        this.linkText = linkText;
        this.counterText = counterText;
    }

    public abstract void setFormModel(KycDetailModel.KycDetails formModel);

    public abstract void setFormState(BankDetailModel.BankDetails formState);
}
