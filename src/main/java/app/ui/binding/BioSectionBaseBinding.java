/*
 * Base binding for a bio section layout that gives subclasses and callers its bio text view and
 * edit button; it declares no variables of its own.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.telnonex.customviews.FlatButton;

public abstract class BioSectionBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView bioText;
    @NonNull
    public final FlatButton editBioButton;

    public BioSectionBaseBinding(Object obj, View view, int localFieldCount, TextView textView, FlatButton flatButton) {
        super(obj, view, localFieldCount);
        this.bioText = textView;
        this.editBioButton = flatButton;
    }
}
