/*
 * Gives typed access to the RecyclerView of fragment_view_all_masterclass; inflate builds the
 * binding from that layout.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ViewAllMasterclassBindingBase extends androidx.databinding.ViewDataBinding  {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    public ViewAllMasterclassBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
    @NonNull
    public static ViewAllMasterclassBindingBase inflate(@NonNull android.view.LayoutInflater inflater,
            @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters. The returned binding is
        // whatever the library registered for the layout, narrowed to this type.
        return (ViewAllMasterclassBindingBase) ViewDataBinding.inflateInternal(inflater, com.telnonex.R.layout.fragment_view_all_masterclass,
            root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
