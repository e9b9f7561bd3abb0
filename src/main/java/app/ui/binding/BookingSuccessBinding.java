/*
 * Binding for a booking-success screen that holds typed references to three header images, a
 * Lottie animation and ten text views named for title, subtitle, date, time, price, name, venue,
 * booking id, details and footer. Its one entry point is inflate, which builds the view tree from
 * the fragment_master_class_booking_success layout with no parent and returns the binding already
 * cast to this type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.telnonex.R;
import androidx.databinding.DataBindingUtil;

public abstract class BookingSuccessBinding extends ViewDataBinding {

  public final androidx.appcompat.widget.AppCompatImageView backImage;

  public final androidx.appcompat.widget.AppCompatImageView closeImage;

  public final androidx.appcompat.widget.AppCompatImageView successImage;

  public final com.airbnb.lottie.LottieAnimationView animation;

  public final androidx.appcompat.widget.AppCompatTextView titleText;

  public final androidx.appcompat.widget.AppCompatTextView subtitleText;

  public final androidx.appcompat.widget.AppCompatTextView dateText;

  public final androidx.appcompat.widget.AppCompatTextView timeText;

  public final androidx.appcompat.widget.AppCompatTextView priceText;

  public final androidx.appcompat.widget.AppCompatTextView nameText;

  public final androidx.appcompat.widget.AppCompatTextView venueText;

  public final androidx.appcompat.widget.AppCompatTextView bookingIdText;

  public final androidx.appcompat.widget.AppCompatTextView detailsText;

  public final androidx.appcompat.widget.AppCompatTextView footerText;

  public BookingSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount
      , androidx.constraintlayout.widget.ConstraintLayout detailContainer,
      androidx.constraintlayout.widget.ConstraintLayout headerContainer,
      androidx.appcompat.widget.AppCompatImageView backImage,
      androidx.appcompat.widget.AppCompatImageView closeImage,
      androidx.appcompat.widget.AppCompatImageView successImage,
      com.airbnb.lottie.LottieAnimationView previewAnimation,
      com.airbnb.lottie.LottieAnimationView animation,
      androidx.appcompat.widget.AppCompatTextView titleText,
      androidx.appcompat.widget.AppCompatTextView subtitleText,
      androidx.appcompat.widget.AppCompatTextView dateText,
      androidx.appcompat.widget.AppCompatTextView timeText,
      androidx.appcompat.widget.AppCompatTextView priceText,
      androidx.appcompat.widget.AppCompatTextView nameText,
      androidx.appcompat.widget.AppCompatTextView venueText,
      androidx.appcompat.widget.AppCompatTextView bookingIdText,
      androidx.appcompat.widget.AppCompatTextView detailsText,
      androidx.appcompat.widget.AppCompatTextView footerText, View mboundView1, View mboundView2,
      View mboundView3) {
    // Java requires the super call first; ViewDataBinding records the binding component, the root
    // view and the number of observed local fields before any view field is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.closeImage = closeImage;
    this.successImage = successImage;
    this.animation = animation;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dateText = dateText;
    this.timeText = timeText;
    this.priceText = priceText;
    this.nameText = nameText;
    this.venueText = venueText;
    this.bookingIdText = bookingIdText;
    this.detailsText = detailsText;
    this.footerText = footerText;
  }

  /**
   * Inflates with a null root and attachToRoot false, so the returned root view has no parent and
   * no layout params from one until the caller adds it to a container; the default binding
   * component from DataBindingUtil is used.
   */
  public static BookingSuccessBinding inflate(LayoutInflater inflater) {
    // inflateInternal returns a ViewDataBinding; the cast to this type fails at runtime if the
    // layout maps to another binding class.
    return (BookingSuccessBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.fragment_master_class_booking_success, null, false, DataBindingUtil.getDefaultComponent());
  }
}
