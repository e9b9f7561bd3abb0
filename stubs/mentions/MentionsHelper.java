// Stand-in for the mentions library (no registry serves it). It watches a text field: a word typed
// after "@" right before the cursor is a query (the search listener gets it and the suggestions
// show); a picked suggestion replaces "@query" and is kept as a span of the field's text, which
// moves with edits around it and is dropped when its own text is edited (addMention does the same
// for a suggestion picked as data, else marks text already in the field). spans lists the mentions
// left in the text, each with its place and the id of the user it names.
package mentions;

import android.content.Context;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MentionsHelper {

    /** A mention in the text: where it stands, and the id of the user it names. */
    public static final class Span {
        public final int start;
        public final int length;
        public final String name;

        Span(int start, int length, String name) {
            this.start = start;
            this.length = length;
            this.name = name;
        }
    }

    /** The mark kept on the field's text for each mention. */
    private static final class Mark {
        final String text;
        final String userId;

        Mark(String text, String userId) {
            this.text = text;
            this.userId = userId;
        }
    }

    private static final Pattern QUERY = Pattern.compile("@(\\w*)$");

    private final EditText editText;
    private final SearchListener searchListener;
    private final VisibilityListener visibilityListener;

    private MentionsHelper(Builder builder) {
        editText = builder.editText;
        searchListener = builder.searchListener;
        visibilityListener = builder.visibilityListener;
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                onEdited(text);
            }
        });
    }

    private void onEdited(Editable text) {
        for (Mark mark : text.getSpans(0, text.length(), Mark.class)) {
            int start = text.getSpanStart(mark);
            int end = text.getSpanEnd(mark);
            if (!text.subSequence(start, end).toString().equals(mark.text)) {
                text.removeSpan(mark);
            }
        }
        String query = query(text);
        if (query != null && searchListener != null) {
            searchListener.onSearch(query);
        }
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(query != null);
        }
    }

    /** The word typed after "@" right before the cursor, or null. */
    private String query(Editable text) {
        int cursor = editText.getSelectionEnd();
        if (cursor < 0) {
            return null;
        }
        Matcher matcher = QUERY.matcher(text.subSequence(0, cursor));
        if (!matcher.find() || text.getSpans(matcher.start(), cursor, Mark.class).length > 0) {
            return null;
        }
        return matcher.group(1);
    }

    /** Puts the picked suggestion in place of the "@query" before the cursor. */
    public void add(MentionItem item) {
        Editable text = editText.getText();
        int cursor = Math.max(editText.getSelectionEnd(), 0);
        Matcher matcher = QUERY.matcher(text.subSequence(0, cursor));
        int start = matcher.find() ? matcher.start() : cursor;
        text.replace(start, cursor, item.name + " ");
        text.setSpan(new Mark(item.name, item.id), start, start + item.name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setSelection(start + item.name.length() + 1);
    }

    /**
     * Marks the data's text as a mention: a suggestion picked while "@query" is typed takes the
     * query's place; otherwise the text is already in the field.
     */
    public void addMention(MentionData data) {
        Editable text = editText.getText();
        String shown = data.text.trim();
        if (query(text) != null) {
            MentionItem item = new MentionItem();
            item.name = shown;
            item.id = data.userId;
            add(item);
            return;
        }
        int start = text.toString().lastIndexOf(shown);
        if (start >= 0 && !shown.isEmpty()) {
            text.setSpan(new Mark(shown, data.userId), start, start + shown.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /** The mentions in the text, first to last. */
    public List<Span> getSpans() {
        Editable text = editText.getText();
        List<Span> spans = new ArrayList<>();
        for (Mark mark : text.getSpans(0, text.length(), Mark.class)) {
            int start = text.getSpanStart(mark);
            spans.add(new Span(start, text.getSpanEnd(mark) - start, mark.userId));
        }
        spans.sort(Comparator.comparingInt(span -> span.start));
        return spans;
    }

    public static class Builder {
        private final EditText editText;
        private SearchListener searchListener;
        private VisibilityListener visibilityListener;

        public Builder(Context context, EditText editText) {
            this.editText = editText;
        }

        public Builder queryListener(SearchListener listener) {
            searchListener = listener;
            return this;
        }

        public Builder suggestionsListener(VisibilityListener listener) {
            visibilityListener = listener;
            return this;
        }

        public MentionsHelper build() {
            return new MentionsHelper(this);
        }
    }
}
