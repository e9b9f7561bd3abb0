/*
 * Abstract base binding for a testimonial card that keeps six of the eight views passed to its
 * constructor, under new field names. It also holds a public mModel that nothing here reads or
 * writes. The argument order at each call site decides which view lands in which field, so the
 * parameter list must be followed exactly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import api.model.TestimonialsItem;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Testimonial card. Fields are filled from parameters with different names.
 */
public abstract class TestimonialBinding extends ViewDataBinding {

    public final TextView titleText;
    public final TextView subtitleText;
    public final CircleImageView avatarImage;
    public final TextView infoText;
    public final TextView countText;
    public final TextView dateText;
    public TestimonialsItem mModel;

    public TestimonialBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView leftImage
        , ImageView rightImage
        , TextView kmsText
        , TextView fileText
        , CircleImageView streakImage
        , TextView colorText
        , TextView yearsText
        , TextView countText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The mapping is kms to title, file to subtitle, streak to avatar, color to info, years to
        // count and count to date. The two ImageViews are dropped.
        this.titleText = kmsText;
        this.subtitleText = fileText;
        this.avatarImage = streakImage;
        this.infoText = colorText;
        this.countText = yearsText;
        // Inside the constructor, countText means the parameter, so dateText receives that
        // argument while this.countText received yearsText.
        this.dateText = countText;
    }

}
