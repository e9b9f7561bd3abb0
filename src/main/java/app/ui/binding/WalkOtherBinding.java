/*
 * Abstract binding for the fragment_walk_other layout that keeps an image and two text views, and
 * can be built from an already inflated view through bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telnonex.R;

abstract public class WalkOtherBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView statusView;

    public WalkOtherBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView statusImg, TextView nameTv, TextView startMiTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = statusImg;
        this.nameView = nameTv;
        this.statusView = startMiTv;
    }
    /**
     * Binds an existing view with the default DataBindingComponent and casts the result; the view
     * is expected to come from fragment_walk_other.
     */
    public static WalkOtherBinding bind(@NonNull View view) {
        return (WalkOtherBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_walk_other);
    }
}
