/*
 * Abstract binding for a main screen made of a refreshable area, a loading spinner and two nested
 * bindings, one for the list content and one for the avatar toolbar.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

abstract public class MainContentBinding extends ViewDataBinding {

    @NonNull
    public final ListContentBinding contentBinding;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final AvatarCardBinding toolbarBinding;

    public MainContentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ListContentBinding viewContent, ProgressBar spinnerLoading, SwipeRefreshLayout viewRefresh
        , AvatarCardBinding viewAvatar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentBinding = viewContent;
        // setContainedBinding registers each nested binding as a child, so rebind requests raised
        // inside it are routed through this binding.
        setContainedBinding(this.contentBinding);
        this.progressBar = spinnerLoading;
        this.refreshLayout = viewRefresh;
        this.toolbarBinding = viewAvatar;
        setContainedBinding(this.toolbarBinding);
    }
}
