/*
 * Base for header item bindings that hold a root ConstraintLayout with a logo image and three text
 * views. Each view is assigned once in the constructor from the views a subclass located. The
 * first three arguments go straight to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemHeaderBinding extends ViewDataBinding {

	// Immutable
	public final ImageView logoImage;
	public final TextView titleText;
	public final TextView subtitleText;
	public final TextView captionText;

	// Root layout
	public final ConstraintLayout rootLayout;

	public ItemHeaderBinding(
		Object o,
		View decorView,
		int anInt,
		ImageView logoImage,
		ConstraintLayout rootLayout,
		ImageView logoImage2,
		TextView titleText,
		TextView subtitleText,
		TextView captionText
		) {
			super(o, decorView, anInt);
			this.rootLayout = rootLayout;
			this.logoImage = logoImage2;
			this.titleText = titleText;
			this.subtitleText = subtitleText;
			this.captionText = captionText;
	}
}
