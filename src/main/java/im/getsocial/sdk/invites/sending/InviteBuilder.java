/*
 * Turns optional invite content and a channel ID into an Invite for the caller. build checks
 * initialization and then schedules buildInvite. buildInvite gathers the caller's text and media
 * and uploads image or video bytes when link params exist. It then merges config defaults, channel
 * content and user content in that order, creates the referral link, expands placeholders in text
 * and subject, and decodes the final image into a Bitmap. Results and errors both go to callbacks,
 * and the injected user, referral and app config state must be ready when buildInvite runs.
 */
package im.getsocial.sdk.invites.sending;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import im.getsocial.sdk.Callback;
import im.getsocial.sdk.ErrorCode;
import im.getsocial.sdk.FailureCallback;
import im.getsocial.sdk.GetSocialError;
import im.getsocial.sdk.internal.PendingResult;
import im.getsocial.sdk.internal.core.AppConfig;
import im.getsocial.sdk.internal.c.bootstrap.Inject;
import im.getsocial.sdk.internal.task.BaseTask;
import im.getsocial.sdk.internal.util.MediaLoader;
import im.getsocial.sdk.internal.media.model.AvatarImage;
import im.getsocial.sdk.internal.media.model.MediaAttachmentModel;
import im.getsocial.sdk.internal.media.model.MediaAttachmentData;
import im.getsocial.sdk.internal.media.types.UploadedMedia;
import im.getsocial.sdk.internal.media.model.MediaKind;
import im.getsocial.sdk.internal.media.types.MediaUploadType;
import im.getsocial.sdk.internal.media.upload.AvatarImageBuilder;
import im.getsocial.sdk.internal.media.upload.MediaUploadBuilder;
import im.getsocial.sdk.invites.ChannelContents;
import im.getsocial.sdk.invites.Invite;
import im.getsocial.sdk.invites.InviteContent;
import im.getsocial.sdk.invites.LocalizableText;
import im.getsocial.sdk.invites.LocalizableTexts;
import im.getsocial.sdk.invites.impl.model.ReferralConfig;
import im.getsocial.sdk.invites.impl.model.ReferralContent;
import im.getsocial.sdk.invites.model.ReferralParam;
import im.getsocial.sdk.invites.util.ReferralDataMerger;
import im.getsocial.sdk.invites.impl.state.ReferralState;
import im.getsocial.sdk.invites.impl.util.DeepLinkUtils;
import im.getsocial.sdk.media.MediaAttachmentFactory;
import im.getsocial.sdk.usercache.UserStateService;

import java.util.Arrays;
import java.util.Map;

public final class InviteBuilder extends BaseTask {
    @Inject
    public UserStateService userState;
    @Inject
    public ReferralState referralState;
    @Inject
    public AppConfig appConfig;

    /**
     * Fails at once, without scheduling anything, when the SDK is not initialized; otherwise all
     * work and both callbacks happen inside the scheduled task.
     */
    public void build(final InviteContent inviteContent, final String channelID, final Callback<Invite> successCallback, final FailureCallback failureCallback) {
        if (!isInitialized()) {
            failureCallback.onFailure(new GetSocialError(ErrorCode.SDK_NOT_INITIALIZED, "Can not send invite before sdk is initialized"));
            return;
        }
        schedule(new Runnable() {
            @Override
            public void run() {
                buildInvite(inviteContent, channelID, failureCallback, successCallback);
            }
        });
    }

