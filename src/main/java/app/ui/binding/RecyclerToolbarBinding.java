/*
 * Abstract binding base for a list screen that stores its included toolbar binding as a field and
 * links it as a child.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerToolbarBinding extends ViewDataBinding  {

    public final BaseBinding2 toolbarBinding;

    public RecyclerToolbarBinding(Object bindingComponent, View root, int localFieldCount,
                                     RecyclerView listView, AppCompatTextView emptyText, BaseBinding2 toolbarBinding) {

        super(bindingComponent, root, localFieldCount);
        this.toolbarBinding = toolbarBinding;
        // Linking routes the toolbar's rebind requests through this binding; a null include is
        // left unlinked.
        if (this.toolbarBinding != null) {
            setContainedBinding(this.toolbarBinding);
        }
    }

}
