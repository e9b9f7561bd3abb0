/*
 * Abstract binding for the raw_resubmit_draft layout that keeps two text views, a title and a
 * subtitle, from the views a concrete subclass passes in, with a static inflate for that layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telnonex.R;

abstract public class ResubmitDraftBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView subtitleView;
    @NonNull
    public final AppCompatTextView titleView;

    public ResubmitDraftBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout, AppCompatTextView titleTv, AppCompatTextView subtitleText
        , AppCompatTextView rewardPointTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleTv;
        // subtitleView is taken from the rewardPointTv argument, the fourth view passed in.
        this.subtitleView = rewardPointTv;
    }
    /**
     * Follows the same inflation path as the other static inflate methods: the default
     * DataBindingComponent, then a cast to this type.
     */
    @NonNull
    public static ResubmitDraftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ResubmitDraftBinding) ViewDataBinding.inflateInternal(inflater, R.layout.raw_resubmit_draft, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
