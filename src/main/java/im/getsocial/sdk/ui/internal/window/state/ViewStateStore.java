package im.getsocial.sdk.ui.internal.window.state;

import im.getsocial.sdk.ui.internal.window.ScreenState.ActivitiesViewProvider;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;

/**
 * The screens opened in the window, the top one first.
 */
public final class ViewStateStore {
    public interface Action {
        void run(ActivitiesViewProvider provider);
    }

    public final Deque<ActivitiesViewProvider> entries = new ArrayDeque<>();

    public void process(Action action) {
        for (ActivitiesViewProvider provider : new ArrayList<>(entries)) {
            action.run(provider);
        }
    }

    public boolean isEmpty() {
        return entries.isEmpty();
    }

    public boolean isSingle() {
        return entries.size() == 1;
    }

    public boolean isShowing() {
        return !entries.isEmpty();
    }

    public boolean hasPending() {
        return entries.size() > 1;
    }

    public ActivitiesViewProvider current() {
        return entries.peekFirst();
    }

    /**
     * Drops the top screen and returns the one under it.
     */
    public ActivitiesViewProvider currentActive() {
        entries.pollFirst();
        return entries.peekFirst();
    }

    public ActivitiesViewProvider pollActive() {
        return entries.pollFirst();
    }

    public void enqueue(ActivitiesViewProvider provider) {
        entries.addFirst(provider);
    }

    public void dequeue(ActivitiesViewProvider provider) {
        entries.remove(provider);
        entries.addFirst(provider);
    }

    public void clearAll() {
        entries.clear();
    }
}
