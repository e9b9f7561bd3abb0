/*
 * Base binding for a paged screen: a view pager with a page indicator, a back image and a next
 * button inside a constraint layout root. It stores the views in the order given and declares no
 * variables.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.luxeva.popxo.pagerindicator.PageIndicator;
import com.telnonex.customviews.FlatButton;

public abstract class PagerBinding2 extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView backButton;
    @NonNull
    public final FlatButton nextButton;
    @NonNull
    public final PageIndicator pageIndicator;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ViewPager viewPager;

    /**
     * The arguments run back button, indicator, next button, root, then pager, which differs from
     * the field order, so callers must follow this signature.
     */
    public PagerBinding2(Object obj, View view, int localFieldCount, AppCompatImageView appCompatImageView, PageIndicator pageIndicator, FlatButton flatButton, ConstraintLayout constraintLayout, ViewPager viewPager) {
        super(obj, view, localFieldCount);
        this.backButton = appCompatImageView;
        this.pageIndicator = pageIndicator;
        this.nextButton = flatButton;
        this.rootLayout = constraintLayout;
        this.viewPager = viewPager;
    }
}
