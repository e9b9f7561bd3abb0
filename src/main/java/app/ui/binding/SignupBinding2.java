/*
 * Two-way binding for a signup form backed by a SignupViewModel: seven LiveData fields feed three
 * EditTexts, two CheckBoxes and two RadioButtons, and inverse listeners write user edits back into
 * those fields. Each LiveData is observed under local field id 0 to 6, and a change sets dirty bit
 * 1<<id; setViewModel sets 0x80 and invalidateAll sets 0x100. executeBindings re-reads only fields
 * whose bits are set, refreshes their views, and attaches listeners on a full refresh. A click on
 * the submit button checks the values in order and, when all pass, posts a JSON signup request.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;
import android.app.Application;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import android.util.Patterns;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.account.SignupCallback;
import app.account.SignupViewModel;
import app.network.api.ApiServiceProvider;
import app.ui.generated.callback.OnClickListener;

import com.telnonex.R;

import java.util.regex.Pattern;

import org.json.JSONObject;

public class SignupBinding2 extends SignupBinding implements OnClickListener.Listener {

    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Slots 9 to 11 are found by these ids, and mapBindings fills slots 0 to 8 from the
        // layout, hence the count of 12.
        viewIds.put(R.id.signup_rg, 9);
        viewIds.put(R.id.terms_conditionbtn, 10);
        viewIds.put(R.id.signup_signinbtn, 11);
    }

    public final ScrollView mboundView0;
    /**
     * Created once in the constructor and attached to submitButton on each full refresh.
     */
    public final View.OnClickListener mCallback1;
    // Inverse binding listeners: copy the view state back into the view model
    public androidx.databinding.InverseBindingListener nameListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes nameInput's text into hint. Nothing is stored while the view model or hint is
            // null, so edits made before setViewModel are lost.
            String text = TextViewBindingAdapter.getTextString(nameInput);
            SignupViewModel viewModel = SignupBinding2.this.mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<String> viewModelHint = viewModel.hint;
                if (viewModelHint != null) {
                    viewModelHint.setValue(text);
                }
            }
        }
    };
    public androidx.databinding.InverseBindingListener emailListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // emailInput's text goes into subtitle, which onClick checks first and rejects when
            // empty.
            String text = TextViewBindingAdapter.getTextString(emailInput);
            SignupViewModel viewModel = SignupBinding2.this.mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<String> viewModelSubtitle = viewModel.subtitle;
                if (viewModelSubtitle != null) {
                    viewModelSubtitle.setValue(text);
                }
            }
        }
    };
    public androidx.databinding.InverseBindingListener phoneListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // passwordInput's text goes into actionText, which onClick parses as the phone number.
            String text = TextViewBindingAdapter.getTextString(passwordInput);
            SignupViewModel viewModel = SignupBinding2.this.mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<String> viewModelActionText = viewModel.actionText;
                if (viewModelActionText != null) {
                    viewModelActionText.setValue(text);
                }
            }
        }
    };
    public androidx.databinding.InverseBindingListener over18Listener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // termsCheckBox's state goes into isVisible, which onClick requires to be true.
            boolean over18InputIsChecked = termsCheckBox.isChecked();
            SignupViewModel viewModel = SignupBinding2.this.mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<Boolean> viewModelIsVisible = viewModel.isVisible;
                if (viewModelIsVisible != null) {
                    viewModelIsVisible.setValue(over18InputIsChecked);
                }
            }
        }
    };
    public androidx.databinding.InverseBindingListener optInListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // maleRadio's state goes into isValid; onClick does not read isValid.
            boolean optInNewsLetterInputIsChecked = maleRadio.isChecked();
            SignupViewModel viewModel = SignupBinding2.this.mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<Boolean> viewModelIsValid = viewModel.isValid;
                if (viewModelIsValid != null) {
                    viewModelIsValid.setValue(optInNewsLetterInputIsChecked);
                }
            }
        }
    };
    public androidx.databinding.InverseBindingListener promoListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // femaleRadio's state goes into isChecked, which onClick also does not read.
            boolean promoInputIsChecked = femaleRadio.isChecked();
            SignupViewModel viewModel = SignupBinding2.this.mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<Boolean> viewModelIsChecked = viewModel.isChecked;
                if (viewModelIsChecked != null) {
                    viewModelIsChecked.setValue(promoInputIsChecked);
                }
            }
        }
    };
    public androidx.databinding.InverseBindingListener termsListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // newsletterCheckBox's state goes into isLoading, which onClick requires to be true as
            // its last check.
            boolean termsInputIsChecked = newsletterCheckBox.isChecked();
            SignupViewModel viewModel = SignupBinding2.this.mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<Boolean> viewModelIsLoading = viewModel.isLoading;
                if (viewModelIsLoading != null) {
                    viewModelIsLoading.setValue(termsInputIsChecked);
                }
            }
        }
    };
    /**
     * Bits 0x1 to 0x40 stand for local fields 0 to 6: actionText, isVisible, isLoading, hint,
     * isChecked, subtitle and isValid. 0x80 marks a replaced view model and 0x100 a full refresh.
     * The initial -1 is overwritten with 0x100 by invalidateAll in the constructor.
     */
    public long mDirtyFlags = -1L;

    public SignupBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, viewIds));
    }

    private SignupBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observed local fields, matching ids 0 to 6 in
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 7
                , (Button) bindings[8]
                , (EditText) bindings[2]
                , (EditText) bindings[1]
                , (EditText) bindings[3]
                , (CheckBox) bindings[7]
                , (RadioButton) bindings[5]
                , (RadioButton) bindings[4]
                , (RadioGroup) bindings[9]
                , (TextView) bindings[11]
                , (CheckBox) bindings[6]
                , (TextView) bindings[10]
        );

        this.mboundView0 = (ScrollView) bindings[0];
        // Clears the tags mapBindings used to locate each bound view.
        this.mboundView0.setTag(null);
        this.submitButton.setTag(null);
        this.nameInput.setTag(null);
        this.emailInput.setTag(null);
        this.passwordInput.setTag(null);
        this.termsCheckBox.setTag(null);
        this.maleRadio.setTag(null);
        this.femaleRadio.setTag(null);
        this.newsletterCheckBox.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // onClick ignores the source id 1 because this is the only click callback.
        mCallback1 = new OnClickListener(this, 1);
        // Sets 0x100, which lies in every mask, so the first pass reads every field and attaches
        // every listener.
        invalidateAll();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // The checks run in a fixed order, and the first failure shows one short toast and stops.
        // An empty subtitle gives enter_name, an empty or non-matching hint gives
        // enter_valid_email, and an empty or out-of-range actionText gives
        // enter_valid_phone_number. A false isVisible or a false isLoading each gives its own
        // toast.
        try {
            SignupViewModel viewModel = this.mViewModel;
            // With no view model set, the click does nothing.
            if (viewModel != null) {
                CharSequence subtitle = viewModel.subtitle.getValue();
                if (subtitle == null || subtitle.length() == 0) {
                    Application application = viewModel.application;
                    Toast.makeText(application, application.getResources().getString(R.string.enter_name),
                            Toast.LENGTH_SHORT).show();
                } else {
                    CharSequence hint = viewModel.hint.getValue();
                    if (hint != null && hint.length() != 0) {
                        // matches() requires the whole hint to fit the pattern, not just a part of
                        // it.
                        Pattern pattern = Patterns.EMAIL_ADDRESS;
                        String email = viewModel.hint.getValue();
                        // checkNotNull throws NullPointerException on null. hint was just read as
                        // non-empty, so it fails only if the value changed between the two reads.
                        kotlin.jvm.internal.Intrinsics.checkNotNull(email);
                        if (pattern.matcher(email).matches()) {
                            CharSequence actionText = viewModel.actionText.getValue();
                            if (actionText != null && actionText.length() != 0) {
                                String phone = viewModel.actionText.getValue();
                                kotlin.jvm.internal.Intrinsics.checkNotNull(phone);
                                // The field takes digits only (fragment_signup.xml), so this
                                // throws NumberFormatException only for numbers beyond the long
                                // range. Such input then falls through to the phone toast.
                                long actionTextLong;
                                try {
                                    // For example, 9876543210 is inside the range and passes,
                                    // while 0123456789 parses to 123456789 and falls to the phone
                                    // toast.
                                    actionTextLong = Long.parseLong(phone);
                                } catch (NumberFormatException nfe) {
                                    actionTextLong = 0L;
                                }
                                // only ten-digit numbers from 4000000000 upwards are accepted
                                if (actionTextLong >= 4000000000L && actionTextLong <= 9999999999L) {
                                    Boolean over18 = viewModel.isVisible.getValue();
                                    // A null isVisible throws here instead of showing a toast, and
                                    // the throwable leaves onClick through the catch below.
                                    kotlin.jvm.internal.Intrinsics.checkNotNull(over18);
                                    if (!over18) {
                                        Application application = viewModel.application;
                                        Toast.makeText(application,
                                                application.getResources().getString(R.string.are_you_over_18),
                                                Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    Boolean termsAccepted = viewModel.isLoading.getValue();
                                    kotlin.jvm.internal.Intrinsics.checkNotNull(termsAccepted);
                                    if (!termsAccepted) {
                                        Application application = viewModel.application;
                                        Toast.makeText(application,
                                                application.getResources().getString(R.string.accept_tc)
                                                        + " Terms & Conditions", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    // The loading value is set through getLoading() before the
                                    // request is built and sent.
                                    viewModel.getLoading().setValue(Boolean.TRUE);
                                    // Builds a user object holding role influencer, name from
                                    // subtitle, mobile_number from actionText and email from hint.
                                    // The phone is sent as the entered string, not the parsed
                                    // long.
                                    JSONObject paramObject = new JSONObject();
                                    JSONObject objectParam = new JSONObject();
                                    objectParam.put("role", "influencer");
                                    String name = viewModel.subtitle.getValue();
                                    kotlin.jvm.internal.Intrinsics.checkNotNull(name);
                                    objectParam.put("name", name);
                                    String mobileNumber = viewModel.actionText.getValue();
                                    kotlin.jvm.internal.Intrinsics.checkNotNull(mobileNumber);
                                    objectParam.put("mobile_number", mobileNumber);
                                    String emailValue = viewModel.hint.getValue();
                                    kotlin.jvm.internal.Intrinsics.checkNotNull(emailValue);
                                    objectParam.put("email", emailValue);
                                    paramObject.put("user", objectParam);
                                    okhttp3.RequestBody.Companion requestBodyFactory = okhttp3.RequestBody.Companion;
                                    String param = paramObject.toString();
                                    okhttp3.MediaType.Companion mediaTypeFactory = okhttp3.MediaType.Companion;
                                    // Serializes the JSON and wraps it as a request body with a
                                    // JSON UTF-8 media type.
                                    okhttp3.RequestBody param1 = requestBodyFactory.create(param,
                                            mediaTypeFactory.get("application/json; charset=utf-8"));
                                    // The response goes to a SignupCallback that holds the view
                                    // model, and the return skips the toasts below.
                                    ApiServiceProvider.getService().signup(param1)
                                            .enqueue(new SignupCallback(viewModel));
                                    return;
                                }
                            }
                            // Reached when actionText is empty, fails to parse or lies outside the
                            // range.
                            Application application = viewModel.application;
                            Toast.makeText(application,
                                    application.getResources().getString(R.string.enter_valid_phone_number),
                                    Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    // Reached when hint is empty or fails the email pattern.
                    Application application = viewModel.application;
                    Toast.makeText(application, application.getResources().getString(R.string.enter_valid_email),
                            Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Throwable e) {
            // checked JSON exceptions are passed on unchanged
            throw sneakyThrow(e);
        }
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock, so a field change that arrives during
        // this pass sets a bit for the next one.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SignupViewModel viewModel = this.mViewModel;

        // These defaults, null or false, are what the views get when the view model or a LiveData
        // is null.
        String actionTextValue = null;
        boolean isVisibleValue = false;
        boolean isLoadingValue = false;
        String hintValue = null;
        boolean isCheckedValue = false;
        String subtitleValue = null;
        boolean isValidValue = false;

        LiveData<String> viewModelActionText = null;
        LiveData<Boolean> viewModelIsVisible = null;
        LiveData<Boolean> viewModelIsLoading = null;
        LiveData<String> viewModelHint = null;
        LiveData<Boolean> viewModelIsChecked = null;
        LiveData<String> viewModelSubtitle = null;
        LiveData<Boolean> viewModelIsValid = null;

        // 0x1ff is the union of all nine bits.
        if ((dirtyFlags & 0x1ffL) != 0L) {

            // Each field mask is its own bit plus 0x80 and 0x100, since a new view model or a full
            // refresh makes every field stale. For example, 0x181 is 0x100 | 0x80 | 0x1 for
            // actionText.
            if ((dirtyFlags & 0x181L) != 0L) {
                if (viewModel != null) {
                    viewModelActionText = viewModel.actionText;
                }
                // Registering under id 0 makes later actionText changes reach onFieldChange as
                // local field 0, which sets bit 0x1. After a new view model it points the observer
                // at the new LiveData.
                updateLiveDataRegistration(0, viewModelActionText);
                if (viewModelActionText != null) {
                    actionTextValue = viewModelActionText.getValue();
                }
            }

            if ((dirtyFlags & 0x182L) != 0L) {
                if (viewModel != null) {
                    viewModelIsVisible = viewModel.isVisible;
                }
                updateLiveDataRegistration(1, viewModelIsVisible);
                // safeUnbox turns a null Boolean into false.
                isVisibleValue = ViewDataBinding.safeUnbox(
                        viewModelIsVisible != null ? viewModelIsVisible.getValue() : null);
            }

            if ((dirtyFlags & 0x184L) != 0L) {
                if (viewModel != null) {
                    viewModelIsLoading = viewModel.isLoading;
                }
                updateLiveDataRegistration(2, viewModelIsLoading);
                isLoadingValue = ViewDataBinding.safeUnbox(
                        viewModelIsLoading != null ? viewModelIsLoading.getValue() : null);
            }

            if ((dirtyFlags & 0x188L) != 0L) {
                if (viewModel != null) {
                    viewModelHint = viewModel.hint;
                }
                updateLiveDataRegistration(3, viewModelHint);
                if (viewModelHint != null) {
                    hintValue = viewModelHint.getValue();
                }
            }

            if ((dirtyFlags & 0x190L) != 0L) {
                if (viewModel != null) {
                    viewModelIsChecked = viewModel.isChecked;
                }
                updateLiveDataRegistration(4, viewModelIsChecked);
                isCheckedValue = ViewDataBinding.safeUnbox(
                        viewModelIsChecked != null ? viewModelIsChecked.getValue() : null);
            }

            if ((dirtyFlags & 0x1a0L) != 0L) {
                if (viewModel != null) {
                    viewModelSubtitle = viewModel.subtitle;
                }
                updateLiveDataRegistration(5, viewModelSubtitle);
                if (viewModelSubtitle != null) {
                    subtitleValue = viewModelSubtitle.getValue();
                }
            }

            if ((dirtyFlags & 0x1c0L) != 0L) {
                if (viewModel != null) {
                    viewModelIsValid = viewModel.isValid;
                }
                updateLiveDataRegistration(6, viewModelIsValid);
                isValidValue = ViewDataBinding.safeUnbox(
                        viewModelIsValid != null ? viewModelIsValid.getValue() : null);
            }
        }

        // Only a full refresh attaches the click callback and the seven inverse listeners. A
        // setViewModel alone (0x80) keeps the existing ones, which read mViewModel at the moment
        // they fire.
        if ((dirtyFlags & 0x100L) != 0L) {
            this.submitButton.setOnClickListener(mCallback1);
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, nameListener);
            TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, emailListener);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, phoneListener);
            CompoundButtonBindingAdapter.setListeners(this.termsCheckBox, null, over18Listener);
            CompoundButtonBindingAdapter.setListeners(this.maleRadio, null, optInListener);
            CompoundButtonBindingAdapter.setListeners(this.femaleRadio, null, promoListener);
            CompoundButtonBindingAdapter.setListeners(this.newsletterCheckBox, null, termsListener);
        }
        // Typing in nameInput makes nameListener set hint, the observer sets 0x8, and the next
        // pass passes the same text back. TextViewBindingAdapter.setText returns without touching
        // the view when the text is equal, which keeps the cursor and ends the loop.
        if ((dirtyFlags & 0x188L) != 0L) {
            TextViewBindingAdapter.setText(this.nameInput, hintValue);
        }
        if ((dirtyFlags & 0x1a0L) != 0L) {
            TextViewBindingAdapter.setText(this.emailInput, subtitleValue);
        }
        if ((dirtyFlags & 0x181L) != 0L) {
            TextViewBindingAdapter.setText(this.passwordInput, actionTextValue);
        }
        if ((dirtyFlags & 0x182L) != 0L) {
            // CompoundButtonBindingAdapter.setChecked changes the view only when its state
            // differs, so a checkbox's own write-back does not repeat.
            CompoundButtonBindingAdapter.setChecked(this.termsCheckBox, isVisibleValue);
        }
        if ((dirtyFlags & 0x1c0L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.maleRadio, isValidValue);
        }
        if ((dirtyFlags & 0x190L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.femaleRadio, isCheckedValue);
        }
        if ((dirtyFlags & 0x184L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.newsletterCheckBox, isLoadingValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including the 0x100 left by the constructor before the
            // first pass.
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; 0x100 lies in every mask, so no pending field is skipped.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case sets bit 1<<localFieldId, and returning true tells the base class to schedule
        // a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewmodelActionText((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 1:
                return onChangeViewmodelIsSelected((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeViewmodelIsLoading((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeViewmodelHint((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 4:
                return onChangeViewmodelIsChecked((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 5:
                return onChangeViewmodelSubtitle((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 6:
                return onChangeViewmodelIsValid((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            default:
                return false;
        }
    }

    // A field id of 0 stands for a change of the whole observed value.
    private boolean onChangeViewmodelActionText(androidx.lifecycle.MutableLiveData<String> ViewmodelActionText, int fieldId) {
        // Bit 0x1 makes the next pass re-read actionText and reset passwordInput.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles local field 1, which executeBindings registers to isVisible, so bit 0x2 refreshes
     * termsCheckBox.
     */
    private boolean onChangeViewmodelIsSelected(androidx.lifecycle.MutableLiveData<Boolean> ViewmodelIsSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 refreshes newsletterCheckBox from isLoading.
     */
    private boolean onChangeViewmodelIsLoading(androidx.lifecycle.MutableLiveData<Boolean> ViewmodelIsLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8 refreshes nameInput from hint.
     */
    private boolean onChangeViewmodelHint(androidx.lifecycle.MutableLiveData<String> ViewmodelHint, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10 refreshes femaleRadio from isChecked.
     */
    private boolean onChangeViewmodelIsChecked(androidx.lifecycle.MutableLiveData<Boolean> ViewmodelIsChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x20 refreshes emailInput from subtitle.
     */
    private boolean onChangeViewmodelSubtitle(androidx.lifecycle.MutableLiveData<String> ViewmodelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x40 refreshes maleRadio from isValid.
     */
    private boolean onChangeViewmodelIsValid(androidx.lifecycle.MutableLiveData<Boolean> ViewmodelIsValid, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 73 is the id of the viewmodel variable. setViewModel sends the same id to property
        // listeners.
        if (73 == variableId) {
            setViewModel((SignupViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(SignupViewModel Viewmodel) {
        this.mViewModel = Viewmodel;
        synchronized (this) {
            // ORing 0x80 keeps other pending bits, and the next pass re-reads all seven fields
            // from the new view model.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    /**
     * The cast to T is erased, so the throwable is rethrown as it is, without wrapping. The
     * RuntimeException return type lets callers write throw sneakyThrow(e).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
