/*
 * Applies the theme held by the injected StyleRegistry to Android views: colours, text
 * appearances, button assets, sizes and margins. Sizes given in dp go through the registry before
 * they reach layout params. Most methods read the style config on each call. Icons and
 * placeholders, though, are cached in static fields: each is built once on first use under a lock
 * on the class and then shared by every instance, and clearCache drops most of them so they are
 * rebuilt. The constructor runs EventBus injection, which must happen before style methods that
 * dereference styles. Image loading is handed to ImageRequest together with the cached
 * placeholders.
 */
package im.getsocial.sdk.ui.internal.style;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import im.getsocial.sdk.internal.language.LocalizationProvider;
import im.getsocial.sdk.internal.language.NumberFormatter;
import im.getsocial.sdk.internal.c.bootstrap.EventBus;
import im.getsocial.sdk.internal.c.bootstrap.Inject;
import im.getsocial.sdk.internal.image.ImageRequest;
import im.getsocial.sdk.ui.communities.suggestions.MentionsView;
import im.getsocial.sdk.ui.internal.theme.StyleRegistry;
import im.getsocial.sdk.ui.internal.theme.elements.AvatarSpec;
import im.getsocial.sdk.ui.internal.theme.elements.ButtonSpec;
import im.getsocial.sdk.ui.internal.theme.elements.CardStyle;
import im.getsocial.sdk.ui.internal.theme.elements.HeaderSpec;
import im.getsocial.sdk.ui.internal.theme.elements.IconSpec;
import im.getsocial.sdk.ui.internal.theme.elements.LabelSpec;
import im.getsocial.sdk.ui.internal.theme.elements.TextAppearance;
import im.getsocial.sdk.ui.internal.theme.elements.TextStyle;
import im.getsocial.sdk.ui.internal.theme.elements.TextStyleReference;
import im.getsocial.sdk.ui.internal.views.AssetButton;
import im.getsocial.sdk.ui.internal.views.ViewLayoutHelper;
import im.getsocial.sdk.ui.internal.views.RoundedCornerMaskView;

public final class ViewStyler {
    /**
     * These drawables are cached for the whole process and shared by all ViewStyler instances.
     * Each starts null and is built lazily inside a block synchronized on ViewStyler.class. Each
     * is volatile, so a drawable published by one thread is seen fully built by threads that read
     * it outside the lock.
     */
    public static volatile Drawable primaryIcon;
    public static volatile Drawable trailingIcon;
    public static volatile Drawable avatarPlaceholder;
    public static volatile Drawable imagePlaceholder;
    public static volatile Drawable secondaryIcon;

    /**
     * This field is filled by EventBus.inject in the constructor, not by callers, and almost every
     * style method reads it.
     */
    @Inject
    public StyleRegistry styles;
    /**
     * Used only to choose the plural label text in styleCounter and styleCounterFormatted.
     */
    @Inject
    public LocalizationProvider core;

    public final Context context;

    public static ViewStyler create(Context context) {
        return new ViewStyler(context);
    }

    /**
     * Injection runs first so the injected fields are set before any style call. The context is
     * used to load bitmaps and fonts, and its application context supplies the resources for the
     * cached drawables.
     */
    public ViewStyler(Context context) {
        EventBus.inject(this);
        this.context = context;
    }

    public void styleRowHeight(View row) {
        // The height is in dp; setViewHeight converts it to pixels.
        int rowHeight = 56;
        setViewHeight(row, rowHeight);
    }

    public void styleBackground(View container) {
        container.setBackgroundColor(styles.getConfig().getElements().getBackground().getPrimaryColor().getArgb());
    }

    public void styleAltBackground(View container) {
        container.setBackgroundColor(styles.getConfig().getElements().getBackground().getAlternateColor().getArgb());
    }

    public void styleBannerBackground(View view) {
        setViewHeight(view, 26);
        view.setBackgroundColor(styles.getConfig().getElements().getBanner().getBackgroundColor().getArgb());
    }