    /**
     * The map returned by getLinkParams is written to in place below ($image replaced, uploaded
     * image put in), and that same map is set on the Invite.
     */
    private void buildInvite(InviteContent inviteContent, final String channelID, FailureCallback failureCallback,
                             Callback<Invite> successCallback) {
        // Get user-defined link params
        Map<String, Object> linkParams = (inviteContent == null) ? null : inviteContent.getLinkParams();

        // Channels and default content
        final ReferralConfig referralConfig = referralState.getReferralConfig();

        // userLink collects only caller-supplied content; with null inviteContent it stays an
        // empty ReferralContent.
        final ReferralContent userLink = new ReferralContent();
        if (inviteContent != null) {
            userLink.mobileText = LocalizableTexts.create(inviteContent.getText());
            userLink.subjectText = LocalizableTexts.create(inviteContent.getSubject());

            // Bytes from the attachment are kept by kind. The uploads further down run only when
            // linkParams is non-null; otherwise these bytes go into the merge as they are.
            MediaAttachmentData mediaAttachmentData = MediaAttachmentFactory.unwrap(inviteContent.getMediaAttachment());
            if (mediaAttachmentData != null) {
                userLink.imageUrl = mediaAttachmentData.getUrl(MediaKind.IMAGE);
                userLink.videoUrl = mediaAttachmentData.getUrl(MediaKind.VIDEO);

                MediaAttachmentModel avatar = mediaAttachmentData.getModel();
                if (avatar != null) {
                    if (avatar.getKind() == MediaKind.IMAGE) {
                        userLink.imageBytes = avatar.getData();
                    } else if (avatar.getKind() == MediaKind.VIDEO) {
                        userLink.videoBytes = avatar.getData();
                    }
                }
            }
        }

        if (linkParams != null) {
            Object image = linkParams.get("$image");
            // A Bitmap under $image is replaced by its encoded form before DeepLinkUtils.toBytes
            // reads the map.
            if (image instanceof Bitmap) {
                linkParams.put("$image", MediaLoader.encodeBitmap((Bitmap) image));
            }

            byte[] imageBytes = DeepLinkUtils.toBytes(linkParams);
            byte[] videoBytes = userLink.videoBytes;
            byte[] imageSource = userLink.imageBytes;

            // Arrays.equals is true when both arrays are null, so with no attachment image and no
            // link-param image the flag is true, yet nothing is uploaded because both later image
            // branches need non-null bytes.
            boolean cachedImageAndUserImageAreTheSame = Arrays.equals(imageBytes, imageSource);

            // if user provided any image bytes use them first
            // e.g. from inviteContent.getMediaAttachment()
            if (imageSource != null && !cachedImageAndUserImageAreTheSame) {
                // Upload the attachment image only when it differs from the link-param image; when
                // they match, the single upload in the last branch serves both.
                UploadedMedia userImage = new MediaUploadBuilder().upload(AvatarImage.fromBytes(imageSource), MediaUploadType.CUSTOM_INVITE_IMAGE);
                DeepLinkUtils.attachImage(userLink, userImage);
            }

            // Video bytes are attached, as the video, whenever present, regardless of the image
            // comparison.
            if (videoBytes != null) {
                // Video bytes go through the same AvatarImage wrapper and upload type as images; a
                // null upload result leaves the attachment's video URL in place.
                UploadedMedia userVideo = new MediaUploadBuilder().upload(AvatarImage.fromBytes(videoBytes), MediaUploadType.CUSTOM_INVITE_IMAGE);
                if (userVideo != null) userLink.videoUrl = userVideo.getUrl();
            }

            // finally any image given via link params
            if (imageBytes != null) {
                UploadedMedia userImage = new MediaUploadBuilder().upload(AvatarImage.fromBytes(imageBytes), MediaUploadType.CUSTOM_INVITE_IMAGE);
                // The uploaded link-param image is written back into linkParams, and it is
                // attached to userLink only when it equals the attachment image that the first
                // branch skipped.
                DeepLinkUtils.putImage(linkParams, userImage);
                if (cachedImageAndUserImageAreTheSame) {
                    DeepLinkUtils.attachImage(userLink, userImage);
                }
            }
        }

        ReferralContent channelConfig;
        // If manual channel, use defaults (don't mess with defaults)
        if ("manual".equals(channelID)) {
            channelConfig = new ReferralContent();
        } else {
            // Any ID other than "manual" takes its content from the channel entry in the referral
            // config.
            channelConfig = ChannelContents.forChannel(referralConfig.getChannel(channelID));
        }

        // Merge defaults, channel content and user content
        final ReferralContent referralContent = ReferralDataMerger.merge(referralConfig.getDefaults(),
                channelConfig, userLink);

        // The link result is checked immediately; on failure its error goes to failureCallback and
        // no Invite is built or delivered.
        PendingResult<ReferralParam> referralParamsResult = new LinkCreator().createParams(channelID, linkParams);
        if (!referralParamsResult.isSuccess()) {
            failureCallback.onFailure(referralParamsResult.getError());
            return;
        }
        final ReferralParam referralParams = referralParamsResult.getValue();

        String userName = userState.getCurrentUser().getDisplayName();
        // Downloads the image only when the merged content has a URL but no bytes and is not
        // marked resolved, so bytes already present are not fetched again.
        if (referralContent.imageUrl != null && referralContent.imageBytes == null && !referralContent.isResolved()) {
            AvatarImageBuilder avatarImageBuilder = new AvatarImageBuilder();
            referralContent.imageBytes = avatarImageBuilder.loadImage(referralContent.imageUrl);
        }
        // The link result's value is the referral URL and its key the invite token; the URL feeds
        // both text expansion and the Invite.
        final String url = referralParams.getValue();
        // Text and subject are expanded with app ID, sender name, URL and link params, then
        // wrapped again; a null text is expanded as an empty string.
        referralContent.mobileText = LocalizableTexts.create(resolveText(referralContent.mobileText, linkParams,
                appConfig.getAppId(), userName, url));
        referralContent.subjectText = LocalizableTexts.create(resolveText(referralContent.subjectText, linkParams,
                appConfig.getAppId(), userName, url));

        Invite invite = new Invite();
        invite.setUserName(userName);
        invite.setReferralUrl(url);
        invite.setInviteToken(referralParams.getKey());
        invite.setLinkParams(linkParams);
        invite.setImageUrl(referralContent.imageUrl);
        invite.setGifUrl(referralContent.gifUrl);
        invite.setVideoUrl(referralContent.videoUrl);

        final LocalizableText subject = referralContent.subjectText;
        if (subject != null) {
            invite.setSubject(subject.getLocalizedValue());
        }

        final LocalizableText text = referralContent.mobileText;
        if (text != null) {
            invite.setText(text.getLocalizedValue());
        }

        final byte[] image = referralContent.imageBytes;
        if (image != null) {
            // decodeByteArray returns null for bytes it cannot decode, so the Invite can receive a
            // null image.
            Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
            invite.setImage(bitmap);
        }

        successCallback.onSuccess(invite);
    }

    /**
     * Returns "" for a null text; otherwise the localized value goes to DeepLinkUtils.expand
     * together with the project ID, sender name, URL and link params.
     */
    public static String resolveText(LocalizableText text, Map<String, Object> linkParams, String projectId,
                                     String senderName, String url) {
        if (text == null) {
            return "";
        }
        return DeepLinkUtils.expand(text.getLocalizedValue(), projectId, senderName, url, linkParams, false);
    }
}
