/*
 * Abstract binding for a pull-to-refresh list with an empty-state panel and call-to-action text.
 * It carries two adapter variables, a list ItemAdapter and a footer PointsTrackerAdapter.
 * Subclasses implement both setters, and the fields hold the values last set and start null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.affiliate.PointsTrackerAdapter;
import app.campaign.adapter.ItemAdapter;

public abstract class SwipeListBinding extends ViewDataBinding {
    public final TextView ctaButton;
    public final ConstraintLayout emptyState;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final TextView emptySubtitleText;
    public final TextView emptyTitleText;
    public PointsTrackerAdapter footerAdapter;
    public ItemAdapter listAdapter;

    /**
     * The empty-state image is accepted but not stored; the other views are kept as final fields
     * in parameter order.
     */
    public SwipeListBinding( Object obj, View view, int i, TextView ctaButton, ConstraintLayout emptyState,
                                ImageView imageView, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh,
                                TextView emptySubtitle, TextView emptyTitle) {
        super(obj, view, i);
        this.ctaButton = ctaButton;
        this.emptyState = emptyState;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefresh;
        this.emptySubtitleText = emptySubtitle;
        this.emptyTitleText = emptyTitle;
    }

    public abstract void setListAdapter(ItemAdapter itemAdapter);

    public abstract void setFooterAdapter(PointsTrackerAdapter pointsTrackerAdapter);
}
