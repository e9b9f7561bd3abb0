/*
 * Abstract holder for a form screen with four edit fields, an image, a title, a submit button and
 * two other text views, each kept as a final field for concrete subclasses.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class EditFormBinding3 extends ViewDataBinding {

    public final EditText firstField;
    public final EditText secondField;
    public final ImageView imageView;
    public final TextView titleText;

    public final EditText thirdField;

    public final EditText fourthField;
    public final TextView textView;
    public final Button submitButton;

    public final TextView footerText;

    /**
     * Subclasses pass arguments positionally, so the four EditText parameters come first, in
     * first-to-fourth order.
     */
    public EditFormBinding3(Object bindingComponent, View root, int localFieldCount
        , EditText firstField
        , EditText secondField
        , EditText thirdField
        , EditText fourthField
        , ImageView imageView
        , TextView titleText
        , LinearLayout rootLayout
        , TextView subtitle19
        , Button submitButton
        , TextView footerText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.firstField = firstField;
        this.secondField = secondField;
        this.thirdField = thirdField;
        this.fourthField = fourthField;
        this.imageView = imageView;
        this.titleText = titleText;
        // The subtitle19 argument is stored under the name textView, so code that needs that view
        // must use textView.
        this.textView = subtitle19;
        this.submitButton = submitButton;
        this.footerText = footerText;
    }
}
