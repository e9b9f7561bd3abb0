/*
 * Abstract binding that stores one RadioButton and leaves setModel() to subclasses. mModel is a
 * public, non-final field that holds the item and is null until assigned.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RadioButton;

import androidx.databinding.ViewDataBinding;

import api.model.UserDetailItemItem;

/**
 * Single radio button bound to a UserDetailItemItem.
 */
public abstract class RadioItemBaseBinding extends ViewDataBinding {

    public final RadioButton radioButton;
    public UserDetailItemItem mModel;

    public RadioItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RadioButton radioButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.radioButton = radioButton;
    }

    public abstract void setModel(UserDetailItemItem Model);

}