    public void styleGroupBackground(ViewGroup viewGroup) {
        viewGroup.setBackgroundColor(styles.getConfig().getElements().getIconSpec().getBackgroundColor().getArgb());
    }

    public void stylePrimaryButton(AssetButton button) {
        // The 35 dp height is fixed here; the spec supplies only the assets, text appearance and
        // padding.
        setViewHeight(button, 35);
        applyButtonSpec(button, styles.getConfig().getElements().getPrimaryButton());
    }

    public void styleSecondaryButton(AssetButton button) {
        setViewHeight(button, 35);
        applyButtonSpec(button, styles.getConfig().getElements().getSecondaryButton());
    }

    public void styleTertiaryButton(AssetButton button) {
        setViewHeight(button, 35);
        applyButtonSpec(button, styles.getConfig().getElements().getTertiaryButton());
    }

    public void styleMaskView(RoundedCornerMaskView view) {
        IconSpec iconSpec = styles.getConfig().getElements().getIconSpec();
        // A configured radius of exactly 0 is passed to the mask as an unscaled 0.01f instead of
        // zero. Any other value is scaled through scaleSize first.
        if (iconSpec.getCornerRadius().getValue() == 0) {
            view.setCornerRadius(0.01f);
        } else {
            view.setCornerRadius(styles.scaleSize(iconSpec.getCornerRadius().getValue()));
        }
        view.setBackgroundColor(
                styles
                        .getConfig().getElements().getMaskStyle()
                        .getBackgroundColor().getArgb());
    }

    /**
     * A row's divider line, in the input field's border colour; hidden takes it out of the layout.
     */
    public void styleDivider(View divider, boolean hidden) {
        divider.setBackgroundColor(styles.getConfig().getElements().getInputField().getBorderColor().getArgb());
        divider.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    public void styleDefaultText(TextView view) {
        applyTextStyle(view, styles.getConfig().getElements().getDefaultText().getTextStyle());
    }

    public void styleTitle(TextView view) {
        applyTextStyle(view, styles.getConfig().getElements().getListItemStyle().getTextStyle());
    }

    public void styleSubtitle(TextView view) {
        applyTextStyle(view, styles.getConfig().getElements().getSubtitle().getTextStyle());
    }

    public void styleCaptionText(TextView view) {
        applyTextStyle(view, styles.getConfig().getElements().getBanner().getTextStyle());
    }

    public void styleTrailingIcon(boolean showIcon, TextView view) {
        // Double-checked: the unsynchronized null test skips the lock once the icon exists. The
        // second test inside the lock stops two threads that both saw null from building it twice.
        if (trailingIcon == null) {
            synchronized (ViewStyler.class) {
                if (trailingIcon == null) {
                    String iconAsset = styles.getConfig().getElements().getTrailingIcon().getAsset();
                    int size = styles.dpToPx(14.0F);
                    // The icon is 14 dp square. The loaded bitmap is rescaled to exactly that size
                    // whatever its source size, and a blank ALPHA_8 bitmap of the same size is
                    // passed as loadBitmap's last argument.
                    Bitmap bitmap = styles.loadBitmap(context, iconAsset, Bitmap.createBitmap(size, size, Bitmap.Config.ALPHA_8));
                    bitmap = Bitmap.createScaledBitmap(bitmap, size, size, true);
                    Drawable drawable = new BitmapDrawable(context.getApplicationContext().getResources(), bitmap);
                    // Bounds must be set by hand, because setCompoundDrawables, unlike
                    // setCompoundDrawablesWithIntrinsicBounds, draws each drawable with the bounds
                    // it already has.
                    drawable.setBounds(0, 0, size, size);
                    trailingIcon = drawable;
                }
            }
        }

        view.setCompoundDrawablePadding(styles.dpToPx(5.0F));
        // With showIcon false, all four compound drawables are cleared, not only the trailing one;
        // the 5 dp padding is set either way.
        view.setCompoundDrawables(null, null, showIcon ? trailingIcon : null, null);
    }

    public void stylePrimaryIcon(ImageView view) {
        IconSpec iconSpec = styles.getConfig().getElements().getIconSpec();

        if (primaryIcon == null) {
            synchronized (ViewStyler.class) {
                if (primaryIcon == null) {
                    // Unlike the trailing icon, this bitmap is not rescaled; the 65 dp square
                    // layout set below decides its displayed size.
                    Bitmap bitmap = styles.loadBitmap(context, iconSpec.getPrimaryIconAsset(), Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8));
                    primaryIcon = new BitmapDrawable(context.getApplicationContext().getResources(), bitmap);
                }
            }
        }

        // getLayoutParams must return non-null params here, as there is no fallback like the one
        // in setViewHeight. setLayoutParams is called again so the new size takes effect.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = styles.dpToPx(65.0F);
        layoutParams.height = styles.dpToPx(65.0F);
        view.setLayoutParams(layoutParams);
        view.setImageDrawable(primaryIcon);
    }

