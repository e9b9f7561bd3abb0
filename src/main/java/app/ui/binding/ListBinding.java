/*
 * Abstract holder for a list layout that keeps the ConstraintLayout container and its
 * RecyclerView, so callers reach the list directly through the public field rather than by an id
 * lookup.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBinding extends ViewDataBinding {
  public final ConstraintLayout container;

  public final RecyclerView recyclerList;

  public ListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, RecyclerView recyclerList, TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.recyclerList = recyclerList;
  }
}
