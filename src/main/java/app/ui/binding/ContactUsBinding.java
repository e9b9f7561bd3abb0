/*
 * Binds a contact form of three text fields and a send button to a ContactUsViewModel in both
 * directions. executeBindings copies the view model's email, message and name LiveData into the
 * fields, while the three inverse listeners write typed text back into that LiveData. Changes
 * reach the binding through setViewModel and onFieldChange, which set bits in mDirtyFlags and
 * request a rebind; executeBindings then takes and clears those bits. The send button reaches
 * onClick, which validates the stored values in a fixed order and posts them as JSON through the
 * API service. An included toolbar binding is kept in step for lifecycle owner, invalidation and
 * pending work.
 */
package app.ui.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.Patterns;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.telnonex.R;

import org.json.JSONObject;

import app.account.SendMessageCallback;
import app.account.ContactUsViewModel;
import app.ui.generated.callback.OnClickListener;
import app.network.api.ApiServiceProvider;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ContactUsBinding extends EditFieldsBinding implements OnClickListener.Listener {
  /**
   * Six binding slots; slot 0, the root, includes the toolbar_with_back layout, and that layout's
   * binding is placed in slot 5.
   */
  public static final ViewDataBinding.IncludedLayouts INCLUDES;

  /**
   * Null because every bound view here is located through its layout tag, so no view id has to be
   * mapped to a slot.
   */
  public static final SparseIntArray VIEW_IDS;

  /**
   * Runs when the user edits firstInput and copies its text into viewModel.email; nothing is
   * written if the view model or its email LiveData is null. The resulting LiveData change can set
   * bit 0x2 and schedule a rebind, but the adapter's setText leaves the field alone when the text
   * already matches, so the edit does not loop back into the view.
   */
  public InverseBindingListener emailListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String emailValue = TextViewBindingAdapter.getTextString(firstInput);
            ContactUsViewModel viewModel = ContactUsBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            androidx.lifecycle.MutableLiveData<String> viewModelEmail = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelEmail = viewModel.email;
                // viewModel.email != null
                boolean viewModelEmailJavaLangObjectNull = false;

                viewModelEmailJavaLangObjectNull = (viewModelEmail) != (null);
                if (viewModelEmailJavaLangObjectNull) {
                    viewModelEmail.setValue(emailValue);
                }
            }
        }
    };

  /**
   * Same flow as emailListener, reading secondInput and writing viewModel.message.
   */
  public InverseBindingListener messageListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String messageValue = TextViewBindingAdapter.getTextString(secondInput);
            ContactUsViewModel viewModel = ContactUsBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            androidx.lifecycle.MutableLiveData<String> viewModelMessage = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelMessage = viewModel.message;
                // viewModel.message != null
                boolean viewModelMessageJavaLangObjectNull = false;

                viewModelMessageJavaLangObjectNull = (viewModelMessage) != (null);
                if (viewModelMessageJavaLangObjectNull) {
                    viewModelMessage.setValue(messageValue);
                }
            }
        }
    };

  /**
   * Same flow as emailListener, reading thirdInput and writing viewModel.name.
   */
  public InverseBindingListener nameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String nameValue = TextViewBindingAdapter.getTextString(thirdInput);
            ContactUsViewModel viewModel = ContactUsBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            androidx.lifecycle.MutableLiveData<String> viewModelName = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelName = viewModel.name;
                // viewModel.name != null
                boolean viewModelNameJavaLangObjectNull = false;

                viewModelNameJavaLangObjectNull = (viewModelName) != (null);
                if (viewModelNameJavaLangObjectNull) {
                    viewModelName.setValue(nameValue);
                }
            }
        }
    };

  // Bits: 0x1 message, 0x2 email, 0x4 toolbar, 0x8 name, 0x10 viewModel, 0x20 first bind.
  public long mDirtyFlags = -1L;

  /**
   * Gets sendClickListener on the first bind only.
   */
  public final Button sendButton;

  public final ConstraintLayout root;

  /**
   * Built once in the constructor and attached in executeBindings when the first-bind bit is set;
   * each click arrives at onClick.
   */
  public final View.OnClickListener sendClickListener;

  static {
    INCLUDES = new ViewDataBinding.IncludedLayouts(6);
    INCLUDES.setIncludes(0, new String[] {"toolbar_with_back"}, new int[] {5}, new int[] {R.layout.toolbar_with_back});
    VIEW_IDS = null;
  }

  public ContactUsBinding(DataBindingComponent bindingComponent, View root) {
    // Maps the inflated layout into six slots once, before the private constructor unpacks them.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, VIEW_IDS));
  }

  // Receives the views mapped once from the layout, indexed by binding slot.
  private ContactUsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // localFieldCount 4 matches the four observed sources handled in onFieldChange: message,
    // email, the included binding and name. The three EditTexts and the included binding from slot
    // 5 are handed to the superclass.
    super(bindingComponent, root, 4, (EditText) bindings[2], (EditText) bindings[3], (EditText) bindings[1], (AvatarCardBinding) bindings[5]);
    // Clears the tag the library used to find each view during mapping.
    this.firstInput.setTag(null);
    this.secondInput.setTag(null);
    this.thirdInput.setTag(null);
    this.root = ((ConstraintLayout) bindings[0]);
    this.root.setTag(null);
    this.sendButton = ((Button) bindings[4]);
    this.sendButton.setTag(null);
    // Stores this binding on the root view so it can be retrieved from that view later.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // Source id 1 is the only callback id in this binding, and onClick does not check it.
    sendClickListener = new OnClickListener(this, 1);
    // Replaces the initial -1 with the first-bind bit, so the first pass sets all three fields and
    // installs the watchers and click listener.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (innerBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // 24 is the id of the viewModel variable
    if (24 == variableId) {
      setViewModel((ContactUsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(ContactUsViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
        // Bit 0x10 appears in every field mask in executeBindings, so the next pass re-reads and
        // re-registers all three LiveData fields.
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(24);
    // Schedules executeBindings instead of running it now, so several changes can merge into one
    // pass.
    super.requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // Only the first-bind bit 0x20 is set; every field mask in executeBindings contains
            // 0x20, so fields, watchers and listener are all refreshed, and the included binding
            // is invalidated as well.
            mDirtyFlags = 32L;
    }
    innerBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    // Local ids 0, 1 and 3 are the LiveData slots registered in executeBindings and id 2 belongs
    // to the included toolbar binding; returning true asks the library to rebind, false ignores
    // the change.
    switch (localFieldId) {
        case 0 :
            return onChangeViewModelMessage((androidx.lifecycle.MutableLiveData) object, fieldId);
        case 1 :
            return onChangeViewModelEmail((androidx.lifecycle.MutableLiveData) object, fieldId);
        case 2 :
            return onChangeInnerBinding((AvatarCardBinding) object, fieldId);
        case 3 :
            return onChangeViewModelName((androidx.lifecycle.MutableLiveData) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelMessage(androidx.lifecycle.MutableLiveData object, int fieldId) {
    // Only field id 0 marks the message bit; any other id returns false and triggers no rebind.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelEmail(androidx.lifecycle.MutableLiveData object, int fieldId) {
    // Same rule as for message, marking the email bit 0x2.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeInnerBinding(AvatarCardBinding object, int fieldId) {
    // Same rule, marking the toolbar bit 0x4.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelName(androidx.lifecycle.MutableLiveData object, int fieldId) {
    // Same rule, marking the name bit 0x8.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The included binding gets the same owner, so its LiveData observers follow this binding's
    // lifecycle.
    this.innerBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    // The try lets checked exceptions from the JSON calls leave a method that declares none, by
    // passing them to sneakyThrow.
    try {
      ContactUsViewModel viewModel = this.viewModel;
      // A click before a view model is set does nothing.
      if (viewModel != null) {
        CharSequence viewModelNameGet = viewModel.name.getValue();
        if (viewModelNameGet == null || viewModelNameGet.length() == 0) {
          Toast.makeText(viewModel.context, "Please enter name!", Toast.LENGTH_SHORT).show();
        } else {
          CharSequence viewModelEmailGet = viewModel.email.getValue();
          if (viewModelEmailGet == null || viewModelEmailGet.length() == 0) {
            Toast.makeText(viewModel.context, "Please enter email!", Toast.LENGTH_SHORT).show();
          } else if (!Patterns.EMAIL_ADDRESS.matcher(String.valueOf(viewModel.email.getValue())).matches()) {
            Toast.makeText(viewModel.context, "Please enter valid email!", Toast.LENGTH_SHORT).show();
          } else {
            CharSequence viewModelMessageGet = viewModel.message.getValue();
            if (viewModelMessageGet == null || viewModelMessageGet.length() == 0) {
              Toast.makeText(viewModel.context, "Please enter message!", Toast.LENGTH_SHORT).show();
            } else {
              // Loading is switched on before the request is built; setValue must run on the main
              // thread, which is where click callbacks arrive.
              viewModel.getLoading().setValue(Boolean.TRUE);
              // The body holds a fixed subject of ContactUs plus user_email, message and username,
              // each the string form of the matching LiveData value.
              JSONObject object = new JSONObject();
              object.put("subject", "ContactUs");
              object.put("user_email", String.valueOf(viewModel.email.getValue()));
              object.put("message", String.valueOf(viewModel.message.getValue()));
              object.put("username", String.valueOf(viewModel.name.getValue()));
              RequestBody.Companion requestBodyFactory = RequestBody.Companion;
              String body = object.toString();
              RequestBody requestBody = requestBodyFactory.create(body, MediaType.Companion.get("application/json; charset=utf-8"));
              // The call is queued and runs asynchronously; SendMessageCallback is given the view
              // model so it can act on the result.
              ApiServiceProvider.getService().sendContactUs(requestBody).enqueue(new SendMessageCallback(viewModel));
            }
          }
        }
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Takes and clears the dirty bits under the lock, so changes that arrive during this pass set
    // fresh bits and cause another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ContactUsViewModel viewModel = this.viewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;
    String viewModelEmailGet = null;
    androidx.lifecycle.MutableLiveData<String> viewModelEmail = null;
    String viewModelMessageGet = null;
    androidx.lifecycle.MutableLiveData<String> viewModelMessage = null;
    String viewModelNameGet = null;
    androidx.lifecycle.MutableLiveData<String> viewModelName = null;

    // 0x3b is every bit except the toolbar bit 0x4, which only needs the included binding's own
    // pass at the end.
    if ((dirtyFlags & 0x3bL) != 0) {
            viewModelJavaLangObjectNull = (viewModel) != (null);
        // 0x31 covers first bind, view model and message. Example: after setViewModel the flags
        // are 0x10, so all three blocks run; after typing into the email field only 0x2 is set, so
        // only the two 0x32 blocks run.
        if ((dirtyFlags & 0x31L) != 0) {
                if (viewModelJavaLangObjectNull) {
                    viewModelMessage = viewModel.message;
                }
                // Registers the message LiveData under local id 0, or drops the previous
                // registration when it is null, so later changes reach onChangeViewModelMessage.
                updateLiveDataRegistration(0, viewModelMessage);

                if (viewModelMessage != null) {
                    viewModelMessageGet = viewModelMessage.getValue();
                }
        }
        if ((dirtyFlags & 0x32L) != 0) {
                if (viewModelJavaLangObjectNull) {
                    viewModelEmail = viewModel.email;
                }
                updateLiveDataRegistration(1, viewModelEmail);

                if (viewModelEmail != null) {
                    viewModelEmailGet = viewModelEmail.getValue();
                }
        }
        if ((dirtyFlags & 0x38L) != 0) {
                if (viewModelJavaLangObjectNull) {
                    viewModelName = viewModel.name;
                }
                updateLiveDataRegistration(3, viewModelName);

                if (viewModelName != null) {
                    viewModelNameGet = viewModelName.getValue();
                }
        }
    }
    if ((dirtyFlags & 0x32L) != 0) {
        // With no view model the value stays null and the field is cleared.
        TextViewBindingAdapter.setText(this.firstInput, viewModelEmailGet);
    }
    if ((dirtyFlags & 0x20L) != 0) {
        // Watchers and the click listener are attached only on the first bind; later passes keep
        // them in place.
        TextViewBindingAdapter.setTextWatcher(this.firstInput, null, null, null, emailListener);
        TextViewBindingAdapter.setTextWatcher(this.secondInput, null, null, null, messageListener);
        TextViewBindingAdapter.setTextWatcher(this.thirdInput, null, null, null, nameListener);
        this.sendButton.setOnClickListener(sendClickListener);
    }
    if ((dirtyFlags & 0x31L) != 0) {
        TextViewBindingAdapter.setText(this.secondInput, viewModelMessageGet);
    }
    if ((dirtyFlags & 0x38L) != 0) {
        TextViewBindingAdapter.setText(this.thirdInput, viewModelNameGet);
    }
    // Runs the included toolbar binding's pending work on every pass, whether or not bit 0x4 is
    // set.
    executeBindingsOn(innerBinding);
  }

  // Rethrows checked exceptions (such as JSONException) without declaring them.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased at runtime, so the original throwable leaves unchanged; the
    // RuntimeException return type only lets callers write throw.
    throw (T) thrown;
  }
}
