/*
 * Shows an activity's image or video full screen in a translucent dialog, with a header and a
 * likes/comments bar laid over it. onCreateDialog binds views from the inflated layout, routes
 * clicks to the action listener and calls setupContent. setupContent either starts an image
 * request or creates a MediaPlayer and waits for the TextureView surface;
 * onSurfaceTextureAvailable then attaches that surface and hands a MediaLoadCallback the
 * downloaded file. MediaTouchListener and the nested detectors share the scale, translate, pointer
 * and touch-start fields with this class. setActivity must be called before the dialog is created,
 * because model is read throughout onCreateDialog.
 */
package im.getsocial.sdk.ui.communities.media;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import im.getsocial.sdk.GetSocialError;
import im.getsocial.sdk.communities.GetSocialActivity;
import im.getsocial.sdk.internal.c.bootstrap.EventBus;
import im.getsocial.sdk.internal.c.bootstrap.Inject;
import im.getsocial.sdk.internal.c.d.Logger;
import im.getsocial.sdk.internal.c.d.LoggerFactory;
import im.getsocial.sdk.internal.language.LocalizationProvider;
import im.getsocial.sdk.internal.image.ImageRequest;
import im.getsocial.sdk.internal.util.MediaLoader;
import im.getsocial.sdk.ui.R;
import im.getsocial.sdk.ui.communities.common.ActivityModel;
import im.getsocial.sdk.ui.communities.internal.BaseContract;
import im.getsocial.sdk.ui.internal.style.ViewStyler;
import im.getsocial.sdk.ui.internal.style.ViewUtils;
import im.getsocial.sdk.ui.internal.theme.StyleRegistry;
import im.getsocial.sdk.ui.internal.theme.elements.ButtonSpec;
import im.getsocial.sdk.ui.internal.views.AssetButton;
import im.getsocial.sdk.ui.internal.views.ViewLayoutHelper;
import im.getsocial.sdk.ui.internal.views.LoadingIndicator;

import java.io.IOException;
import java.io.InputStream;

/**
 * Registered as the TextureView's surface listener only by the video branch of setupContent, so
 * the surface callbacks fire only for video content.
 */
public class ExpandedMediaDialog extends DialogFragment implements TextureView.SurfaceTextureListener {

    public static final Logger logger = LoggerFactory.getLogger(ExpandedMediaDialog.class);

    public ImageView contentImage;
    public ImageView playPauseImage;
    public TextView userNameView;
    public TextView postedTimeView;
    public TextureView videoView;

    public AssetButton moreButton;
    public AssetButton likeButton;
    public AssetButton backButton;

    public TextView likesView;
    public TextView commentsView;
    public TextView commentsCountView;
    public TextView likesCountView;

    public LinearLayout likesContainer;
    public LinearLayout commentsContainer;

    public RelativeLayout headerContainer;
    public RelativeLayout likesCommentsContainer;
    public View rootView;

    /**
     * Filled by EventBus.inject(this) at the start of onCreateDialog.
     */
    @Inject
    public LocalizationProvider core;

    public ActivityModel model;

    public ScaleGestureDetector scaleDetector;
    public GestureDetector gestureDetector;


    /**
     * Pointer position at the last touch event MediaTouchListener handled. It is overwritten on
     * every move, so the deltas computed from it are per event, not per drag.
     */
    public float touchStartX;
    public float touchStartY;

    /**
     * Zoom factor, kept in [1, 5] by ScaleListener. At exactly 1.0, MediaTouchListener treats
     * vertical drags as swipe-to-dismiss instead of panning.
     */
    public float scale = 1.0f;
    public float translateX;
    public float translateY;

    /**
     * -1 means no pointer is being tracked, the same value MotionEvent.INVALID_POINTER_ID holds.
     */
    public int activePointerId = -1;

    public MediaPlayer mediaPlayer;
    /**
     * True between startPlayback and the next pausePlayback. It picks the play or pause icon and
     * decides what the play/pause button does.
     */
    public boolean playing;

    /**
     * True from onAttach or onResume until onPause or onDetach. While it is false,
     * MediaTouchListener ignores touches.
     */
    public boolean attached;

    public ViewStyler viewStyler;

