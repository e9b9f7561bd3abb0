/*
 * Abstract data-binding base for a layout that exposes two buttons: the constructor hands the
 * binding component, root view and observed-field count to ViewDataBinding, then keeps the primary
 * and secondary button references as final public fields that subclasses and screens reach
 * directly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonsBinding extends ViewDataBinding {

    @NonNull
    public final Button secondaryButton;

    @NonNull
    public final Button primaryButton;


    public ButtonsBinding(Object bindingComponent, View root, int localFieldCount, final AppCompatImageView actionIcon,
                          final Barrier linkTextLabel,
                          final TextView descriptionText,
                          final Button primaryButton,
                          final Button secondaryButton,
                          final TextView linkFooterText) {
        super(bindingComponent, root, localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;

    }

}
