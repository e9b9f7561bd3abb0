/*
 * Abstract binding base whose constructor only forwards the component, root view and
 * observed-field count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleTextBinding2 extends ViewDataBinding  {

    public TitleTextBinding2(Object bindingComponent, View root, int localFieldCount,
                                TextView titleText) {

        super(bindingComponent, root, localFieldCount);
    }

}
