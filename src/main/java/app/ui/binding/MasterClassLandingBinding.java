/*
 * Abstract binding for the master class landing fragment that holds an included empty-state
 * binding, a fragment container, an included progress binding and a swipe-refresh layout. The
 * constructor registers each non-null included binding as contained by this one. inflate builds
 * the fragment_master_class_landing layout through the data-binding library with the default
 * component.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telnonex.R;

public abstract class MasterClassLandingBinding extends ViewDataBinding {
    @NonNull
    public final app.ui.binding.EmptyStateBinding emptyState;
    @NonNull
    public final androidx.fragment.app.FragmentContainerView masterClassContainer;
    @NonNull
    public final app.ui.binding.LinearLayoutBindingBase progressDialog;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;

    public MasterClassLandingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , app.ui.binding.EmptyStateBinding emptyState, androidx.fragment.app.FragmentContainerView masterClassContainer, app.ui.binding.LinearLayoutBindingBase progressDialog, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyState = emptyState;
        // Only a non-null include is registered through setContainedBinding, which ties it to this
        // binding as its container.
        if (this.emptyState != null) {
            setContainedBinding(this.emptyState);
        }
        this.masterClassContainer = masterClassContainer;
        this.progressDialog = progressDialog;
        // Same registration for the progress include, and it is skipped when that include is null.
        if (this.progressDialog != null) {
            setContainedBinding(this.progressDialog);
        }
        this.swipeRefresh = swipeRefresh;
    }

    @NonNull
    public static MasterClassLandingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root and attachToRoot act as they do for LayoutInflater.inflate.
        return (MasterClassLandingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_master_class_landing,
            root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

}
