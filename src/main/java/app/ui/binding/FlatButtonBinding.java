/*
 * Abstract binding that keeps a FlatButton and a nullable LanguageAdapter view model;
 * LanguageEditBinding implements setViewModel to store the adapter and schedule a rebind.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.campaign.adapter.LanguageAdapter;
import com.telnonex.customviews.FlatButton;

abstract public class FlatButtonBinding extends ViewDataBinding {

    @NonNull
    public final FlatButton button;

    public FlatButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FlatButton editLanguageBtn) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = editLanguageBtn;
    }
    /**
     * Null is accepted and stored as is.
     */
    public abstract void setViewModel(@Nullable LanguageAdapter ViewModel);

    @Nullable
    public LanguageAdapter viewModel;
}
