/*
 * Binds a form screen to two models plus an included toolbar_with_back layout held as
 * includedHeader. BankDetails comes through setFormState (variable 8, bit 0x2) and KycDetails
 * through setFormModel (variable 40, bit 0x4). Each setter stores its model, sets its bit,
 * notifies observers and requests a rebind; invalidateAll sets 0x8 and also invalidates the
 * header. executeBindings reads and clears the bits under the lock and copies model values into
 * locals. It then writes text and check states only for the groups whose bits are set, and finally
 * runs the header's bindings.
 */
package app.ui.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import api.model.BankDetailModel.BankDetails;
import api.model.KycDetailModel.KycDetails;

import com.telnonex.R;

public class KycFormBinding extends EditFormBinding {

    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewsWithIds;
    public final LinearLayout rootLayout;
    public long dirtyFlags = -1;

    static {
        // 21 slots in total. The root at slot 0 includes toolbar_with_back, and that layout's
        // binding lands in slot 12.
        includes = new ViewDataBinding.IncludedLayouts(21);
        includes.setIncludes(0,
                new String[]{"toolbar_with_back"},
                new int[]{12},
                new int[]{R.layout.toolbar_with_back});
        // Slots 13 to 20 are found by id. Slot 0 is the root, and slots 1 to 11 are the inputs,
        // checks and texts written by executeBindings, located by their layout tags.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.gsttitle, 13);
        viewsWithIds.put(R.id.terms_conditionbtn, 14);
        viewsWithIds.put(R.id.uploadPanIdentity, 15);
        viewsWithIds.put(R.id.panimg, 16);
        viewsWithIds.put(R.id.uploadIdentity, 17);
        viewsWithIds.put(R.id.identityimg, 18);
        viewsWithIds.put(R.id.uploadBankIdentity, 19);
        viewsWithIds.put(R.id.bankimg, 20);
    }

    public KycFormBinding(DataBindingComponent bindingComponent, View root) {
        // 21 matches the IncludedLayouts size above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, includes, viewsWithIds));
    }

    // bindings holds the views found in the layout, indexed as in viewsWithIds
    private KycFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the count of observed local fields: the included header, local field 0. The
        // arguments follow the parent constructor's parameter order, not slot order.
        super(bindingComponent, root, 1
                , (EditText) bindings[3]
                , (TextView) bindings[5]
                , (CheckBox) bindings[9]
                , (ImageView) bindings[20]
                , (EditText) bindings[2]
                , (EditText) bindings[6]
                , (TextView) bindings[13]
                , (ImageView) bindings[18]
                , (EditText) bindings[4]
                , (EditText) bindings[1]
                , (ImageView) bindings[16]
                , (CheckBox) bindings[8]
                , (CheckBox) bindings[7]
                , (TextView) bindings[14]
                , (AvatarCardBinding) bindings[12]
                , (TextView) bindings[19]
                , (TextView) bindings[17]
                , (TextView) bindings[15]
                , (TextView) bindings[11]
                , (TextView) bindings[10]
        );
        // The root and the views written by executeBindings have their layout tags cleared once
        // they are mapped.
        this.addressInput.setTag(null);
        this.agreeCheck.setTag(null);
        this.cityInput.setTag(null);
        this.counterText.setTag(null);
        this.emailInput.setTag(null);
        this.linkText.setTag(null);
        this.nameInput.setTag(null);
        this.nameLabel.setTag(null);
        this.newsCheck.setTag(null);
        this.phoneInput.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.termsCheck.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 is part of both masks, 0xa and 0xc, so a full rebind rewrites both the bank
            // group and the details group.
            dirtyFlags = 0x8L;
        }
        // The header is invalidated along with the form.
        includedHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Still pending if the header has work, even when this form's own bits are clear.
        return includedHeader.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only ids 8 and 40 are accepted; any other id returns false and changes nothing.
        if (8 == variableId) {
            // A value of another type for this id fails the cast with a ClassCastException.
            setFormState((BankDetails) variable);
        } else if (40 == variableId) {
            setFormModel((KycDetails) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFormState(BankDetails formState) {
        // The model is stored before the bit is set, so the rebind requested below reads the new
        // value.
        this.bankDetails = formState;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setFormModel(KycDetails formModel) {
        this.kycDetails = formModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the header observes the same lifecycle.
        includedHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIncludedHeader((AvatarCardBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIncludedHeader(AvatarCardBinding IncludedHeader, int fieldId) {
        // Only fieldId 0 from the header sets bit 0x1. executeBindings runs the header on every
        // pass regardless of this bit.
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
        long dirtyFlags;
        // Copy then clear under the lock, so a setter called during the pass sets bits for the
        // next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BankDetails formState = this.bankDetails;
        KycDetails formModel = this.kycDetails;
        boolean formStateAgreed = false;
        String formStateLabel = null;
        String formStateCity = null;
        String formStateAddress = null;
        String formStateName = null;
        String formStateEmail = null;
        boolean formStateTermsAccepted = false;
        boolean formStateNewsOptIn = false;
        String formStatePhone = null;
        // 0xa is 0x2|0x8: a bank model change or a full rebind. For example, setFormState alone
        // leaves the flags at 0x2; 0x2 & 0xa = 2, so this group runs, while 0x2 & 0xc = 0, so the
        // details group is skipped.
        if ((dirtyFlags & 0xaL) != 0 && formState != null) {
            // Getters and views pair as written here: account type goes to nameLabel, holder name
            // to cityInput, IFSC code to addressInput, account number to nameInput, bank name to
            // emailInput and GST number to phoneInput. Among the checkboxes, agree goes to
            // agreeCheck, service tax to termsCheck and GST registered to newsCheck.
            formStateLabel = formState.getAccountType();
            formStateCity = formState.getAccountHolderName();
            formStateAddress = formState.getIfscCode();
            formStateName = formState.getAccountNo();
            formStateEmail = formState.getBankName();
            formStateAgreed = formState.getAgreeToTerms();
            formStateTermsAccepted = formState.getServiceTaxApplicable();
            formStateNewsOptIn = formState.getGstRegistered();
            formStatePhone = formState.getGstNumber();
        }
        String formModelLink = null;
        String formModelCounter = null;
        // 0xc is 0x4|0x8: a details model change or a full rebind. A null model leaves both
        // strings null.
        if ((dirtyFlags & 0xcL) != 0 && formModel != null) {
            formModelLink = formModel.getBankVerificationType();
            formModelCounter = formModel.getIdentityVerificationType();
        }
        // This group is written under the same mask as its reads. With a null bank model every
        // text here is set to null and every box unchecked.
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.emailInput, formStateEmail);
            TextViewBindingAdapter.setText(this.cityInput, formStateCity);
            CompoundButtonBindingAdapter.setChecked(this.agreeCheck, formStateAgreed);
            TextViewBindingAdapter.setText(this.nameInput, formStateName);
            TextViewBindingAdapter.setText(this.phoneInput, formStatePhone);
            TextViewBindingAdapter.setText(this.addressInput, formStateAddress);
            TextViewBindingAdapter.setText(this.nameLabel, formStateLabel);
            CompoundButtonBindingAdapter.setChecked(this.newsCheck, formStateNewsOptIn);
            CompoundButtonBindingAdapter.setChecked(this.termsCheck, formStateTermsAccepted);
        }
        // linkText gets the bank verification type and counterText the identity verification type.
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.linkText, formModelLink);
            TextViewBindingAdapter.setText(this.counterText, formModelCounter);
        }
        // Runs on every pass, whatever bits were set, so header changes are applied even when the
        // form itself is unchanged.
        executeBindingsOn(includedHeader);
    }
}
