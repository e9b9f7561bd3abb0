package app.ui.binding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

/**
 * Base for screens with a single EditText under an included back toolbar.
 */
public abstract class EditTextBindingBase extends ViewDataBinding {

    public final EditText editText;
    public final AvatarCardBinding toolbar;

    public EditTextBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , EditText editText
        , AvatarCardBinding toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editText = editText;
        this.toolbar = toolbar;
        // The included toolbar binding may be absent. When present, it is pointed back at this
        // binding through mContainingBinding.
        if(this.toolbar != null) {
            setContainedBinding(this.toolbar);
        }
    }

}
