/*
 * Presenter that keeps screen providers in a ViewStateStore inside one dialog and decides on open,
 * back, close and finish whether to add, restore, animate or dismiss them. Paths that leave
 * screens first call refreshStates, which logs one analytics session per provider the store
 * processes, and then tell the views they were dismissed. transition is the one place that binds a
 * provider to this presenter and updates the dialog's content, back button and title. The listener
 * receives onOpen and onClose and is dropped on dismissCurrent or when an open replaces a showing
 * dialog.
 */
package im.getsocial.sdk.ui.internal.window;

import im.getsocial.sdk.internal.analytics.AnalyticsEventTracker;
import im.getsocial.sdk.internal.c.bootstrap.EventBus;
import im.getsocial.sdk.internal.c.bootstrap.Inject;
import im.getsocial.sdk.ui.ViewStateListener;
import im.getsocial.sdk.ui.internal.window.state.ViewStateStore;

import java.util.HashMap;

public class ViewStateController extends DialogContract.Presenter {

  public final ViewStateStore store;

  @Inject
  public AnalyticsEventTracker tracker;

  public ViewStateListener listener;

  public ViewStateController(final DialogContract.DialogView view) {
    super(view);
    // Fills the injected tracker, which trackSession needs, before any callback can run.
    EventBus.inject(this);
    store = new ViewStateStore();
  }

  @Override
  public final void onPause() {
    store.process(provider -> provider.onPause());
  }

  @Override
  public final void onResume() {
    store.process(provider -> provider.onResume());
  }

  @Override
  public final boolean onBackPressed() {
    // Returning false lets the caller handle back itself when the store is empty; a single screen
    // closes the whole dialog.
    if (store.isEmpty()) {
      return false;
    }

    if (store.isSingle()) {
      dismissCurrent();
    } else {
      refreshStates();
      clearPendingSharing();
      final ScreenState.ViewProvider provider = store.currentActive();
      transition(provider, DialogContract.DialogView.Transition.OUTGOING);
      if (provider.isVisible()) {
        provider.view().show();
        provider.setShown(false);
      } else {
        provider.view().hide();
      }
    }

    return true;
  }

  @Override
  public final void onDetach() {
    if (store.isShowing()) {
      store.pollActive();
      store.process(provider -> showHidden(provider));
    }
  }

  @Override
  public final void onFinished(boolean didMessageGetSent) {
    // A sent message also clears the store before closing; otherwise dismissCurrent closes the
    // dialog and drops the listener.
    if (didMessageGetSent) {
      refreshStates();
      clearPendingSharing();
      store.clearAll();
      notifyClosed();
      view().dismiss();
    } else {
      dismissCurrent();
    }
  }

  @Override
  public final void open(final ScreenState.ViewProvider provider, final ViewStateListener listener) {
    refreshStates();
    // Opening over a showing dialog starts fresh by wiping the store and dropping the old
    // listener; otherwise a null listener keeps the previous one.
    if (store.isShowing()) {
      store.clearAll();
      this.listener = null;
    }

    if (listener != null) {
      this.listener = listener;
    }

    // Four cases follow from visible and hidden: both only dequeues; visible alone enqueues
    // without showing; neither adds the screen with an incoming animation and fires onOpen only
    // when it is the single screen; hidden alone restores it without animation.
    if (provider.isVisible()) {
      if (provider.isHidden()) {
        store.dequeue(provider);
      } else {
        store.enqueue(provider);
        return;
      }
    } else {
      if (!provider.isHidden()) {
        store.process(other -> other.view().onStartFeed());
        store.enqueue(provider);
        transition(provider, DialogContract.DialogView.Transition.INCOMING);
        if (store.isSingle()) {
          notifyOpened();
        }
      } else {
        clearPendingSharing();
        store.dequeue(provider);
        transition(provider, DialogContract.DialogView.Transition.NO_ANIMATION);
      }
      provider.view().show();
    }
  }

  public final void onCloseRequested() {
    final ScreenState.ViewProvider provider = store.current();
    transition(provider, DialogContract.DialogView.Transition.OUTGOING);
    if (provider.isVisible()) {
      provider.view().show();
      provider.setShown(false);
    } else {
      provider.view().hide();
    }
  }

  private void transition(final ScreenState.ViewProvider provider, final DialogContract.DialogView.Transition transition) {
    provider.setPresenter(this);
    provider.setTimestamp(System.currentTimeMillis());
    view().show(provider.view(), transition);

    final boolean hasPending = store.hasPending();
    view().setBackButtonVisible(hasPending);
    view().setTitle(provider.header());
  }

  private void refreshStates() {
    store.process(provider -> trackSession(provider));
  }

  private void clearPendingSharing() {
    store.process(provider -> provider.view().onDismissed());
  }

  private void dismissCurrent() {
    refreshStates();
    store.process(provider -> provider.view().onDismissed());
    // onClose has to fire before the listener is cleared, or it would never be reached.
    notifyClosed();
    listener = null;
    view().dismiss();
  }

  private void notifyOpened() {
    if (listener != null) {
      listener.onOpen();
    }
  }

  private void notifyClosed() {
    if (listener != null) {
      listener.onClose();
    }
  }

  private void trackSession(final ScreenState.ViewProvider provider) {
    final String source = provider.getSource();
    // Duration is wall-clock time since the provider's start: a start of 1000 and a current time
    // of 4500 log a duration of 3500.
    final long duration = System.currentTimeMillis() - provider.getStartTime();
    final HashMap<String, String> attributes = new HashMap<>();
    attributes.put("source", source);
    attributes.put("duration", Long.toString(duration));
    tracker.trackEvent("ui_content_session", attributes);
  }

  private void showHidden(final ScreenState.ViewProvider provider) {
    transition(provider, DialogContract.DialogView.Transition.NO_ANIMATION);
    notifyOpened();
    provider.view().show();
  }
}
