/*
 * Abstract binding for a layout with an image, an input field, an action button and a label. The
 * constructor takes seven views but stores only those four, dropping alternateView, alternateText
 * and alternateLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageEditBinding extends ViewDataBinding {

    public final ImageView imageView;
    public final EditText inputField;
    public final Button actionButton;
    public final TextView labelText;

    public ImageEditBinding(Object bindingComponent, View root, int localFieldCount, ImageView alternateView, ImageView imageView, EditText inputField, TextView alternateText, LinearLayout alternateLayout, Button actionButton, TextView labelText) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.inputField = inputField;
        this.actionButton = actionButton;
        this.labelText = labelText;
    }
}
