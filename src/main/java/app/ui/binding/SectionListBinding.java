package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.campaign.adapter.SectionAdapter;

/**
 * Vertical container holding one list, with its adapter held as a bindable variable.
 */
public abstract class SectionListBinding extends ViewDataBinding {
    public final LinearLayout rootLayout;
    public final RecyclerView recyclerView;
    /**
     * A plain assignment here does not rebind; setSectionAdapter does.
     */
    public SectionAdapter sectionAdapter;

    public SectionListBinding(Object obj, View view, int i, LinearLayout linearLayout,
                              RecyclerView recyclerView) {
        super(obj, view, i);
        this.rootLayout = linearLayout;
        this.recyclerView = recyclerView;
    }

    public abstract void setSectionAdapter(SectionAdapter sectionAdapter);
}
