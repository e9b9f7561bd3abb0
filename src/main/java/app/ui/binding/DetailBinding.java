/*
 * Abstract holder for a detail layout's container, title and image, plus a view-state slot of
 * adapter type that the concrete subclass fills through setViewState.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.campaign.adapter.RateCardAdapter;

public abstract class DetailBinding extends ViewDataBinding {
  public final ConstraintLayout containerLayout;

  public final TextView detailTitle;

  public final ImageView detailImage;

  /**
   * Stays null until something assigns it; setViewState is the declared setter.
   */
  public RateCardAdapter mViewState;

  public DetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView statusText, ConstraintLayout containerLayout, TextView detailTitle,
      ImageView detailImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
    this.detailTitle = detailTitle;
    this.detailImage = detailImage;
  }

  public abstract void setViewState(RateCardAdapter viewState);
}
