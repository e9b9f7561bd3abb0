/*
 * Abstract binding for a list screen with a progress bar, a RecyclerView and an empty-state panel,
 * carrying an EarningsAdapter variable. Subclasses implement setItemAdapter, and the getter
 * returns the stored field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.affiliate.EarningsAdapter;

public abstract class ProgressListBinding extends ViewDataBinding {
    public final ConstraintLayout emptyState;
    /**
     * Holds the adapter last passed to setItemAdapter and is null until then.
     */
    public EarningsAdapter adapter;

    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final TextView emptySubtitleText;
    public final TextView emptyTitleText;

    /**
     * The empty-state image is accepted but not stored; the other views become final fields.
     */
    public ProgressListBinding(Object obj, View view, int i, ConstraintLayout constraintLayout,
                               ImageView imageView, ProgressBar progressBar, RecyclerView recyclerView,
                               TextView emptySubtitle, TextView emptyTitle) {
        super(obj, view, i);
        this.emptyState = constraintLayout;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.emptySubtitleText = emptySubtitle;
        this.emptyTitleText = emptyTitle;
    }

    public abstract void setItemAdapter(EarningsAdapter itemAdapter);

    public EarningsAdapter getItemAdapter() {
        return adapter;
    }
}
