/*
 * Abstract base binding for R.layout.fragment_payment_status. It holds the layout's constraint
 * layouts, images, Lottie view and text views, together with an included LinearLayoutBindingBase.
 * The constructor hands the component, root and local field count to ViewDataBinding, copies the
 * views into final fields and registers the included binding as contained. inflate() creates the
 * view tree and its matching binding in one step.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.telnonex.R;

/**
 * Payment status screen with an included LinearLayoutBindingBase and a Lottie animation.
 */
public abstract class PaymentStatusBinding extends ViewDataBinding {

    public final ConstraintLayout contentLayout;
    public final ConstraintLayout footerLayout;
    public final AppCompatImageView closeImage;
    public final AppCompatImageView icon;
    public final LottieAnimationView animationView;
    public final LinearLayoutBindingBase toolbarBinding;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView messageText;
    public final AppCompatTextView buttonText;
    public final AppCompatTextView actionText;

    public PaymentStatusBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout footerLayout
        , ConstraintLayout bottomLayout
        , ConstraintLayout contentLayout
        , AppCompatImageView closeImage
        , AppCompatImageView backImage
        , AppCompatImageView icon
        , LottieAnimationView animationView
        , LinearLayoutBindingBase toolbarBinding
        , AppCompatTextView titleText
        , AppCompatTextView subtitleText
        , AppCompatTextView messageText
        , AppCompatTextView buttonText
        , AppCompatTextView actionText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Fields are filled by position: contentLayout takes the footerLayout argument and
        // footerLayout takes bottomLayout. The remaining stored fields match their arguments by
        // name.
        this.contentLayout = footerLayout;
        this.footerLayout = bottomLayout;
        this.closeImage = closeImage;
        this.icon = icon;
        this.animationView = animationView;
        this.toolbarBinding = toolbarBinding;
        // The include may be null. When present, it is linked back to this binding through mContainingBinding.
        if(toolbarBinding != null) {
            setContainedBinding(toolbarBinding);
        }
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.messageText = messageText;
        this.buttonText = buttonText;
        this.actionText = actionText;
    }

  /**
   * Inflates with no parent and attachToRoot false. The root view therefore gets no layout
   * parameters from a container, and the caller must add it to one.
   */
  public static PaymentStatusBinding inflate(LayoutInflater inflater) {
    return (PaymentStatusBinding) inflateInternal(inflater, R.layout.fragment_payment_status, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }


}
