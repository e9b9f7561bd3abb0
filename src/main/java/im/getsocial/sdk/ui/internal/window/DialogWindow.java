/*
 * Builds and drives an Android Dialog that hosts one content view at a time inside a frame styled
 * from StyleRegistry. When the dialog is already showing, show swaps in new content with a slide
 * or no animation. Otherwise it inflates and styles the frame, header and buttons, sets the window
 * flags, attaches the content, shows the dialog and plays the enter animation. dismiss plays the
 * exit animation and tears the dialog down once that animation ends. The back key, back button and
 * close button all report to the presenter. The lock guards creation and teardown, and the
 * dismissing flag separates this class's own dismissals from those the system starts.
 */
package im.getsocial.sdk.ui.internal.window;

import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import im.getsocial.sdk.ui.R;
import im.getsocial.sdk.ui.internal.compat.FullscreenCompat;
import im.getsocial.sdk.ui.internal.style.SlideTransitions;
import im.getsocial.sdk.ui.internal.style.ViewStyler;
import im.getsocial.sdk.ui.internal.style.TransitionAnimations;
import im.getsocial.sdk.ui.internal.theme.StyleRegistry;
import im.getsocial.sdk.ui.internal.theme.elements.ButtonSpec;
import im.getsocial.sdk.ui.internal.theme.model.FrameStyle;
import im.getsocial.sdk.ui.internal.theme.elements.HeaderSpec;
import im.getsocial.sdk.ui.internal.theme.model.SizeValue;
import im.getsocial.sdk.ui.internal.views.AssetButton;
import im.getsocial.sdk.ui.internal.views.ViewLayoutHelper;
import im.getsocial.sdk.ui.internal.views.LoadingIndicator;

public class DialogWindow extends DialogContract.DialogView {
  /**
   * Held by dismiss and by the dialog-creation branch of show, since both replace or clear the
   * dialog field.
   */
  public final Object lock = new Object();
  public DialogContract.Presenter presenter;
  public View windowFrame;
  public Dialog dialog;
  public View frameLayout;
  public RelativeLayout contentLayout;
  public AssetButton backButton;
  public TextView titleView;
  public ContentContract.ContentView currentContent;

  /**
   * The Android view of the current content; the loading indicator is shown on and hidden from
   * this view.
   */
  public View contentView;
  /**
   * Set when dismiss starts the exit animation and reset by the dialog's dismiss listener, which
   * skips presenter.onFinished while it is true.
   */
  public boolean dismissing;

  @Override
  public final void setPresenter(Object presenter) {
    // An argument that is not a DialogContract.Presenter makes this cast throw ClassCastException.
    this.presenter = (DialogContract.Presenter) presenter;
  }

  public final void hideLoading() {
    LoadingIndicator.hide(contentView);
  }

  public final void showLoading() {
    LoadingIndicator.show(contentView);
  }

  @Override
  public final void dismiss() {
    synchronized (lock) {
      // Content is cleared even when there is no dialog or a dismissal is already running; the
      // dismissing check makes repeated calls start only one exit animation.
      currentContent = null;
      if (dialog != null && !dismissing) {
        dismissing = true;

        Animation.AnimationListener listener = new Animation.AnimationListener() {
          @Override
          public void onAnimationStart(Animation animation) {
          }

          @Override
          public void onAnimationEnd(Animation animation) {
            // Teardown goes through post, not the animation callback itself, and re-checks dialog
            // in case it was cleared in the meantime.
            post(new Runnable() {
              @Override
              public void run() {
                if (dialog != null) {
                  contentLayout.removeAllViews();
                  dialog.dismiss();
                  dialog = null;
                  // The frame's background, possibly a bitmap loaded for it, is detached before
                  // the frame reference is dropped.
                  if (frameLayout.getBackground() != null) {
                    ViewLayoutHelper.setBackground(frameLayout, (Drawable) null);
                  }
                  frameLayout = null;
                }
              }
            });
          }

          @Override
          public void onAnimationRepeat(Animation animation) {
          }
        };

        // The exit animation is sized from the configured frame width and height, scaled the same
        // way as the enter animation in show.
        StyleRegistry registry = StyleRegistry.getInstance();
        int width = registry.scaleSize(registry.getConfig().getElements().getWindow().getFrame().getWidth().getValue());
        int height = registry.scaleSize(registry.getConfig().getElements().getWindow().getFrame().getHeight().getValue());
        TransitionAnimations moveProperties = new TransitionAnimations(width, height);
        moveProperties.setStyle(registry.getConfig().getElements().getWindow().getAnimationStyle(), 333);

        // dismissing stays true until the dismiss listener runs, so a dismissal started here never
        // calls presenter.onFinished.
        moveProperties.startExit(windowFrame, frameLayout, listener);
      }
    }
  }

