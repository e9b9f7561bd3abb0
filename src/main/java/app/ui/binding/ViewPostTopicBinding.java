/*
 * Abstract binding for a layout with a RecyclerView, a title, a shimmer placeholder and a status
 * text. The constructor also takes two guidelines but keeps no reference to them. The static
 * inflate method creates the binding for view_post_topic from a LayoutInflater.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.telnonex.R;

public abstract class ViewPostTopicBinding extends ViewDataBinding {

    public final RecyclerView list;
    public final AppCompatTextView titleText;
    public final ShimmerFrameLayout shimmerLayout;
    public final TextView statusText;

    public ViewPostTopicBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView list, AppCompatTextView titleText, ShimmerFrameLayout shimmerLayout, TextView statusText, Guideline guideline, Guideline guideline1) {
        super(bindingComponent, root, localFieldCount);
        this.list = list;
        this.titleText = titleText;
        this.shimmerLayout = shimmerLayout;
        this.statusText = statusText;
    }

    /**
     * parent and attachToParent are passed on to the inflation, which adds the new root to parent
     * when attachToParent is true.
     */
    public static ViewPostTopicBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates view_post_topic through the androidx.databinding.DataBindingUtil.getDefaultComponent() component; the cast throws
        // ClassCastException if the binding made for that layout is of another type.
        return (ViewPostTopicBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_post_topic, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
