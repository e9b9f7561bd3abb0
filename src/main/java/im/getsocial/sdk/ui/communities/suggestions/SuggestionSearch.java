/*
 * Filters a locally cached set of items against a query and publishes the matches at once. When
 * nothing matches, it schedules a remote lookup through a task supplied by a subclass, and it
 * cancels any lookup still pending from the previous query. A remembered prefix marks a query
 * known to have no results, so longer queries that extend it publish the empty list instead of
 * scheduling a lookup.
 */
package im.getsocial.sdk.ui.communities.suggestions;

import im.getsocial.sdk.ui.internal.style.ScheduledAction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class SuggestionSearch<T>
{
  public final Set<T> items = new HashSet<T>();
  public String prefix;
  public ScheduledAction pendingAction;

  public final void search(String query)
  {
    if (pendingAction != null)
    {
      pendingAction.cancel();
      pendingAction = null;
    }

    List<T> filteredItems = filter(query);

    // Example: after prefix "ga" is set, query "gam" with no local match publishes an empty list,
    // while query "go" schedules a task.
    if (filteredItems.isEmpty() && !(prefix != null && query.startsWith(prefix)))
    {
      pendingAction = createTask(query);
      pendingAction.schedule(500L);
    }
    else
    {
      publish(filteredItems);
    }
  }

  public final void setPrefix(String prefix)
  {
    this.prefix = prefix;
  }

  public final void addItems(Collection<T> newItems)
  {
    items.addAll(newItems);
  }

  public final List<T> filter(String query)
  {
    if ("".equals(query))
    {
      return new ArrayList<T>(items);
    }

    List<T> results = new ArrayList<T>();

    for (T item : items)
    {
      if (matches(item, query))
      {
        results.add(item);
      }
    }

    return results;
  }

  public abstract boolean matches(T item, String query);

  public final void bump(T item)
  {
    // replaces an equal item already in the set
    if (!items.add(item))
    {
      items.remove(item);
      items.add(item);
    }
  }

  public abstract ScheduledAction createTask(String query);

  public abstract void publish(List<T> items);
}