  @Override
  /**
   * A window that is not focusable leaves the keys to the activity below it.
   */
  public final void setFocusable(boolean focusable) {
    if (dialog != null) {
      // Using FLAG_NOT_FOCUSABLE as the mask changes only that bit: it is set when focusable is
      // false and cleared when true.
      dialog.getWindow().setFlags(focusable ? 0 : WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }
  }

  public final void setBackButtonVisible(boolean visible) {
    // INVISIBLE rather than GONE keeps the button's space in the header, so the rest of the header
    // does not shift when it toggles.
    backButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
  }

  @Override
  public final void setTitle(String title) {
    titleView.setText(title);
  }

  /**
   * The view is added only if it has no parent, because a view kept in the layout by an earlier
   * forward slide is reused rather than added twice. It is made visible because that slide left it
   * GONE.
   */
  private void setContent(ContentContract.ContentView content) {
    currentContent = content;
    currentContent.attach(this);
    contentView = currentContent.getView();
    if (contentView.getParent() == null) {
      contentLayout.addView(contentView, new ViewGroup.LayoutParams(
              ViewGroup.LayoutParams.MATCH_PARENT,
              ViewGroup.LayoutParams.MATCH_PARENT));
    }
    contentView.setVisibility(View.VISIBLE);
  }

  @Override
  public final void show(final ContentContract.ContentView content, Transition transition) {
    // A dialog that exists but is not showing falls to the else branch and is rebuilt.
    if (dialog != null && dialog.isShowing()) {
      // The loading indicator is hidden before setContent, because hideLoading acts on
      // contentView, which is about to point at the new view.
      hideLoading();
      // Keeps the outgoing view, since setContent reassigns contentView to the incoming one.
      final View hidingView = contentView;
      
      setContent(content);

      if (transition == Transition.INCOMING) {
        // On a forward slide the old view is only set GONE and stays in contentLayout, so a later
        // OUTGOING show of that same content reuses it.
        SlideTransitions.slideForward(hidingView, contentView, new Animator.AnimatorListener() {
          @Override
          public void onAnimationStart(Animator animation) {
          }

          @Override
          public void onAnimationEnd(Animator animation) {
            post(new Runnable() {
              @Override
              public void run() {
                hidingView.setVisibility(View.GONE);
              }
            });
          }

          @Override
          public void onAnimationCancel(Animator animation) {
          }

          @Override
          public void onAnimationRepeat(Animator animation) {
          }
        });

      } else if (transition == Transition.OUTGOING) {
        // The arguments are in reverse order from the forward slide, and the old view is removed
        // from the layout once the animation ends.
        SlideTransitions.slideBackward(contentView, hidingView, new Animator.AnimatorListener() {
          @Override
          public void onAnimationStart(Animator animation) {
          }

          @Override
          public void onAnimationEnd(Animator animation) {
            post(new Runnable() {
              @Override
              public void run() {
                contentLayout.removeView(hidingView);
              }
            });
          }

          @Override
          public void onAnimationCancel(Animator animation) {
          }

          @Override
          public void onAnimationRepeat(Animator animation) {
          }
        });

      } else if (transition == Transition.NO_ANIMATION) {
        // The old view is removed at once. A null transition matches no branch, so the old view
        // then stays in the layout as it was.
        contentLayout.removeView(hidingView);
      }
    } else {
      // The activity is read before taking the lock and is used as the dialog's context and for
      // its window metrics.
      Activity activity = getHost().getActivity();
      synchronized (lock) {
        if (dialog != null) {
          dialog.dismiss();
          dialog = null;
        }

        // The back key goes to the presenter instead of the Dialog default of cancelling. Its
        // return value is ignored, so the dialog closes only if the presenter closes it.
        dialog = new Dialog(activity) {
          @Override
          public void onBackPressed() {
            presenter.onBackPressed();
          }
        };
        windowFrame = LayoutInflater.from(activity).inflate(R.layout.window_frame, null);
        frameLayout = windowFrame.findViewById(R.id.layoutWindowFrame);
        contentLayout = (RelativeLayout) windowFrame.findViewById(R.id.layoutContent);
        backButton = (AssetButton) windowFrame.findViewById(R.id.buttonBack);
        titleView = (TextView) windowFrame.findViewById(R.id.titleViewWindowTitle);
        titleView.setGravity(Gravity.CENTER);
        FrameStyle windowStyle = StyleRegistry.getInstance().getConfig().getElements().getWindow().getFrame();

        // windowFrame fills the whole dialog window, so its overlay color covers everything around
        // the styled frame.
        windowFrame.setBackgroundColor(windowStyle.getOverlayColor().getArgb());
        View headerView = windowFrame.findViewById(R.id.layoutHeader);
        final AssetButton closeButton = (AssetButton) windowFrame.findViewById(R.id.buttonClose);

        {
          StyleRegistry registry = StyleRegistry.getInstance();
          FrameStyle frameStyle = registry.getConfig().getElements().getWindow().getFrame();
          // A configured background image is loaded as a bitmap; otherwise the frame gets a solid
          // background color.
          Drawable background = frameStyle.getBackgroundImage() == null
                  ? new ColorDrawable(frameStyle.getBackgroundColor().getArgb())
                  : new BitmapDrawable(activity.getResources(), registry.loadBitmap(activity, frameStyle.getBackgroundImage(), null));
          ViewLayoutHelper.setBackground(frameLayout, background);
        }

        {
          StyleRegistry registry = StyleRegistry.getInstance();
          FrameStyle frameStyle = registry.getConfig().getElements().getWindow().getFrame();
          View windowView = activity.getWindow().getDecorView();

          SizeValue width = frameStyle.getWidth();
          SizeValue height = frameStyle.getHeight();
          SizeValue margins = frameStyle.getMarginTop();
          SizeValue offsets = frameStyle.getMarginBottom();
          // The width follows its own match-parent flag and the height follows its own
          int w = width.isMatchParent() ? windowView.getWidth() : registry.scaleSize(width.getValue());
          int h = height.isMatchParent() ? windowView.getHeight() : registry.scaleSize(height.getValue());
          // When the height is not match-parent, the frame is centered: half of the scaled gap
          // between screen height and frame height, plus marginTop, which is not scaled. With
          // screen 640, frame 480, scale 1 and marginTop 10: 160 / 2 + 10 = 90. bottom uses the
          // same half gap plus marginBottom.
          int top = (height.isMatchParent() ? 0 : registry.scaleSize(registry.getConfig().getScreen().getHeight().getValue() - height.getValue()) / 2) + margins.getValue();
          int bottom = (height.isMatchParent() ? offsets.getValue() + 0 : registry.scaleSize(registry.getConfig().getScreen().getHeight().getValue() - height.getValue()) / 2) + offsets.getValue();
          ViewLayoutHelper.setMargins(frameLayout, 0, top, 0, bottom);
          ViewLayoutHelper.setSize(frameLayout, w, h);
        }

        {
          StyleRegistry registry = StyleRegistry.getInstance();
          contentLayout.setPadding(
                  registry.scaleSize(registry.getConfig().getElements().getWindow().getContentPadding().getLeft().getValue()),
                  registry.scaleSize(registry.getConfig().getElements().getWindow().getContentPadding().getTop().getValue()),
                  registry.scaleSize(registry.getConfig().getElements().getWindow().getContentPadding().getRight().getValue()),
                  registry.scaleSize(registry.getConfig().getElements().getWindow().getContentPadding().getBottom().getValue()));
        }
        {
          StyleRegistry registry = StyleRegistry.getInstance();
          HeaderSpec headerStyle = registry.getConfig().getElements().getWindow().getHeader();
          // -1 is the value of ViewGroup.LayoutParams.MATCH_PARENT, so the header spans the
          // frame's width.
          ViewLayoutHelper.setSize(headerView, -1, registry.scaleSize(headerStyle.getHeight().getValue()));
          headerView.setBackgroundColor(headerStyle.getBackgroundColor().getArgb());
        }

        {
          StyleRegistry registry = StyleRegistry.getInstance();
          ButtonSpec buttonStyle = registry.getConfig().getElements().getWindow().getBackButton();
          ViewLayoutHelper.setSize(backButton, registry.scaleSize(buttonStyle.getWidth().getValue()), registry.scaleSize(buttonStyle.getHeight().getValue()));
          // Normal and pressed assets are given for both the background and the icon.
          backButton.setAssetStates(buttonStyle.getBackgroundAsset(), buttonStyle.getPressedBackgroundAsset(), buttonStyle.getIconAsset(), buttonStyle.getPressedIconAsset());
          ViewStyler.create(activity).applyButtonSpec(backButton, buttonStyle);

          backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              presenter.onBackPressed();
            }
          });
          backButton.setContentDescription("Back");
        }
        {
          StyleRegistry registry = StyleRegistry.getInstance();
          ButtonSpec buttonStyle = registry.getConfig().getElements().getWindow().getCloseButton();
          ViewLayoutHelper.setSize(closeButton, registry.scaleSize(buttonStyle.getWidth().getValue()), registry.scaleSize(buttonStyle.getHeight().getValue()));
          closeButton.setAssetStates(buttonStyle.getBackgroundAsset(), buttonStyle.getPressedBackgroundAsset(), buttonStyle.getIconAsset(), buttonStyle.getPressedIconAsset());
          ViewStyler.create(activity).applyButtonSpec(closeButton, buttonStyle);

          // The button is re-enabled on every build because a click disables it, so repeated taps
          // call onFinished only once per dialog.
          closeButton.setEnabled(true);
          closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              view.setEnabled(false);
              presenter.onFinished(false);
            }
          });
          closeButton.setContentDescription("Close");
        }
        ViewStyler.create(getContext()).applyTextStyle(titleView, StyleRegistry.getInstance().getConfig().getElements().getWindow().getTitle().getTextStyle());
        {
          StyleRegistry registry = StyleRegistry.getInstance();
          HeaderSpec titleFrameStyle = registry.getConfig().getElements().getWindow().getHeader();
          ViewLayoutHelper.setMargins(titleView, 0, registry.scaleSize(titleFrameStyle.getTitleMarginTop().getValue()), 0,
              registry.scaleSize(titleFrameStyle.getTitleMarginBottom().getValue()));
        }

        final View dialogView = windowFrame;
        // requestWindowFeature must come before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogView);

        Window window = dialog.getWindow();
        if (window != null) {
          // The window resizes for the soft keyboard, has no dimming or title, and has a
          // transparent background, so only windowFrame's own drawing shows across the full-screen
          // layout.
          window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
          window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
          window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_DIM_BEHIND);
          window.setWindowAnimations(android.R.style.Animation);
          window.setBackgroundDrawableResource(android.R.color.transparent);
          window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
          window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

          // The dialog copies the host activity's fullscreen state; setFitsSystemWindows(false)
          // stops the frame from being inset for system bars.
          boolean fullscreen = (activity.getWindow().getAttributes().flags
                  & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN;

          if (fullscreen) {
            dialogView.setFitsSystemWindows(false);
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
              FullscreenCompat.apply(window);
            }
          }
        }
      }
      // Content is attached after the lock is released and before the dialog is shown, on both the
      // new and the replaced dialog.
      setContent(content);

      // The dialog is shown as not focusable and made focusable again right after show()
      Activity currentActivity = getHost().getActivity();
      dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
      // Copies the activity's current system UI visibility onto the dialog's decor view, so the
      // dialog hides or shows the system bars as the activity does.
      dialog.getWindow().getDecorView().setSystemUiVisibility(currentActivity.getWindow().getDecorView().getWindowSystemUiVisibility());
      // The empty listener replaces any system UI visibility listener already set on the
      // activity's decor view.
      currentActivity.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
        @Override
        public void onSystemUiVisibilityChange(final int visibility) {
        }
      });
      dialog.show();
      // This runs for every dismissal. Only one this class did not start, such as from the system,
      // makes the presenter finish; the flag is reset either way.
      dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialogInterface) {
          if (!dismissing) {
            presenter.onFinished(false);
          }
          dismissing = false;
        }
      });
      // Clearing the flag after show lets the dialog take key and back events again.
      dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
      WindowManager wm = (WindowManager) currentActivity.getSystemService(Activity.WINDOW_SERVICE);
      // Re-applies the activity's own window attributes to its decor view after the dialog has
      // appeared.
      wm.updateViewLayout(currentActivity.getWindow().getDecorView(), currentActivity.getWindow().getAttributes());
      
      StyleRegistry registry = StyleRegistry.getInstance();
      int width = registry.scaleSize(registry.getConfig().getElements().getWindow().getFrame().getWidth().getValue());
      int height = registry.scaleSize(registry.getConfig().getElements().getWindow().getFrame().getHeight().getValue());
      TransitionAnimations moveProperties = new TransitionAnimations(width, height);
      moveProperties.setStyle(registry.getConfig().getElements().getWindow().getAnimationStyle(), 333);
      // Unlike the exit animation, the enter animation has no listener; nothing waits for it to
      // end.
      moveProperties.startEnter(windowFrame, frameLayout);

    }
    // After either branch, the soft keyboard is hidden for the frame's window. This is skipped if
    // the teardown in dismiss has already cleared frameLayout.
    if (frameLayout != null) {
      InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(frameLayout.getWindowToken(), 0);
    }

  }
}
