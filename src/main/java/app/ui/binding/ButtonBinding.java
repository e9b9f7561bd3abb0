/*
 * Base binding for a button layout that keeps only the action button as a field; the icon and
 * label views are accepted by the constructor but not stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonBinding extends ViewDataBinding {

    public final Button actionButton;

    public ButtonBinding(Object obj, View view, int i, AppCompatImageView iconImage, TextView labelText, Button actionButton) {
        super(obj, view, i);
        this.actionButton = actionButton;
    }
}
