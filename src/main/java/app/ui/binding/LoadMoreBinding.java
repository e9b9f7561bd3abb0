/*
 * Abstract binding for the load-more row, keeping its progress bar and text as public fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telnonex.R;

public abstract class LoadMoreBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final AppCompatTextView loadMoreText;


    public LoadMoreBinding(Object bindingComponent, View root, int localFieldCount, ProgressBar progressBar, AppCompatTextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
        this.loadMoreText = textView;
    }

    public static LoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates R.layout.item_load_more with no parent and without attaching, so the caller
        // must add the returned root to a container; layout params of the root element are not
        // resolved against any parent.
        return (LoadMoreBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_load_more, null, false, DataBindingUtil.getDefaultComponent());
    }
}
