/*
 * Hosts a height-capped list of suggestions and fills it through showItems. The adapter is reused
 * when it already has the requested provider class; otherwise the binder creates a new one. Each
 * call replaces the list contents and the click handler, so a selection goes to the binder of the
 * latest call.
 */
package im.getsocial.sdk.ui.communities.suggestions;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

import im.getsocial.sdk.ui.R;
import im.getsocial.sdk.ui.internal.views.MaxHeightListView;

import java.util.List;

@SuppressLint("ViewConstructor")
public class MentionsView extends FrameLayout
{
  /**
   * This is inflated as a field initializer, so the layout is attached to this frame before the
   * constructor body runs.
   */
  public MaxHeightListView listView = (MaxHeightListView) inflate(getContext(), R.layout.mentions_view, this).findViewById(R.id.list_view_suggestions);

  public MentionsView(Context context)
  {
    super(context);
  }

  public final void setMaxHeight(int maxHeight)
  {
    listView.setMaxHeight(maxHeight);
  }

  public final <T> boolean isAdapterOf(Class<T> type)
  {
    ListAdapter adapter = listView.getAdapter();
    return adapter != null && type.isInstance(adapter);
  }

  public final <T> void showItems(Class<? extends ItemProvider<T>> clazz, final ItemBinder<T> binder, List<T> items)
  {
    final ItemProvider<T> itemProvider;
    if (isAdapterOf(clazz))
    {
      itemProvider = clazz.cast(listView.getAdapter());
    }
    else
    {
      itemProvider = binder.createProvider();
      listView.setAdapter(itemProvider);
    }

    listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
    {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id)
      {
        // The item is read at click time, so it reflects whatever the provider holds after the
        // last refresh.
        binder.onItemSelected(itemProvider.getItem(position));
      }
    });
    itemProvider.clear();
    itemProvider.addAll(items);
    itemProvider.notifyDataSetChanged();
  }
}
