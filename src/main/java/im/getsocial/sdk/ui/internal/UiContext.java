/*
 * Holds the activity the UI works in; setting it requires a non-null activity, checked through the
 * validation helper.
 */
package im.getsocial.sdk.ui.internal;

import android.app.Activity;

import im.getsocial.sdk.internal.util.Validation;

public class UiContext
{
  public Activity activity;

  public final Activity getActivity()
  {
    return activity;
  }

  public final void setActivity(Activity activity)
  {
    Validation.ResultFactory.require(Validation.isNotNull(activity),
        "Can't set null activity to the UiContext");
    this.activity = activity;
  }


}
