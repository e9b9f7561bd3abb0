/*
 * Converts between the SDK's notification types and the API entities, all through static methods
 * that share no state. On the send side, toRequest builds a NotificationRequest from a model and a
 * target, and folds media and colour settings into one customization entity that is created only
 * when something needs it. Queries go through toQueryEntity, and toPagingQueryEntity adds paging
 * on top. On the receive side, toPagingResult turns a NotificationPage into Notification objects:
 * it resolves each sender against the page's user list and rebuilds the media and customization
 * from the entity.
 */
package im.getsocial.sdk.notifications.mapping;

import im.getsocial.sdk.actions.convert.ActionMapper;
import im.getsocial.sdk.common.PagingQuery;
import im.getsocial.sdk.common.PagingResult;
import im.getsocial.sdk.communities.CommunitiesRequestMapper;
import im.getsocial.sdk.internal.api.entity.ButtonEntity;
import im.getsocial.sdk.internal.api.entity.CustomizationEntity;
import im.getsocial.sdk.internal.entity.InternalUser;
import im.getsocial.sdk.internal.api.entity.NotificationPage;
import im.getsocial.sdk.internal.api.entity.NotificationRequest;
import im.getsocial.sdk.internal.api.entity.NotificationsQueryEntity;
import im.getsocial.sdk.internal.util.CollectionHelper;
import im.getsocial.sdk.internal.paging.PagingHelper;
import im.getsocial.sdk.media.MediaAttachment;
import im.getsocial.sdk.notifications.Notification;
import im.getsocial.sdk.notifications.NotificationButton;
import im.getsocial.sdk.notifications.NotificationCustomization;
import im.getsocial.sdk.notifications.NotificationsQuery;
import im.getsocial.sdk.notifications.SendNotificationTarget;
import im.getsocial.sdk.notifications.internal.model.NotificationModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Maps notification models to and from API entities.
 */
public final class NotificationMapper {

    /**
     * The template name becomes the request id. One customization entity holds both the media and
     * the colour fields, and the targets combine placeholders with user ids.
     */
    public static NotificationRequest toRequest(final NotificationModel notification, final SendNotificationTarget target) {
        final NotificationRequest request = new NotificationRequest();

        request.id = notification.templateName;
        // This stays null unless there is a media attachment or a non-empty customization value,
        // so a plain notification sends no customization at all.
        CustomizationEntity customization = null;
        // For an attachment that has only an image, customization gets the image set, and video is
        // copied as whatever videoUrl holds.
        if (notification.mediaAttachment != null) {
            customization = new CustomizationEntity();
            customization.image = notification.mediaAttachment.imageUrl;
            customization.video = notification.mediaAttachment.videoUrl;
        }
        request.title = notification.title;
        request.text = notification.text;
        request.placeholders = notification.placeholders;
        request.action = ActionMapper.toEntity(notification.action);
        request.buttons = PagingHelper.toList(notification.actionButtons, NotificationMapper::toButtonEntity);
        if (notification.customization != null) {
            final NotificationCustomization notificationCustomizationCustomization = notification.customization;
            // Only non-empty strings are sent; an empty background string is skipped like null.
            // ensureCustomization reuses any entity already created for media, so image, video and
            // colours end up in one object.
            if (notificationCustomizationCustomization.getBackgroundImageConfiguration() != null && notificationCustomizationCustomization.getBackgroundImageConfiguration().length() > 0) {
                customization = ensureCustomization(customization);
                customization.background = notificationCustomizationCustomization.getBackgroundImageConfiguration();
            }
            if (notificationCustomizationCustomization.getTitleColor() != null && notificationCustomizationCustomization.getTitleColor().length() > 0) {
                customization = ensureCustomization(customization);
                customization.titleColor = notificationCustomizationCustomization.getTitleColor();
            }
            if (notificationCustomizationCustomization.getTextColor() != null && notificationCustomizationCustomization.getTextColor().length() > 0) {
                customization = ensureCustomization(customization);
                customization.textColor = notificationCustomizationCustomization.getTextColor();
            }
        }
        // With no media and no non-empty background or colour, this assigns null.
        request.customization = customization;

        // Placeholders come first, then the user ids converted by getFullUserIds. For example, two
        // placeholders and one user id give a three-element list in that order.
        final List<String> targets = new ArrayList<>();
        targets.addAll(target.getPlaceholders());
        targets.addAll(CommunitiesRequestMapper.getFullUserIds(target.getUserIds()));

        request.targets = targets;
        return request;
    }

