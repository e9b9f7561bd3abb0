/*
 * Abstract binding for the submit-link dialog that exposes the close image, the link input and the
 * submit button; the helper text view reaches the constructor but is not kept.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telnonex.R;

public abstract class DialogSubmitUrlBinding extends ViewDataBinding {
    public final ImageView closeButton;
    public final EditText linkInput;
    public final Button submitButton;

    public DialogSubmitUrlBinding(Object obj, View view, int i, ImageView imageView,
                                  EditText editText, TextView instaHelperText, Button button) {
        super(obj, view, i);
        this.closeButton = imageView;
        this.linkInput = editText;
        this.submitButton = button;
    }

    /**
     * Binds an already inflated view using the default component; the cast succeeds only when the
     * view was inflated from dialog_submit_url.
     */
    public static DialogSubmitUrlBinding bind(View view) {
        return (DialogSubmitUrlBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view,
                R.layout.dialog_submit_url);
    }
}
