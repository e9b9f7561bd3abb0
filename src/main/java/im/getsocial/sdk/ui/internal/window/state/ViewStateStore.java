/*
 * Keeps the window's screens as a stack on an ArrayDeque whose head is the top screen. enqueue
 * pushes, pollActive pops, current peeks, and dequeue moves a screen back to the top.
 */
package im.getsocial.sdk.ui.internal.window.state;

import im.getsocial.sdk.ui.internal.window.ScreenState.ViewProvider;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;

/**
 * The screens opened in the window, the top one first.
 */
public final class ViewStateStore {
    public interface Action {
        void run(ViewProvider provider);
    }

    public final Deque<ViewProvider> entries = new ArrayDeque<>();

    public void process(Action action) {
        // Iterates over a copy, so an action that pushes or removes screens doesn't make
        // ArrayDeque's fail-fast iterator throw mid-loop.
        for (ViewProvider provider : new ArrayList<>(entries)) {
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

    public ViewProvider current() {
        return entries.peekFirst();
    }

    /**
     * Drops the top screen and returns the one under it.
     */
    public ViewProvider currentActive() {
        entries.pollFirst();
        // Returns null when the stack held one screen or none, because peekFirst on an empty
        // ArrayDeque gives null.
        return entries.peekFirst();
    }

    public ViewProvider pollActive() {
        return entries.pollFirst();
    }

    public void enqueue(ViewProvider provider) {
        // ArrayDeque refuses null, so a null provider throws NullPointerException.
        entries.addFirst(provider);
    }

    public void dequeue(ViewProvider provider) {
        // remove drops only the first equal entry. A provider not in the stack is simply pushed,
        // so the call then acts like enqueue.
        entries.remove(provider);
        entries.addFirst(provider);
    }

    public void clearAll() {
        entries.clear();
    }
}