    /**
     * Returns the given entity unchanged, or a new one when it is null. This lets each
     * customization branch call it without checking whether an earlier branch already created the
     * entity.
     */
    public static CustomizationEntity ensureCustomization(final CustomizationEntity customization) {
        return customization != null ? customization : new CustomizationEntity();
    }

    public static ButtonEntity toButtonEntity(final NotificationButton notificationButton) {
        final ButtonEntity entity = new ButtonEntity();
        entity.title = notificationButton.getTitle();
        entity.id = notificationButton.getId();
        return entity;
    }

    public static NotificationsQueryEntity toQueryEntity(final NotificationsQuery query) {
        final NotificationsQueryEntity entity = new NotificationsQueryEntity();
        entity.types = query.getTypes();
        entity.statuses = query.getStatuses();
        entity.actions = query.getActions();
        return entity;
    }

    /**
     * Builds the filter fields from the wrapped query, then attaches pagination derived from the
     * paging query itself.
     */
    public static NotificationsQueryEntity toPagingQueryEntity(final PagingQuery<NotificationsQuery> query) {
        final NotificationsQueryEntity queryEntity = toQueryEntity(query.getQuery());
        queryEntity.paging = PagingHelper.toPagination(query);

        return queryEntity;
    }

    public static PagingResult<Notification> toPagingResult(final NotificationPage pojo) {
        // Users come once per page, indexed by CollectionHelper.toMap, so each item's sender can
        // be matched by id.
        final Map<String, InternalUser> userMap = CollectionHelper.toMap(pojo.users);
        return PagingHelper.toPagingResult(
                pojo.items,
                pojo.cursor,
                item -> {

                    // The sender user may be null; then null is passed as the looked-up user and
                    // no map lookup is made.
                    final InternalUser user = item.sender.user;
                    final MediaAttachment mediaAttachment;
                    final CustomizationEntity customization1 = item.customization;
                    // A video takes precedence over an image
                    if (customization1 != null) {
                        // When customization exists but has neither a video nor an image,
                        // mediaAttachment is null, while the colours and background are still
                        // mapped below.
                        if (customization1.video != null) {
                            mediaAttachment = MediaAttachment.videoUrl(customization1.video);
                        } else if (customization1.image != null) {
                            mediaAttachment = MediaAttachment.imageUrl(customization1.image);
                        } else {
                            mediaAttachment = null;
                        }
                    } else {
                        mediaAttachment = null;
                    }
                    // Buttons map back through toButton, which mirrors toButtonEntity on the send
                    // side.
                    final List<NotificationButton> buttons = PagingHelper.toList(item.buttons, NotificationMapper::toButton);
                    return new Notification(
                            item.id,
                            buttons,
                            item.status,
                            item.type,
                            PagingHelper.toLong(item.timestamp),
                            item.title,
                            item.text,
                            ActionMapper.fromEntity(item.actionData),
                            mediaAttachment,
                            PagingHelper.toUser(user == null ? null : userMap.get(user.id), user),
                            item.customization != null ?
                                    NotificationCustomization.withBackgroundImageConfiguration(item.customization.background).withTextColor(item.customization.textColor)
                                            .withTitleColor(item.customization.titleColor) : null);

                });
    }

    /**
     * The inverse of toButtonEntity: it builds the button from the entity's title and id.
     */
    public static NotificationButton toButton(final ButtonEntity buttonEntity) {
        return NotificationButton.create(buttonEntity.title, buttonEntity.id);
    }
}
