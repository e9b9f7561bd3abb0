package app.common.listeners;

import android.view.View;

/**
 * No-op click listener.
 */
public final class NoOpClickListener implements View.OnClickListener {
  /**
   * Shared stateless instance; the private constructor keeps it the only one.
   */
  public static final NoOpClickListener instance = new NoOpClickListener();

  /** No action. */
  private NoOpClickListener() {
    // empty by design
  }

  /** No-op: intentionally left blank */
  @Override public final void onClick(View v){}
}