    public void styleSecondaryIcon(ImageView view) {
        IconSpec iconSpec = styles.getConfig().getElements().getIconSpec();

        // Built lazily the same way as primaryIcon, from the secondary asset, and shown at the
        // same 65 dp square.
        if (secondaryIcon == null) {
            synchronized (ViewStyler.class) {
                if (secondaryIcon == null) {
                    Bitmap bitmap = styles.loadBitmap(context, iconSpec.getSecondaryIconAsset(), Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8));
                    secondaryIcon = new BitmapDrawable(context.getApplicationContext().getResources(), bitmap);
                }
            }
        }

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = styles.dpToPx(65.0F);
        layoutParams.height = styles.dpToPx(65.0F);
        view.setLayoutParams(layoutParams);
        view.setImageDrawable(secondaryIcon);
    }

    public void styleInputField(TextView textView) {
        final CardStyle cardStyle = styles.getConfig().getElements().getInputField();

        textView.setGravity(Gravity.CENTER_VERTICAL);
        // The field is 40 dp high, and the margin below is 8 dp; styleMentions uses these same 40
        // and 8 dp values to position its popup.
        setViewHeight(textView, 40);

        // A new GradientDrawable is made on each call: a rounded box with the field's border
        // width, border colour, corner radius and fill. styleMentions builds the same box.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setStroke(styles.scaleSize(cardStyle.getBorderWidth()), cardStyle.getBorderColor().getArgb());
        drawable.setCornerRadius(styles.scaleSize(cardStyle.getCornerRadius()));
        drawable.setColor(cardStyle.getBackgroundColor().getArgb());

        ViewLayoutHelper.setBackground(textView, drawable);
        textView.setHintTextColor(cardStyle.getHintColor().getArgb());
        applyTextAppearance(textView, styles.getTextAppearance(cardStyle.getTextStyle()));

        final int margin = styles.dpToPx(8.0F);
        // The cast requires the view's layout params to be MarginLayoutParams or a subclass,
        // otherwise it throws ClassCastException. The margins are edited on the object the view
        // already holds.
        final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) textView.getLayoutParams();
        params.setMargins(margin, margin, 0, margin);
        // Start and end margins are set as well, so right-to-left layouts also keep 8 dp on the
        // start side and none on the end.
        params.setMarginEnd(0);
        params.setMarginStart(margin);

        if (textView instanceof EditText) {
            // The input type is replaced only when suggestions are disabled; otherwise the
            // EditText keeps the type it already had.
            if (!styles.isTextSuggestionsEnabled()) {
                textView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
            }
            // Left padding equals the 8 dp margin; top, right and bottom padding become 0.
            textView.setPadding(margin, 0, 0, 0);
            // These flags turn off the full-screen extract editor and make the keyboard's action
            // key a send action.
            textView.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_SEND);
        }
    }

    public void styleIconButton(AssetButton button) {
        // The 10 dp top and bottom padding is set first; applyButtonSpec then applies the spec's
        // own content padding.
        ViewLayoutHelper.setPadding(button, 0, 10, 0, 10);
        setViewHeight(button, 32);
        ButtonSpec buttonSpec = styles.getConfig().getElements().getIconButton();

        applyButtonSpec(button, buttonSpec);
    }

    /**
     * Used for the primary, secondary, tertiary and icon buttons; callers set the height, and this
     * method sets only assets, text appearance and content padding.
     */
    public void applyButtonSpec(AssetButton button, ButtonSpec buttonSpec) {
        button.setAssetStates(
                buttonSpec.getBackgroundAsset(),
                buttonSpec.getPressedBackgroundAsset(),
                buttonSpec.getIconAsset(),
                buttonSpec.getPressedIconAsset()
        );

        // The text appearance is taken straight from the config's map, keyed by the spec's text
        // style.
        button.applyTextAppearance(styles.getConfig().getTextAppearances().get(buttonSpec.getTextStyle()));
        button.setContentPadding(
                styles.scaleSize(buttonSpec.getHorizontalPadding().getValue()),
                styles.scaleSize(buttonSpec.getVerticalPadding().getValue())
        );
    }

    public void styleVisibleButton(boolean isVisible, AssetButton button) {
        ButtonSpec buttonSpec = styles.getConfig().getElements().getActionButton();

        // Width and height are set to 20 dp even when the button is hidden. Assets are assigned
        // only in the visible branch, so a hidden button keeps its earlier assets.
        int size = 20;
        setViewWidth(button, size);
        setViewHeight(button, size);

        if (isVisible) {
            button.setAssets(buttonSpec.getBackgroundAsset(), buttonSpec.getIconAsset());
            button.setVisibility(View.VISIBLE);
        } else {
            button.setVisibility(View.GONE);
        }
    }

    public void styleToggleButton(boolean isActive, AssetButton button) {
        ButtonSpec buttonSpec = styles.getConfig().getElements().getToggleButton();

        int size = 20;
        setViewHeight(button, size);
        setViewWidth(button, size);

        // The two assets swap roles. When active, the active background comes first and the plain
        // background second; when inactive, the order is reversed. invalidate then redraws the
        // button.
        if (isActive) {
            button.setAssets(buttonSpec.getActiveBackgroundAsset(), buttonSpec.getBackgroundAsset());
        } else {
            button.setAssets(buttonSpec.getBackgroundAsset(), buttonSpec.getActiveBackgroundAsset());
        }

        button.invalidate();
    }

    public void styleCompactButton(AssetButton button) {
        ButtonSpec buttonSpec = styles.getConfig().getElements().getCompactButton();

        // The button is 60 dp wide by 40 dp tall. Its width plus the two 8 dp side margins set
        // below equals the end margin that styleMentions keeps: 60 + 2 × 8 = 76 dp.
        int size = 60;
        setViewWidth(button, size);

        size = 40;
        setViewHeight(button, size);

        button.setAssets(buttonSpec.getBackgroundAsset(), buttonSpec.getIconAsset());
        int margin = styles.dpToPx(8.0F);

        // Same MarginLayoutParams precondition as in styleInputField; all four margins and both
        // start and end are 8 dp.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) button.getLayoutParams();
        marginLayoutParams.setMargins(margin, margin, margin, margin);
        marginLayoutParams.setMarginEnd(margin);
        marginLayoutParams.setMarginStart(margin);
    }

    /**
     * Resolves the style through the registry, then sets only colour, scaled size and typeface on
     * the view.
     */
    public void applyTextStyle(TextView textView, TextStyle textStyle) {
        applyTextAppearance(textView, styles.getTextAppearance(textStyle));
    }

    private void applyTextAppearance(TextView textView, TextAppearance textAppearance) {
        textView.setTextColor(textAppearance.getTextColor().getArgb());
        // TextView.setTextSize(float) takes scaled pixels (sp), so the value from scaleTextSize is
        // read as sp.
        textView.setTextSize(styles.scaleTextSize(textAppearance.getTextSize()));
        textView.setTypeface(FontLoader.getTypeface(context, textAppearance));
    }

    /**
     * The count is shown as plain digits, for example 1500 as "1500". Only the label text depends
     * on the count, through NumberFormatter.plural with the localization provider.
     */
    public void styleCounter(int count, TextView countTextView, TextView labelTextView) {
        styleLabelPair(countTextView, labelTextView);
        countTextView.setText(String.valueOf(count));
        labelTextView.setText(NumberFormatter.plural(core, count));
    }

    private void styleLabelPair(TextView topLabelTextView, TextView bottomLabelTextView) {
        // The top view gets the counter text appearance and the bottom view the list item
        // appearance, both looked up in the config's map.
        final LabelSpec labelSpec = styles.getConfig().getElements().getListItemStyle();
        final TextAppearance textAppearance = styles.getConfig().getTextAppearances().get(labelSpec.getTextStyle());
        final TextStyleReference counterTextSpec = styles.getConfig().getElements().getCounterText();
        final TextAppearance counterTextAppearance = styles.getConfig().getTextAppearances().get(counterTextSpec.getTextStyle());

        applyTextAppearance(topLabelTextView, counterTextAppearance);
        applyTextAppearance(bottomLabelTextView, textAppearance);
    }

    /**
     * A video's play and pause marks: the platform's media icons.
     */
    public void showPlayIcon(ImageView view) {
        view.setImageResource(android.R.drawable.ic_media_play);
    }

    public void showPauseIcon(ImageView view) {
        view.setImageResource(android.R.drawable.ic_media_pause);
    }

    public void applyColorPair(TextView topTextView, TextView bottomTextView) {
        // Only the text colour changes, to the label pair style's colour on both views; size and
        // typeface stay as they were.
        final TextStyleReference labelsColor = styles.getConfig().getElements().getLabelPairText();
        final TextAppearance textAppearance = styles.getConfig().getTextAppearances().get(labelsColor.getTextStyle());

        topTextView.setTextColor(textAppearance.getTextColor().getArgb());
        bottomTextView.setTextColor(textAppearance.getTextColor().getArgb());
    }

    public void styleMentions(MentionsView mentionsView, boolean aboveCursor) {
        final CardStyle cardStyle = styles.getConfig().getElements().getInputField();

        final GradientDrawable drawable = new GradientDrawable();
        drawable.setStroke(styles.scaleSize(cardStyle.getBorderWidth()), cardStyle.getBorderColor().getArgb());
        drawable.setCornerRadius(styles.scaleSize(cardStyle.getCornerRadius()));
        drawable.setColor(cardStyle.getBackgroundColor().getArgb());
        ViewLayoutHelper.setBackground(mentionsView, drawable);

        // The view's params must be FrameLayout.LayoutParams. Left and right margins are set
        // alongside start and end so both layout directions get them.
        final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mentionsView.getLayoutParams();
        // The end margin is 60 + 2 × 8 = 76 dp, with each part converted separately. The start
        // margin is 8 dp, the same as the input field's start margin.
        final int endMargin = styles.dpToPx(60.0F) + (styles.dpToPx(8.0F) * 2);
        final int startMargin = styles.dpToPx(8.0F);
        layoutParams.rightMargin = endMargin;
        layoutParams.leftMargin = startMargin;
        layoutParams.setMarginEnd(endMargin);
        layoutParams.setMarginStart(startMargin);

        // The vertical offset is the field's 40 dp height plus its 8 dp margin, less twice the
        // corner radius. With a radius of 4 that is 40 + 8 − 8 = 40 dp, set as the top or bottom
        // margin depending on aboveCursor.
        if (aboveCursor) {
            layoutParams.topMargin = styles.dpToPx(40.0F) + styles.dpToPx(8.0F) - styles.dpToPx(cardStyle.getCornerRadius()) * 2;
            layoutParams.gravity = Gravity.TOP;
        } else {
            layoutParams.bottomMargin = styles.dpToPx(40.0F) + styles.dpToPx(8.0F) - styles.dpToPx(cardStyle.getCornerRadius()) * 2;
            layoutParams.gravity = Gravity.BOTTOM;
        }

        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mentionsView.setLayoutParams(layoutParams);

        // The maximum height is 5 × 40 + 8 = 208 dp, with each part converted separately.
        final int maxHeight = (styles.dpToPx(40.0F) * 5) + styles.dpToPx(8.0F);
        mentionsView.setMaxHeight(maxHeight);
    }

    /**
     * The height is given in dp. If the view has no layout params yet, new MATCH_PARENT by
     * MATCH_PARENT params are created, so only the height is overridden and the width stays
     * MATCH_PARENT until setViewWidth runs.
     */
    public void setViewHeight(View view, int height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        layoutParams.height = styles.dpToPx(height);
        view.setLayoutParams(layoutParams);
    }

    /**
     * Mirror of setViewHeight for width. Calling both in either order keeps both values, because
     * each reads the params the other left behind.
     */
    public void setViewWidth(View view, int width) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        layoutParams.width = styles.dpToPx(width);
        view.setLayoutParams(layoutParams);
    }

    public void styleBody(TextView textView) {
        // Reads the registry through StyleRegistry.getInstance() rather than the injected styles
        // field.
        TextStyle textStyle = StyleRegistry.getInstance().getConfig().getElements().getBodyText().getTextStyle();
        TextAppearance textAppearance = StyleRegistry.getInstance().getTextAppearance(textStyle);
        applyTextAppearance(textView, textAppearance);
    }

    public void styleHeader(View view, boolean isGroupChat) {
        // The header height is the spec's height passed through scaleSize. Group chats offset the
        // header by 56 dp on the start side, other views by 0, and every header gets a 4 dp top
        // margin.
        final HeaderSpec headerSpec = styles.getConfig().getElements().getHeader();
        view.setBackgroundColor(headerSpec.getBackgroundColor().getArgb());

        final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        layoutParams.height = styles.scaleSize(headerSpec.getHeight().getValue());

        int avatarSize = 56;
        layoutParams.setMarginStart(styles.dpToPx(isGroupChat ? avatarSize : 0));

        int topMargin = styles.dpToPx(4.0F);
        // setMargins overwrites left, top, right and bottom, but the start margin set above is
        // kept, so both layout directions get the offset.
        layoutParams.setMargins(styles.dpToPx(isGroupChat ? avatarSize : 0), topMargin, 0, 0);
        view.setLayoutParams(layoutParams);
        view.requestLayout();
    }

    /**
     * Same as styleCounter, except the label comes from NumberFormatter.secondaryPlural.
     */
    public void styleCounterFormatted(int count, TextView countTextView, TextView labelTextView) {
        styleLabelPair(countTextView, labelTextView);
        countTextView.setText(String.valueOf(count));
        labelTextView.setText(NumberFormatter.secondaryPlural(core, count));
    }

    public void loadAvatar(String url, ImageView imageView, int size) {
        // The corner radius and border width are scaled from the avatar spec. The single
        // BitmapRounder built here shapes both the placeholder, when it is first built, and each
        // downloaded image.
        AvatarSpec avatarSpec = styles.getConfig().getElements().getAvatar();
        int cornerRadius = styles.scaleSize(avatarSpec.getCornerRadius().getValue());
        int borderWidth = styles.scaleSize(avatarSpec.getBorderWidth().getValue());
        int borderColor = avatarSpec.getBorderColor().getArgb();
        BitmapRounder filter = new BitmapRounder(cornerRadius, borderWidth, borderColor);

        // The placeholder is built once, with the avatar spec in effect on that first call, and
        // reused for every avatar size until clearCache. It is always 36 dp square, whatever size
        // is requested.
        if (avatarPlaceholder == null) {
            synchronized (ViewStyler.class) {
                if (avatarPlaceholder == null) {
                    Bitmap bitmap = styles.loadBitmap(context, avatarSpec.getPlaceholderAsset(), Bitmap.createBitmap(36, 36, Bitmap.Config.ALPHA_8));
                    bitmap = Bitmap.createScaledBitmap(bitmap, styles.dpToPx(36.0F), styles.dpToPx(36.0F), true);
                    bitmap = filter.transform(bitmap);
                    avatarPlaceholder = new BitmapDrawable(context.getApplicationContext().getResources(), bitmap);
                }
            }
        }

        // The view is sized to size dp square before loading, and the request is resized to the
        // same size in pixels.
        setViewWidth(imageView, size);
        setViewHeight(imageView, size);

        // For a null or empty url, any image request for this view is cancelled first, then the
        // placeholder is set directly.
        if (url == null || url.isEmpty()) {
            ImageRequest.cancelRequest(imageView);
            imageView.setImageDrawable(avatarPlaceholder);
        } else {
            // Otherwise the placeholder is passed to into along with the view, and the loaded
            // image is resized and run through the same rounding filter.
            ImageRequest.of(url)
                    .resize(styles.dpToPx((float) size), styles.dpToPx((float) size))
                    .addTransformation(filter)
                    .into(imageView, avatarPlaceholder);
        }
    }

    public void loadAvatar(String url, ImageView imageView) {
        // Uses the default avatar size of 36 dp, which matches the placeholder.
        loadAvatar(url, imageView, 36);
    }

    /**
     * Returns {width, height} in pixels. The available width in dp is the screen width minus 36
     * minus the list item's start and end margins; it is then converted, and the height is width
     * divided by the aspect ratio, truncated. Example: 360 − 36 − 16 − 16 = 292 dp; if that gives
     * 292 px and the ratio is 1.5, the height is (int) 194.67 = 194. A ratio of 0 makes the double
     * division infinite, and the cast gives Integer.MAX_VALUE.
     */
    public int[] computeAspectSize() {
        int availableWidth = styles.getConfig().getScreen().getWidth().getValue() - 36 - styles.getConfig().getElements().getListItemStyle().getMarginStart().getValue() - styles.getConfig().getElements().getListItemStyle().getMarginEnd().getValue();
        final double aspectRatio = styles.getConfig().getElements().getIconSpec().getImageSpec().getAspectRatio();
        int width = styles.dpToPx(availableWidth);
        int height = (int) (width / aspectRatio);
        return new int[]{width, height};
    }

    public void styleEqualWidth(View view, View referenceView) {
        // One LayoutParams object serves both views. Width 0 with weight 1 makes a LinearLayout
        // split the space evenly between them, each with a 10 dp right margin. Because the object
        // is shared, editing one view's params changes the other's too.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
        params.setMargins(0, 0, styles.dpToPx(10.0F), 0);
        view.setLayoutParams(params);
        referenceView.setLayoutParams(params);
    }

    /**
     * width and height are handed to ImageRequest without dp conversion. The cached placeholder is
     * built whatever isPlaceholderNeeded says, but it is passed only when that flag is true;
     * otherwise null is passed.
     */
    public void loadImage(String url, int width, int height, ImageView view, boolean isPlaceholderNeeded) {
        IconSpec iconSpec = styles.getConfig().getElements().getIconSpec();

        if (imagePlaceholder == null) {
            synchronized (ViewStyler.class) {
                if (imagePlaceholder == null) {
                    Bitmap bitmap = styles.loadBitmap(context, iconSpec.getPlaceholderAsset(), Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8));
                    imagePlaceholder = new BitmapDrawable(context.getApplicationContext().getResources(), bitmap);
                }
            }
        }

        ImageRequest imageRequest = ImageRequest.of(url, width, height);
        Drawable placeholder = null;
        if (isPlaceholderNeeded) {
            placeholder = imagePlaceholder;
        }

        imageRequest.into(view, placeholder);
    }

    /**
     * Nulls avatarPlaceholder, trailingIcon, imagePlaceholder and secondaryIcon, so the next call
     * that needs one of them rebuilds it from the current config.
     */
    public static void clearCache() {
        avatarPlaceholder = null;
        trailingIcon = null;
        imagePlaceholder = null;
        secondaryIcon = null;
    }
}
