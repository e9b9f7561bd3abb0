/*
 * Defines the view and presenter pair for a dialog window that shows one content view at a time.
 * The view side takes content with a transition, dismisses itself, and sets its title, back
 * button, loading indicator and focus. The presenter side receives open, finish, pause, resume,
 * back and detach calls. Each side extends the MVP base type bound to the other.
 */
package im.getsocial.sdk.ui.internal.window;

import im.getsocial.sdk.ui.ViewStateListener;
import im.getsocial.sdk.ui.internal.mvp.MvpContract;

public final class DialogContract {

  public abstract static class DialogView extends MvpContract.BaseView<DialogContract.Presenter> {
    public enum Transition {
      INCOMING,
      OUTGOING,
      NO_ANIMATION
    }

    public abstract void dismiss();

    public abstract void show(ContentContract.ContentView content, Transition transition);

    public abstract void setTitle(String text);

    public abstract void setBackButtonVisible(boolean visible);

    public abstract void hideLoading();

    public abstract void showLoading();

    public abstract void setFocusable(boolean focusable);
  }

  public abstract static class Presenter extends MvpContract.BasePresenter<DialogContract.DialogView> {
    public Presenter(DialogContract.DialogView view) {
      super(view);
    }

    public abstract void open(ScreenState.ViewProvider provider, ViewStateListener listener);

    public abstract void onFinished(boolean immediate);

    /**
     * These final methods forward straight to the bound view, so subclasses cannot change loading
     * or focus handling.
     */
    public final void hideLoading() {
      view().hideLoading();
    }

    public final void showLoading() {
      view().showLoading();
    }

    public final void setFocused(boolean focused) {
      view().setFocusable(focused);
    }

    public abstract void onPause();

    public abstract void onResume();

    public abstract boolean onBackPressed();

    public abstract void onDetach();
  }
}
