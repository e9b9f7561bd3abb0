/*
 * Gives typed access to the positive and negative buttons of the dialog_connect_fb layout,
 * attaching a binding to a view that is already inflated rather than inflating one.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ConnectFbDialogBindingBase extends androidx.databinding.ViewDataBinding  {

    @NonNull
    public final android.widget.Button negativeButton;
    @NonNull
    public final android.widget.Button positiveButton;

    public ConnectFbDialogBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button positiveButton
        , android.widget.Button negativeButton
        , android.widget.ImageView icon
        , android.widget.TextView messageText
    ) {
        // ViewDataBinding records the component, root and local field count before the two buttons
        // are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.negativeButton = negativeButton;
        this.positiveButton = positiveButton;
    }
    @NonNull
    public static ConnectFbDialogBindingBase bind(@NonNull View view) {
        // Binds view, which must be the root of dialog_connect_fb, with the default binding
        // component and narrows the result to this type.
        return (ConnectFbDialogBindingBase) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view,
            com.telnonex.R.layout.dialog_connect_fb);
    }
}
