/*
 * Abstract binding base holding a container, a page indicator and a RecyclerView for the pages. A
 * subclass implements the setter, and the adapter is kept in the public mPagerData field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.luxeva.popxo.pagerindicator.PageIndicator;

import app.campaign.adapter.RateCardAdapter2;

/**
 * Base for a paged list with a page indicator; setPagerItems supplies its data.
 */
public abstract class PagerIndicatorBinding extends ViewDataBinding  {

    public final LinearLayout container;
    public final PageIndicator pageIndicator;
    public final RecyclerView pagerList;
    /**
     * Adapter for the paged RecyclerView; null until assigned.
     */
    public RateCardAdapter2 mPagerData;

    public PagerIndicatorBinding(Object bindingComponent, View root, int localFieldCount,
                                    LinearLayout container, PageIndicator pageIndicator, RecyclerView pagerList) {

        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.pageIndicator = pageIndicator;
        this.pagerList = pagerList;
    }

    public abstract void setPagerItems(RateCardAdapter2 pagerItems);
}
