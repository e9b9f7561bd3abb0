/*
 * Abstract binding for a LinearLayout holding one RecyclerView, carrying a SectionAdapter variable
 * that getSectionAdapter reads back.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.campaign.adapter.SectionAdapter;

public abstract class SectionListBinding extends ViewDataBinding {
    public final LinearLayout rootLayout;
    public final RecyclerView recyclerView;
    /**
     * Written by setSectionAdapter, which also schedules the rebind.
     */
    public SectionAdapter mSectionAdapter;

    /**
     * Both views are stored here, and the subclass clears their binding tags after mapping.
     */
    public SectionListBinding(Object obj, View view, int i, LinearLayout linearLayout,
                              RecyclerView recyclerView) {
        super(obj, view, i);
        this.rootLayout = linearLayout;
        this.recyclerView = recyclerView;
    }

    /**
     * Returns null until an adapter has been set.
     */
    public SectionAdapter getSectionAdapter() {
        return mSectionAdapter;
    }

    public abstract void setSectionAdapter(SectionAdapter sectionAdapter);
}
