/*
 * Abstract binding for the dialog_my_rewards layout that exposes the close button and a nullable
 * rewards adapter field, with a bind helper for a view that has already been inflated.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telnonex.R;
import app.campaign.adapter.RewardsAdapter;

public abstract class DialogMyRewardsBinding extends ViewDataBinding {

    @NonNull
    public final ImageView closeButton;
    @Nullable
    public RewardsAdapter adapter;

    public DialogMyRewardsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView closeButton, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
    }

    public abstract void setItemAdapter(@Nullable RewardsAdapter ItemAdapter);

    @NonNull
    public static DialogMyRewardsBinding bind(@NonNull android.view.View view) {
        // Uses the default binding component and casts the result, so the view must be the root of
        // the dialog_my_rewards layout.
        return (DialogMyRewardsBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_my_rewards);
    }
}
