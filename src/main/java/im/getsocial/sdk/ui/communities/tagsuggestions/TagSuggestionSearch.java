/*
 * Searches tag names over a raw SuggestionSearch whose items are strings. Cached tags match a
 * query by case-insensitive prefix in the default locale. A miss starts a TagQueryTask, which asks
 * Communities.getTags for matching tags in the target. Results and errors go to the listener
 * unless a newer search has cancelled the task.
 */
package im.getsocial.sdk.ui.communities.tagsuggestions;

import im.getsocial.sdk.Communities;
import im.getsocial.sdk.GetSocialError;
import im.getsocial.sdk.communities.PostActivityTarget;
import im.getsocial.sdk.communities.TagsQuery;
import im.getsocial.sdk.ui.communities.suggestions.SuggestionSearch;
import im.getsocial.sdk.ui.internal.style.ScheduledAction;

import java.util.List;
import java.util.Locale;

public class TagSuggestionSearch extends SuggestionSearch
{
  public final TagSuggestionListener suggestionSearch;
  public final PostActivityTarget target;

  public TagSuggestionSearch(TagSuggestionListener suggestionSearch, PostActivityTarget target)
  {
    this.suggestionSearch = suggestionSearch;
    this.target = target;
  }

  @Override
  public final boolean matches(Object o, String query)
  {
    String item = (String) o;
    return item.toLowerCase(Locale.getDefault()).startsWith(query.toLowerCase(Locale.getDefault()));
  }

  @Override
  public final ScheduledAction createTask(String query)
  {
    return new TagQueryTask(query);
  }

  @Override
  public final void publish(List items)
  {
    suggestionSearch.onTagSuggestions(items);
  }

  public class TagQueryTask extends ScheduledAction
  {
    public final String query;

    public TagQueryTask(String query)
    {
      this.query = query;
    }

    private void onResults(List<String> tags)
    {
      // Results are cached even when the task was cancelled, so a later search can find them
      // locally.
      addItems(tags);
      if (!isCancelled())
      {
        if (tags.isEmpty())
        {
          // no tags start with this query, so its extensions need no request
          setPrefix(query);
        }
        suggestionSearch.onTagSuggestions(tags);
      }
    }

    @Override
    public void run()
    {
      // Both callbacks route back into this task so that the cancellation check applies to them.
      Communities.getTags(TagsQuery.find(query).inTarget(target), tags -> onResults(tags), error -> onError(error));
    }

    private void onError(GetSocialError error)
    {
      if (!isCancelled())
      {
        suggestionSearch.onTagSuggestionsError(error);
      }
    }
  }
}
