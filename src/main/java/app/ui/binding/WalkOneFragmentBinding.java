/*
 * Keeps the title and subtitle texts of an inflated fragment_walk_one view and binds such a view;
 * the icon passed to the constructor is not stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.telnonex.R;

public abstract class WalkOneFragmentBinding extends ViewDataBinding {

  public final TextView subtitleText;
  public final TextView titleText;


    public WalkOneFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon
        , TextView subtitleText
        , TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    /**
     * The cast assumes the binding registered for fragment_walk_one extends this class.
     */
    public static WalkOneFragmentBinding bindLayout(View view) {
        return (WalkOneFragmentBinding) ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_walk_one);
    }
}
