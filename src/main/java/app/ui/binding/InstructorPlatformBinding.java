/*
 * Abstract binding for a row that shows one platform icon, with a static helper that inflates it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.telnonex.R;

public abstract class InstructorPlatformBinding extends ViewDataBinding {
    public final AppCompatImageView platformIcon;

    public InstructorPlatformBinding(Object obj, View view, int i, AppCompatImageView platformIcon) {
        super(obj, view, i);
        this.platformIcon = platformIcon;
    }

    /**
     * Inflates raw_instructor_platform with the default component; when z is true the view is
     * attached to viewGroup, otherwise viewGroup only supplies layout parameters.
     */
    public static InstructorPlatformBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup,
                                                    boolean z) {
        return (InstructorPlatformBinding) ViewDataBinding.inflateInternal(layoutInflater,
                R.layout.raw_instructor_platform, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }
}
