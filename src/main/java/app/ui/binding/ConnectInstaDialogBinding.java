/*
 * Holds typed references to views of the dialog_connect_insta layout and binds an already inflated
 * view of that layout through the data binding library.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

import com.telnonex.R;

public abstract class ConnectInstaDialogBinding extends ViewDataBinding {

  public final AppCompatCheckBox checkBox;
  public final EditText editText;
  public final TextView text;


    /**
     * Of the six views passed in, only the edit text, the check box and the last text view are
     * stored; editText comes before checkBox in the argument order.
     */
    public ConnectInstaDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText editText
        , AppCompatCheckBox checkBox
        , TextView headText
        , ImageView imageView
        , TextView messageText
        , TextView text
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.editText = editText;
        this.text = text;
    }

    /**
     * The cast assumes the binding registered for dialog_connect_insta extends this class; the
     * default binding component is used.
     */
    public static ConnectInstaDialogBinding bindLayout(View root) {
        return (ConnectInstaDialogBinding) ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), root, R.layout.dialog_connect_insta);
    }
}
