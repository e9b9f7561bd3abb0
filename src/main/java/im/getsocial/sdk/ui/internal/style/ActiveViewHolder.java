/*
 * Tracks one shared current ActiveView under a lock: set detaches the previous one if still
 * attached, then attaches the new one, and clear resets it only when given the current view.
 */
package im.getsocial.sdk.ui.internal.style;

public final class ActiveViewHolder {
  public static final Object lock = new Object();
  public static ActiveView active;

  public static void set(ActiveView activeView) {
    synchronized (lock) {
      if (active != null && active.isAttached()) {
        active.detach();
      }
      active = activeView;
      activeView.attach();
    }
  }
  
  public static void clear(ActiveView activeView) {
    synchronized (lock) {
      if (active == activeView) {
        active = null;
      }
    }
  }
}