    public BaseContract.BaseCommentsScreen.ActionListener2 actionListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        attached = true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // mediaPlayer exists only for video content, so only video is refitted to the rotated
        // display.
        if (mediaPlayer != null) {
            updateVideoLayout();
        }
    }

    @SuppressLint("InflateParams")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        EventBus.inject(this);

        Window window = getActivity().getWindow();
        // Makes the host activity's window translucent; setupContent sets it to
        // PixelFormat.UNKNOWN again when the content is a video.
        window.setFormat(PixelFormat.TRANSLUCENT);

        Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

        // TextureView only draws in a hardware-accelerated window, so the dialog window is forced
        // into that mode.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        LayoutInflater inflater = getActivity().getLayoutInflater();
        rootView = inflater.inflate(R.layout.expanded_media_view, null);
        dialog.setContentView(rootView);

        userNameView = (TextView) rootView.findViewById(R.id.text_view_user_name);
        postedTimeView = (TextView) rootView.findViewById(R.id.text_view_posted_time);
        contentImage = (ImageView) rootView.findViewById(R.id.content_image);
        videoView = (TextureView) rootView.findViewById(R.id.content_video);
        userNameView.setText(model.getAuthor().getDisplayName());

        headerContainer = (RelativeLayout) rootView.findViewById(R.id.media_content_header);
        likesCommentsContainer = (RelativeLayout) rootView.findViewById(R.id.container_likes_comments);

        playPauseImage = (ImageView) rootView.findViewById(R.id.video_play_pause_image);

        commentsCountView = (TextView) rootView.findViewById(R.id.text_view_comments_count);
        commentsCountView.setContentDescription("Comments count");
        commentsView = (TextView) rootView.findViewById(R.id.text_view_comments);
        commentsView.setContentDescription("Comments");
        likesCountView = (TextView) rootView.findViewById(R.id.text_view_likes_count);
        likesCountView.setContentDescription("Likes count");
        likesView = (TextView) rootView.findViewById(R.id.text_view_likes);
        likesView.setContentDescription("Likes");

        likeButton = (AssetButton) rootView.findViewById(R.id.button_like);
        likeButton.setContentDescription("Like");
        moreButton = (AssetButton) rootView.findViewById(R.id.button_more);
        moreButton.setContentDescription("More option");
        backButton = (AssetButton) rootView.findViewById(R.id.button_back);
        backButton.setContentDescription("Back");
        // Must run after headerContainer, likesCommentsContainer and playPauseImage are looked up,
        // because the video branch calls hideOverlay, which touches all three.
        setupContent();

        String datePostedFriendlyName = MediaLoader.formatTimestamp(model.getCreatedAt());

        postedTimeView.setText(datePostedFriendlyName);
        postedTimeView.setContentDescription(datePostedFriendlyName);

        likesContainer = (LinearLayout) rootView.findViewById(R.id.container_likes);
        commentsContainer = (LinearLayout) rootView.findViewById(R.id.container_comments);

        moreButton.setOnClickListener(this::onMoreClick);
        likesContainer.setOnClickListener(this::onLikesClick);
        commentsContainer.setOnClickListener(this::onCommentsClick);
        likeButton.setOnClickListener(this::onLikeClick);
        playPauseImage.setOnClickListener(this::onPlayPauseClick);
        rootView.setOnTouchListener(new MediaTouchListener(this));

        viewStyler = ViewStyler.create(getActivity());
        viewStyler.styleCounterFormatted(model.getCommentsCount(), commentsCountView, commentsView);
        viewStyler.applyColorPair(commentsCountView, commentsView);
        viewStyler.showPlayIcon(playPauseImage);

        commentsView.setTextColor(Color.WHITE);
        commentsCountView.setTextColor(Color.WHITE);
        userNameView.setTextColor(Color.WHITE);
        postedTimeView.setTextColor(Color.WHITE);

        // The more button is shown only when the author is not verified.
        boolean showMore = !model.getAuthor().isVerified();
        AssetButton moreButton = this.moreButton;
        // Fixed 20 by 20 size applied through viewStyler, whether or not the button ends up
        // visible.
        viewStyler.setViewWidth(moreButton, 20);
        viewStyler.setViewHeight(moreButton, 20);

        if (showMore) {
            setButtonImages(moreButton,
                    "getsocial-ui-internal/more-button.bg-image-normal.png",
                    "getsocial-ui-internal/more-button.bg-image-pressed.png");

            moreButton.setVisibility(View.VISIBLE);

        } else {
            moreButton.setVisibility(View.GONE);
        }

        ViewUtils.addRipple(this.moreButton);

        AssetButton backButton = this.backButton;
        StyleRegistry styleRegistry = StyleRegistry.getInstance();
        ButtonSpec buttonSpec = styleRegistry.getConfig().getElements().getIconButton();
        // Theme assets from the icon-button spec are applied first; setButtonImages then sets
        // bitmaps loaded from the app's assets on the same button.
        backButton.setAssetStates(buttonSpec.getBackgroundAsset(), buttonSpec.getPressedBackgroundAsset(), buttonSpec.getIconAsset(), buttonSpec.getPressedIconAsset());

        setButtonImages(backButton,
                "getsocial-ui-internal/back-button.bg-image-normal.png",
                "getsocial-ui-internal/back-button.bg-image-normal.png");

        viewStyler.applyButtonSpec(backButton, buttonSpec);
        backButton.setOnClickListener(this::onBackClick);
        backButton.setContentDescription("Back");

        bindCounts();

        scaleDetector = new ScaleGestureDetector(getActivity(), new ScaleListener());
        gestureDetector = new GestureDetector(new TapListener());

        // A retained fragment keeps this instance across configuration changes, so model,
        // mediaPlayer and the zoom state survive a rotation.
        this.setRetainInstance(true);

        return dialog;
    }

    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            scale *= detector.getScaleFactor();

            scale = Math.max(1.0f, Math.min(scale, 5.0f));

            contentImage.setScaleX(scale);
            contentImage.setScaleY(scale);
            return true;
        }
    }

    public class TapListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // The overlay is toggled based on its own state: a tap hides it when it is shown and
            // shows it when it is hidden.
            if (ExpandedMediaDialog.this.headerContainer.getVisibility() == View.VISIBLE) {
                hideOverlay();
            } else {
                showOverlay();
            }
            // Returning false leaves the event unconsumed by the detector; MediaTouchListener
            // still returns true for it.
            return false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the native player and nulls the field, so later null checks in startPlayback,
        // pausePlayback and onConfigurationChanged treat the player as gone.
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            mediaPlayer.release();
            mediaPlayer = null;

        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        attached = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback is paused before touches are disabled, so leaving the screen never keeps audio
        // running.
        pausePlayback();
        attached = false;

    }

    @Override
    public void onResume() {
        super.onResume();
        // Image content never creates a player, so an image dialog requests its bitmap again on
        // every resume, including the first resume after onCreateDialog. A video whose player was
        // released gets a new one here.
        if (mediaPlayer == null) {
            setupContent();
        }
        attached = true;

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false means the TextureView does not release the SurfaceTexture itself when it
        // is destroyed.
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        Surface mediaSurface = new Surface(surface);

        System.out.println("HA enabled: " + videoView.isHardwareAccelerated());
        try {
            // Recreates the player if the surface arrives after the player was released, so
            // setSurface below has a target.
            if (mediaPlayer == null) {
                setupContent();
            }
            mediaPlayer.setSurface(mediaSurface);
            // Downloads the video; MediaLoadCallback then sets the data source and prepares the
            // player, and playback starts in its onPrepared.
            MediaLoader.loadFile(getActivity(), model.getVideoUrl2x(), "af-", new MediaLoadCallback(this));
        } catch (Exception e) {
            // Any failure while attaching the surface or starting the load is only logged, and the
            // video never starts.
            logger.error("Could not create surface for media player, error: " + e.getMessage());
        }
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    /**
     * False before the dialog exists or after it is dismissed; MediaLoadCallback checks this
     * before touching the player.
     */
    public final boolean isShowing() {
        return getDialog() != null && getDialog().isShowing();
    }

    public final void setActivity(GetSocialActivity activity) {
        model = new ActivityModel(activity);
    }

    public final void setActionListener(BaseContract.BaseCommentsScreen.ActionListener2 listener) {
        actionListener = listener;
    }

    private void onBackClick(View v) {
        dismiss();
    }

    /**
     * The click handlers call actionListener without a null check, so setActionListener must be
     * called before the user can tap.
     */
    private void onLikeClick(View v) {
        actionListener.onActivityLike(model.getActivity());
    }

    private void onCommentsClick(View v) {
        // Comment and likes actions close the dialog after notifying the listener; the like and
        // more actions leave it open.
        actionListener.onActivityComment(model.getActivity());
        dismiss();
    }

    private void onLikesClick(View v) {
        actionListener.onLikesClicked(model.getActivity());
        dismiss();
    }

    private void onMoreClick(View v) {
        actionListener.onActivityMenuClick(model.getActivity());
    }

    private void onPlayPauseClick(View v) {
        if (playing) {
            pausePlayback();
        } else {
            startPlayback();
        }
    }

    /**
     * Opens both asset images, decodes them and passes their bitmaps to the button. An IOException
     * from either open is logged, and the button keeps its previous images.
     */
    private void setButtonImages(AssetButton button, String normalSource, String pressedSource) {
        Drawable normal;
        Drawable pressed;

        try {
            InputStream normalAsset = getActivity().getAssets().open(normalSource);
            InputStream pressedAsset = getActivity().getAssets().open(pressedSource);

            normal = Drawable.createFromStream(normalAsset, null);
            pressed = Drawable.createFromStream(pressedAsset, null);

            button.setBitmaps(((BitmapDrawable) normal).getBitmap(), ((BitmapDrawable) pressed).getBitmap());
        } catch (IOException e) {
            logger.error("Error while parsing asset images" + e.getMessage());
        }
    }

    /**
     * The loading indicator shown here is hidden by showBitmap for images and by
     * MediaLoadCallback.onPrepared for video.
     */
    void setupContent() {
        LoadingIndicator.show(rootView);

        if (model.hasVideo()) {
            contentImage.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
            playPauseImage.setVisibility(View.VISIBLE);

            getActivity().getWindow().setFormat(PixelFormat.UNKNOWN);
            // Setting the listener leads to onSurfaceTextureAvailable, which starts loading the
            // video file into the player created below.
            videoView.setSurfaceTextureListener(this);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // The overlay stays hidden while the video loads; onPrepared hides it again once
            // playback starts.
            hideOverlay();
        } else if (model.hasImage()) {
            contentImage.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.GONE);

            ImageRequest.of(model.getImageUrl2x())
                    .load(this::showBitmap,
                            this::onMediaLoadError);
        }
    }

    void startPlayback() {
        // No-op without a player. The layout is recomputed here because the video's dimensions are
        // read from the player once playback starts.
        if (mediaPlayer != null) {
            mediaPlayer.start();
            updateVideoLayout();
            playing = true;
            updatePlayIcon();
            hideOverlay();
        }
    }

    void pausePlayback() {
        // Requiring playing means a player that was never started is not paused, and the icon is
        // left alone.
        if (mediaPlayer != null && playing) {
            mediaPlayer.pause();
            playing = false;
            updatePlayIcon();
        }
    }

    private void onMediaLoadError(GetSocialError e) {
        logger.error("Couldn't load media file " + model.getImageUrl2x());
    }

    private void showBitmap(Bitmap bitmap) {
        contentImage.setImageBitmap(bitmap);
        LoadingIndicator.hide(rootView);
    }

    public final void bindCounts() {
        // Refreshes the like count, like toggle state and colours from model; onCreateDialog calls
        // it once after the buttons are styled.
        viewStyler.styleCounter(model.getLikeCount(), likesCountView, likesView);
        viewStyler.styleToggleButton(model.isLiked(), likeButton);

        viewStyler.applyColorPair(likesCountView, likesView);

        likesCountView.setTextColor(Color.WHITE);
        likesView.setTextColor(Color.WHITE);

        ViewUtils.addRipple(likeButton);
    }

    void hideOverlay() {
        headerContainer.setVisibility(View.GONE);
        likesCommentsContainer.setVisibility(View.GONE);
        // The play/pause button belongs to the overlay only for video, so image content never
        // shows it.
        if (model.hasVideo()) {
            playPauseImage.setVisibility(View.GONE);
        }
    }

    void showOverlay() {
        headerContainer.setVisibility(View.VISIBLE);
        likesCommentsContainer.setVisibility(View.VISIBLE);

        if (model.hasVideo()) {
            playPauseImage.setVisibility(View.VISIBLE);
        }
    }

    // Applies the current pan offset and zoom level to the image.
    void applyImageTransform() {
        contentImage.setTranslationX(translateX);
        contentImage.setTranslationY(translateY);
        contentImage.setScaleX(scale);
        contentImage.setScaleY(scale);
        contentImage.invalidate();
    }

    private void updatePlayIcon() {
        if (playing) {
            viewStyler.showPauseIcon(playPauseImage);

        } else {
            viewStyler.showPlayIcon(playPauseImage);
        }
    }

    private void updateVideoLayout() {

        // Fits the video inside the display while keeping its aspect ratio. For example, a
        // 1080x1920 display and a 1280x720 video compare 0.84 with 2.67, so the view is 1080 wide
        // and 1080/1.78 = 607 high. A 720x1280 video on a 1920x1080 display takes the else branch:
        // 607 wide and 1080 high.
        DisplayMetrics metrics = new DisplayMetrics();
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        display.getMetrics(metrics);

        int displayHeight = metrics.heightPixels;
        int displayWidth = metrics.widthPixels;

        float videoHeight = mediaPlayer.getVideoHeight();
        float videoWidth = mediaPlayer.getVideoWidth();

        RelativeLayout.LayoutParams lp;
        if (displayWidth / videoWidth < displayHeight / videoHeight) {
            lp = new RelativeLayout.LayoutParams(displayWidth, (int) (displayWidth / (videoWidth / videoHeight)));

        } else {
            lp = new RelativeLayout.LayoutParams((int) (displayHeight * (videoWidth / videoHeight)), displayHeight);

        }
        // -1 is the value RelativeLayout uses for true, which centres the resized view in its
        // parent.
        lp.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        videoView.setLayoutParams(lp);
    }
}
