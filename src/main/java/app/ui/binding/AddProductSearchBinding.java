/*
 * Abstract view holder for the add-product search screen. The constructor stores the search input,
 * two lists, two text views and an included layout binding, and inflate builds the concrete
 * binding from R.layout.fragment_add_product_search. Registering the included binding in the
 * constructor makes it a child of this binding, so the data binding library's rebind and lifecycle
 * handling treat the two as parent and child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.telnonex.R;

public abstract class AddProductSearchBinding extends ViewDataBinding {

    /**
     * The included view is a LinearLayoutBindingBase even though it is named toolbarBinding, and its
     * mContainingBinding field points back at this binding.
     */
    public final LinearLayoutBindingBase toolbarBinding;
    public final RecyclerView firstList;
    public final RecyclerView secondList;
    public final TextInputEditText searchInput;
    public final TextView emptyText;
    public final TextView cancelText;

    public AddProductSearchBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout rootLayout
        , LinearLayoutBindingBase toolbarBinding
        , RecyclerView firstList
        , RecyclerView secondList
        , TextInputEditText searchInput
        , TextInputLayout searchInputLayout
        , TextView emptyText
        , TextView cancelText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.toolbarBinding = toolbarBinding;
        // A null included binding is stored as it is but not registered, so code that uses
        // toolbarBinding must check for null.
        if (toolbarBinding != null) {
            setContainedBinding(toolbarBinding);
        }
        this.firstList = firstList;
        this.secondList = secondList;
        this.searchInput = searchInput;
        this.emptyText = emptyText;
        this.cancelText = cancelText;
    }

    public static AddProductSearchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The cast holds only if the layout's generated binding extends this class. root and
        // attachToRoot go straight to the inflater, so with attachToRoot false the view takes
        // root's layout params but the caller must add it.
        return (AddProductSearchBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_add_product_search, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
