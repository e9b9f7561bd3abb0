/*
 * Abstract data binding for a layout whose only kept view is a RecyclerView, with a static inflate
 * for dialog_create_poll_question_post; subclasses such as PostOptionsBinding pass the views in
 * through the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telnonex.R;

abstract public class CreatePollQuestionBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    public CreatePollQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView, TextView txtvwTitle, View vwDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
    /**
     * Inflates with the default DataBindingComponent and casts the result, so the cast holds only
     * if that layout maps to a subclass of this type; otherwise a ClassCastException is thrown.
     */
    @NonNull
    public static CreatePollQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (CreatePollQuestionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_create_poll_question_post, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
