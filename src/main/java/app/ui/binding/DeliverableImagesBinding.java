/*
 * Abstract holder for a screen's views: a title, a swipe-refresh container, a list, a button and
 * an included avatar card binding. Subclasses implement setImageAdapter, and the adapter they keep
 * in mImageAdapter is what getImageAdapter returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.telnonex.adapters.DeliverableImageAdapter;

public abstract class DeliverableImagesBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Button buttonView;
    public final AvatarCardBinding includedBinding;

    /**
     * Stays null until a subclass's setImageAdapter assigns it; getImageAdapter returns it
     * unchanged.
     */
    public DeliverableImageAdapter mImageAdapter;

    public DeliverableImagesBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    Button buttonView, TextView titleView,
                                    RecyclerView recyclerView, SwipeRefreshLayout refreshLayout,
                                    AvatarCardBinding includedBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonView = buttonView;
        this.titleView = titleView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.includedBinding = includedBinding;
        // Registering the include lets this binding track it as a child binding.
        setContainedBinding(this.includedBinding);
    }

    public abstract void setImageAdapter(@Nullable DeliverableImageAdapter imageAdapter);

    public DeliverableImageAdapter getImageAdapter() {
        return mImageAdapter;
    }
}
