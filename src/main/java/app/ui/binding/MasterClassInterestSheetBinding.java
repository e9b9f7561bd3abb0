/*
 * Abstract binding for the bottomsheet_masterclass_shown_interest layout that holds its title,
 * subtitle and action text views as public fields, with a static inflate helper.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telnonex.R;

public abstract class MasterClassInterestSheetBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView actionView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView subtitleView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleView;

    public MasterClassInterestSheetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView iconView, androidx.appcompat.widget.AppCompatTextView titleView, androidx.appcompat.widget.AppCompatTextView subtitleView, androidx.appcompat.widget.AppCompatTextView actionView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.actionView = actionView;
    }

    @NonNull
    public static MasterClassInterestSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and without attaching, so the caller has to place the
        // returned root view itself; the default binding component is used.
        return (MasterClassInterestSheetBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bottomsheet_masterclass_shown_interest,
            null, false, DataBindingUtil.getDefaultComponent());
    }

}
