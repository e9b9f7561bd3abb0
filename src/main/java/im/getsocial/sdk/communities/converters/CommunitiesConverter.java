/*
 * Converts between the communities API's wire entities (the Internal* types) and the public SDK
 * model, in both directions. On the inbound side, page and list converters hand each item to
 * PagingHelper with a per-item converter. The activity converters also join each activity with its
 * author's full record from a users map and its target from a references list before building
 * GetSocialActivity. On the outbound side, query and request builders read public query objects,
 * mostly through CommunitiesRequestMapper, and fill request entities; each paged variant builds
 * the base query first and then adds pagination. Small switch helpers translate actions, roles,
 * member statuses and entity types, and both directions use them.
 */
package im.getsocial.sdk.communities.converters;

import im.getsocial.sdk.common.PagingQuery;
import im.getsocial.sdk.common.PagingResult;
import im.getsocial.sdk.communities.ActivitiesQuery;
import im.getsocial.sdk.communities.ActivityButton;
import im.getsocial.sdk.communities.ActivityContent;
import im.getsocial.sdk.communities.AnnouncementsQuery;
import im.getsocial.sdk.communities.CommunitiesAction;
import im.getsocial.sdk.communities.CommunitiesEntity;
import im.getsocial.sdk.communities.CommunitiesEntityType;
import im.getsocial.sdk.communities.CommunitiesSettings;
import im.getsocial.sdk.communities.FollowQuery;
import im.getsocial.sdk.communities.FollowersQuery;
import im.getsocial.sdk.communities.FriendsQuery;
import im.getsocial.sdk.communities.GetSocialActivity;
import im.getsocial.sdk.communities.Group;
import im.getsocial.sdk.communities.GroupContent;
import im.getsocial.sdk.communities.GroupMember;
import im.getsocial.sdk.communities.GroupsQuery;
import im.getsocial.sdk.communities.MemberStatus;
import im.getsocial.sdk.communities.MembersQuery;
import im.getsocial.sdk.communities.Membership;
import im.getsocial.sdk.communities.Mention;
import im.getsocial.sdk.communities.PostActivityTarget;
import im.getsocial.sdk.communities.ReactionsQuery;
import im.getsocial.sdk.communities.RemoveGroupMembersQuery;
import im.getsocial.sdk.communities.Role;
import im.getsocial.sdk.communities.SuggestedFriend;
import im.getsocial.sdk.communities.TagsQuery;
import im.getsocial.sdk.communities.Topic;
import im.getsocial.sdk.communities.TopicsQuery;
import im.getsocial.sdk.communities.UpdateGroupMembersQuery;
import im.getsocial.sdk.communities.User;
import im.getsocial.sdk.communities.UserId;
import im.getsocial.sdk.communities.UserReactions;
import im.getsocial.sdk.communities.CommunitiesRequestMapper;
import im.getsocial.sdk.communities.impl.EntityRef;
import im.getsocial.sdk.internal.util.CollectionHelper;
import im.getsocial.sdk.internal.entity.InternalTopicsQuery;
import im.getsocial.sdk.internal.entity.InternalAnnouncementsQuery;
import im.getsocial.sdk.internal.entity.InternalActivityById;
import im.getsocial.sdk.internal.entity.InternalUserReactions;
import im.getsocial.sdk.internal.entity.InternalActivityResult;
import im.getsocial.sdk.internal.entity.InternalUsersPage;
import im.getsocial.sdk.internal.entity.InternalGroup;
import im.getsocial.sdk.internal.entity.InternalGroupUpdate;
import im.getsocial.sdk.internal.entity.InternalMentionType;
import im.getsocial.sdk.internal.entity.InternalActivitiesPage;
import im.getsocial.sdk.internal.entity.InternalPostActivityRequest;
import im.getsocial.sdk.internal.entity.InternalMembership;
import im.getsocial.sdk.internal.entity.InternalEntityType;
import im.getsocial.sdk.internal.entity.InternalMembershipMap;
import im.getsocial.sdk.internal.entity.InternalMembersQuery;
import im.getsocial.sdk.internal.entity.InternalGroupsQuery;
import im.getsocial.sdk.internal.entity.InternalIdList;
import im.getsocial.sdk.internal.entity.InternalActivityContent;
import im.getsocial.sdk.internal.entity.InternalTagsQuery;
import im.getsocial.sdk.internal.entity.InternalFlags;
import im.getsocial.sdk.internal.entity.InternalGroupMemberRef;
import im.getsocial.sdk.internal.entity.InternalFollowersQuery;
import im.getsocial.sdk.internal.entity.InternalUserReactionsPage;
import im.getsocial.sdk.internal.entity.InternalTopicsPage;
import im.getsocial.sdk.internal.entity.InternalUser;
import im.getsocial.sdk.internal.entity.InternalSuggestedFriendEntry;
import im.getsocial.sdk.internal.entity.InternalTopic;
import im.getsocial.sdk.internal.entity.InternalFollowQuery;
import im.getsocial.sdk.internal.entity.InternalCommentRequest;
import im.getsocial.sdk.internal.entity.InternalActivityRecord;
import im.getsocial.sdk.internal.entity.InternalUpdateMembersQuery;
import im.getsocial.sdk.internal.entity.InternalGroupMembersList;
import im.getsocial.sdk.internal.entity.InternalGroupUpdateWithId;
import im.getsocial.sdk.internal.entity.InternalReactionFlags;
import im.getsocial.sdk.internal.entity.InternalMediaContent;
import im.getsocial.sdk.internal.entity.InternalReactionsQuery;
import im.getsocial.sdk.internal.entity.InternalRemoveMembersQuery;
import im.getsocial.sdk.internal.entity.InternalSuggestedFriendsPage;
import im.getsocial.sdk.internal.entity.InternalActivitiesList;
import im.getsocial.sdk.internal.entity.InternalActivitiesQuery;
import im.getsocial.sdk.internal.entity.InternalActivityData;
import im.getsocial.sdk.internal.entity.InternalRole;
import im.getsocial.sdk.internal.entity.InternalFollowUserRequest;
import im.getsocial.sdk.internal.entity.InternalSearchUsersPage;
import im.getsocial.sdk.internal.entity.InternalGroupsPage;
import im.getsocial.sdk.internal.entity.InternalButton;
import im.getsocial.sdk.internal.entity.InternalFollowRequest;
import im.getsocial.sdk.internal.entity.InternalGroupMembersPage;
import im.getsocial.sdk.internal.entity.InternalActionType;
import im.getsocial.sdk.internal.entity.InternalSettings;
import im.getsocial.sdk.internal.entity.EntityId;
import im.getsocial.sdk.internal.entity.InternalFriendsQuery;
import im.getsocial.sdk.internal.entity.EntityReference;
import im.getsocial.sdk.internal.entity.InternalMention;
import im.getsocial.sdk.internal.api.model.InternalMemberStatus;
import im.getsocial.sdk.internal.media.model.MediaAttachmentData;
import im.getsocial.sdk.internal.paging.PagingHelper;
import im.getsocial.sdk.invites.LocalizableText;
import im.getsocial.sdk.media.MediaAttachment;
import im.getsocial.sdk.media.MediaAttachmentFactory;
import im.getsocial.sdk.usermapping.UserMapper;
import im.getsocial.sdk.actions.convert.ActionMapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds no fields; every member is a static function of its arguments, so no converter depends on
 * an earlier call.
 */
public final class CommunitiesConverter {
    /**
     * Builds the public activity from wire data. It takes the author record and target reference
     * from the caller when a page supplied them, and otherwise falls back to data embedded in the
     * activity. Returns null when the activity has no content entry, so callers that map lists
     * must expect null items. Expects activity.details to be non-null, and at least one of target
     * and activity.target to be non-null, since both are dereferenced without checks.
     */
    public static GetSocialActivity toActivity(final InternalActivityData activity, final InternalUser author, final EntityReference target) {
        // Content is keyed by language and only one entry is used: whichever value the map's
        // iterator yields first. With several languages, the choice therefore follows the map's
        // iteration order.
        final InternalActivityContent activityContent = firstValue(activity.content);
        if (activityContent == null) {
            return null;
        }

        // PagingHelper combines the full author record, which may be null, with the summary
        // authorInfo embedded in the activity.
        final User user = PagingHelper.toActivityUser(author, activity.authorInfo);
        // A missing title becomes an empty string, so the activity's title is never null.
        final String title = activity.title == null ? "" : activity.title;
        final List<InternalMention> mentions = firstValue(activity.mentions);

        // The button is converted only if present; its action goes through ActionMapper, which
        // toButton also uses in the outbound direction.
        final ActivityButton button = activityContent.button == null ? null : ActivityButton.create(activityContent.button.title, ActionMapper.fromEntity(activityContent.button.action));

        // A reference matched from a page's references list wins over the one stored on the
        // activity itself; see findMatchingReference.
        final EntityReference targetReference = target != null ? target : activity.target;
        // A reference without an id is treated as an empty EntityId, so type and id both read as
        // null below instead of failing.
        final EntityId targetEntityId = targetReference.id == null ? new EntityId() : targetReference.id;
        // Null and unrecognised type values both end as UNKNOWN, so the entity always has a type.
        CommunitiesEntityType entityType = targetEntityId.type == null ? null : CommunitiesEntityType.findByValue(targetEntityId.type);
        if (entityType == null) {
            entityType = CommunitiesEntityType.UNKNOWN;
        }
        // allowedActions maps raw action codes to booleans; null becomes empty, and toActionFlags
        // expands the codes into public actions.
        final CommunitiesEntity entity = new CommunitiesEntity(entityType,
                targetEntityId.id, PagingHelper.toBoolean(targetReference.isFollower), PagingHelper.toInt(targetReference.followersCount), firstValue(targetReference.title),
                targetReference.avatarUrl, toActionFlags(CollectionHelper.nullToEmpty(targetReference.allowedActions)));

        // Null counts, flags and timestamps become defaults through the PagingHelper helpers, and
        // null collections become empty. myReactionList is copied into a set, so duplicate
        // reaction names collapse into one.
        return new GetSocialActivity(activity.id, activityContent.text, user, PagingHelper.toList(activityContent.attachments, CommunitiesConverter::toMediaAttachment),
                activity.url, PagingHelper.toBoolean(activity.pinned), PagingHelper.toInt(activity.details.commentCount), CollectionHelper.nullToEmpty(activity.details.reactionCounts),
                new HashSet<>(CollectionHelper.nullToEmpty(activity.details.myReactionList)), PagingHelper.toInt(activity.details.reactionCount), CollectionHelper.nullToEmpty(activity.reactions),
                PagingHelper.toLong(activity.timestamp), PagingHelper.toList(mentions, CommunitiesConverter::toMention), button, entity, title);
    }

    /**
     * Returns null for a null or empty map, otherwise the value the map's iterator yields first.
     * Callers use it to pick one entry from localized maps; for example, {"en": "Hi"} gives "Hi".
     */
    public static <T> T firstValue(final Map<String, T> raw) {
        return raw == null || raw.isEmpty() ? null : raw.values().iterator().next();
    }

    /**
     * Expects a non-null map, so callers wrap the input in nullToEmpty. Each raw key is decoded to
     * an action type and expanded through toActions; unknown codes expand to nothing and are
     * dropped. Example: FEED_POST=true and FEED_POST_INTERACT=false give POST=true, COMMENT=false,
     * REACT=false. If two raw keys expand to the same action, the one visited last wins.
     */
    public static Map<CommunitiesAction, Boolean> toActionFlags(final Map<Integer, Boolean> raw) {
        final Map<CommunitiesAction, Boolean> result = new HashMap<>();
        for (final Map.Entry<Integer, Boolean> entry : raw.entrySet()) {
            for (final CommunitiesAction action : toActions(InternalActionType.findByValue(entry.getKey()))) {
                result.put(action, entry.getValue());
            }
        }
        return result;
    }

    /**
     * Uses the same expansion as toActionFlags, but each value is a raw role code that Role.from
     * turns into a Role. Both COMMENT and REACT therefore receive the role stored under the feed
     * interaction code.
     */
    public static Map<CommunitiesAction, Role> toActionRoles(final Map<Integer, Integer> raw) {
        final Map<CommunitiesAction, Role> result = new HashMap<>();
        for (final Map.Entry<Integer, Integer> entry : raw.entrySet()) {
            for (final CommunitiesAction action : toActions(InternalActionType.findByValue(entry.getKey()))) {
                result.put(action, Role.from(entry.getValue()));
            }
        }
        return result;
    }

    /**
     * Returns a fresh, possibly empty array. Null and any type other than the two feed types yield
     * no actions, which is how the map converters drop unknown codes.
     */
    public static CommunitiesAction[] toActions(final InternalActionType action) {
        if (action == null) {
            return new CommunitiesAction[0];
        }
        switch (action) {
            case FEED_POST:
                return new CommunitiesAction[]{CommunitiesAction.POST};
            case FEED_POST_INTERACT:
                return new CommunitiesAction[]{CommunitiesAction.COMMENT, CommunitiesAction.REACT};
            default:
                return new CommunitiesAction[0];
        }
    }

    /**
     * A null settings object is replaced with an empty one so that every field passes through the
     * null-to-default helpers; the result is never null.
     */
    public static CommunitiesSettings toSettings(InternalSettings settings) {
        if (settings == null) {
            settings = new InternalSettings();
        }
        return new CommunitiesSettings(toActionFlags(CollectionHelper.nullToEmpty(settings.actionFlags)), CollectionHelper.nullToEmpty(settings.entityTypes),
                PagingHelper.toBoolean(settings.isDiscoverable), PagingHelper.toBoolean(settings.isPrivate), toActionRoles(CollectionHelper.nullToEmpty(settings.actionRoles)));
    }

    /**
     * Returns null unless both role and status decode to known values. A missing or unrecognised
     * code in either field makes the whole membership null rather than partly filled.
     */
    public static Membership toMembership(final InternalMembership raw) {
        if (raw == null) {
            return null;
        }

        Role role = null;
        if (raw.roleValue != null) {
            final InternalRole value = InternalRole.findByValue(raw.roleValue);
            if (value != null) {
                switch (value) {
                    case MEMBER:
                        role = Role.MEMBER;
                        break;
                    case ADMIN:
                        role = Role.ADMIN;
                        break;
                    case OWNER:
                        role = Role.OWNER;
                        break;
                }
            }
        }
        // The role is checked before the status is read, so an undecodable role stops here.
        if (role == null) {
            return null;
        }

        MemberStatus status = null;
        if (raw.statusValue != null) {
            final InternalMemberStatus value = InternalMemberStatus.findByValue(raw.statusValue);
            if (value != null) {
                switch (value) {
                    case APPROVAL_PENDING:
                        status = MemberStatus.APPROVAL_PENDING;
                        break;
                    case INVITATION_PENDING:
                        status = MemberStatus.INVITATION_PENDING;
                        break;
                    // The wire status APPROVED is exposed publicly as MEMBER; toMemberStatusValue
                    // maps it back.
                    case APPROVED:
                        status = MemberStatus.MEMBER;
                        break;
                }
            }
        }
        if (status == null) {
            return null;
        }

        // muted is passed through unchanged, while a null badge count becomes a default via
        // toLong.
        return new Membership(role, status, raw.muted, PagingHelper.toLong(raw.badgeCount));
    }

    /**
     * Returns null when the entry has no user or its membership cannot be decoded, so a member is
     * produced only together with a full membership. The entry itself must be non-null.
     */
    public static GroupMember toGroupMember(final InternalGroupMemberRef group) {
        if (group.user == null) {
            return null;
        }
        Membership membership = toMembership(group.membership);
        if (membership == null) {
            return null;
        }
        // UserMapper turns the identities into a map, and null public properties become an empty
        // map.
        return new GroupMember(group.user.id, group.user.displayName, group.user.avatarUrl, UserMapper.toIdentityMap(group.user.identities),
                CollectionHelper.nullToEmpty(group.user.publicProperties), false, membership);
    }

    /**
     * Sends each item through toGroupMember, which may return null for incomplete entries. Expects
     * list to be non-null.
     */
    public static List<GroupMember> toGroupMembers(final InternalGroupMembersList list) {
        return PagingHelper.toList(list.items, CommunitiesConverter::toGroupMember);
    }

    /**
     * Pairs the converted members with the page cursor that a following request uses.
     */
    public static PagingResult<GroupMember> toGroupMembersPage(final InternalGroupMembersPage raw) {
        return PagingHelper.toPagingResult(raw.items, raw.cursor, CommunitiesConverter::toGroupMember);
    }

    /**
     * Keeps every key of the input, but any membership that toMembership cannot decode is stored
     * as a null value. Lookups must therefore tell a missing key from a null entry. Expects
     * map.memberships to be non-null.
     */
    public static Map<String, Membership> toMembershipMap(final InternalMembershipMap map) {
        Map<String, InternalMembership> memberships = map.memberships;
        Map<String, Membership> result = new HashMap<>();

        for (Map.Entry<String, InternalMembership> entry : memberships.entrySet()) {
            result.put(entry.getKey(), toMembership(entry.getValue()));
        }
        return result;
    }

    /**
     * Titles and descriptions each take one value via firstValue, not a language-aware lookup like
     * toTopic. Membership may be null, while toSettings always fills the settings.
     */
    public static Group toGroup(final InternalGroup group) {
        return new Group(group.id, firstValue(group.titles), firstValue(group.descriptions), group.avatarUrl, PagingHelper.toLong(group.createdAt), PagingHelper.toLong(group.updatedAt), PagingHelper.toInt(group.followersCount), PagingHelper.toBoolean(group.followedByMe), PagingHelper.toInt(group.membersCount), toMembership(group.membership), toSettings(group.settings));
    }

    /**
     * Defaults to USER; only a type code that decodes to APP changes it, so null and unknown codes
     * also read as USER.
     */
    public static Mention toMention(final InternalMention mention) {
        Mention.Type type = Mention.Type.USER;
        if (mention.type != null) {
            final InternalMentionType value = InternalMentionType.findByValue(mention.type);
            if (value == InternalMentionType.APP) {
                type = Mention.Type.APP;
            }
        }
        return new Mention(PagingHelper.toInt(mention.start), PagingHelper.toInt(mention.end), mention.id, type);
    }

    /**
     * Null localized maps become empty ones before LocalizableText picks the value to show.
     */
    public static Topic toTopic(final InternalTopic topic) {
        final Map<String, String> titles = topic.titles == null ? new HashMap<>() : topic.titles;
        final Map<String, String> descriptions = topic.descriptions == null ? new HashMap<>() : topic.descriptions;

        return new Topic(topic.id, new LocalizableText(titles).getLocalizedValue(), new LocalizableText(descriptions).getLocalizedValue(), topic.avatarUrl,
                PagingHelper.toLong(topic.createdAt), PagingHelper.toLong(topic.updatedAt), PagingHelper.toInt(topic.followersCount), PagingHelper.toBoolean(topic.followedByMe), toSettings(topic.settings));
    }

    /**
     * Null content maps to a null attachment; otherwise the factory builds one from the image and
     * video URLs.
     */
    public static MediaAttachment toMediaAttachment(final InternalMediaContent content) {
        return content == null ? null : MediaAttachmentFactory.create(content.image, content.video);
    }

    /**
     * Fills the flag map for every requested trigger: any trigger that is missing or mapped to
     * null is set to false. For example, triggers {a, b} with flags {a: true} give {a: true, b:
     * false}. The map is the one held by flags; it is changed in place and returned rather than
     * copied, and it must be non-null.
     */
    public static Map<String, Boolean> toFlags(final Set<String> triggers, final InternalFlags flags) {
        Map<String, Boolean> result = flags.flags;
        for (String trigger : triggers) {
            if (result.get(trigger) == null) {
                result.put(trigger, false);
            }
        }
        return result;
    }

    /**
     * Applies the same fill-with-false rule as toFlags to the reaction flags map, also in place.
     */
    public static Map<String, Boolean> toReactionFlags(final Set<String> triggers, final InternalReactionFlags flags) {
        Map<String, Boolean> result = flags.flags;
        for (String trigger : triggers) {
            if (result.get(trigger) == null) {
                result.put(trigger, false);
            }
        }
        return result;
    }

    /**
     * Converts each topic with toTopic and keeps the cursor for the next page.
     */
    public static PagingResult<Topic> toTopicsPage(final InternalTopicsPage raw) {
        return PagingHelper.toPagingResult(raw.items, raw.cursor, CommunitiesConverter::toTopic);
    }

    /**
     * Null ids become an empty list, and the ids are copied into a new list before the identity
     * mapping.
     */
    public static List<String> toIdList(final InternalIdList list) {
        return PagingHelper.toList(new ArrayList<>(CollectionHelper.nullToEmpty(list.ids)), s -> s);
    }

    public static PagingResult<UserReactions> toUserReactionsPage(final InternalUserReactionsPage raw) {
        return PagingHelper.toPagingResult(raw.items, raw.cursor, CommunitiesConverter::toUserReactions);
    }

    /**
     * Only the embedded author summary is available here, so toActivityUser receives a null full
     * record. Reaction ids are copied into a set, which removes duplicates.
     */
    public static UserReactions toUserReactions(final InternalUserReactions raw) {
        return new UserReactions(PagingHelper.toActivityUser(null, raw.authorInfo), new HashSet<>(CollectionHelper.nullToEmpty(raw.reactionIds)));
    }

    /**
     * Each raw user is mapped by UserMapper.toUser, and the cursor is carried over.
     */
    public static PagingResult<User> toUsersPage(final InternalUsersPage raw) {
        return PagingHelper.toPagingResult(raw.items, raw.cursor, UserMapper::toUser);
    }

    /**
     * This and the two single-activity wrappers below carry no users map or references list, so
     * the author record and target both come from the activity itself.
     */
    public static GetSocialActivity toActivity(final InternalActivityById byId) { return toActivity(byId.activity, null, null); }

    public static GetSocialActivity toActivity(final InternalActivityRecord entry) { return toActivity(entry.activity, null, null); }

    public static GetSocialActivity toActivity(final InternalActivityResult result) { return toActivity(result.activity, null, null); }

    /**
     * Finds the first reference whose EntityId equals the target's id. Returns null when the
     * target or its id is null or nothing matches; toActivity then falls back to the activity's
     * own target. references must be non-null whenever the target has an id.
     */
    public static EntityReference findMatchingReference(final EntityReference target, final List<EntityReference> references) {
        if (target != null && target.id != null) {
            for (final EntityReference reference : references) {
                final EntityId entityId = reference.id;
                if (entityId != null && target.id.equals(entityId)) {
                    return reference;
                }
            }
        }
        return null;
    }

    public static PagingResult<GetSocialActivity> toActivitiesPage(final InternalActivitiesPage raw) {
        // Joins each activity with its author's full record from raw.users, looked up by author
        // id, and with its target from raw.references. Activities without an author get a null
        // record. Expects item.authorInfo and raw.users to be non-null.
        return PagingHelper.toPagingResult(raw.items, raw.cursor, item -> {
            final InternalUser author = item.authorInfo.author;
            return toActivity(item, author == null ? null : raw.users.get(author.id),
                    findMatchingReference(item.target, raw.references));
        });
    }

    /**
     * Converts each group with toGroup and keeps the cursor.
     */
    public static PagingResult<Group> toGroupsPage(final InternalGroupsPage raw) {
        return PagingHelper.toPagingResult(raw.items, raw.cursor, CommunitiesConverter::toGroup);
    }

    /**
     * Converts each entry with toSuggestedFriend, which never returns null.
     */
    public static PagingResult<SuggestedFriend> toSuggestedFriendsPage(final InternalSuggestedFriendsPage raw) {
        return PagingHelper.toPagingResult(raw.items, raw.cursor, CommunitiesConverter::toSuggestedFriend);
    }

    /**
     * Maps search results with UserMapper.toUser, like toUsersPage but from the search page
     * entity.
     */
    public static PagingResult<User> toSearchUsersPage(final InternalSearchUsersPage raw) {
        return PagingHelper.toPagingResult(raw.items, raw.cursor, UserMapper::toUser);
    }

    /**
     * Makes the same joins as toActivitiesPage, but for a list wrapper without a cursor, where
     * each element wraps its activity.
     */
    public static List<GetSocialActivity> toActivities(final InternalActivitiesList raw) {
        return PagingHelper.toList(raw.items, e -> {
            final InternalActivityData activity = e.activity;
            final InternalUser author = activity.authorInfo.author;
            return toActivity(activity, author == null ? null : raw.users.get(author.id),
                    findMatchingReference(e.activity.target, raw.references));
        });
    }

    /**
     * Sends title and description under the single given language only, so text in any other
     * language is not part of this update. The avatar is sent as its image URL or null, properties
     * are copied into a new map, and toRawActionRoles encodes the permissions.
     */
    public static InternalGroupUpdate toGroupUpdate(final GroupContent content, final String language) {
        InternalGroupUpdate result = new InternalGroupUpdate();
        result.id = content.getId();

        result.titles = new HashMap<>();
        result.titles.put(language, content.getTitle());

        result.descriptions = new HashMap<>();
        result.descriptions.put(language, content.getDescription());

        result.avatarUrl = content.getAvatar() == null ? null : content.getAvatar().getImageUrl();
        result.discoverable = content.isDiscoverable();
        result.privateGroup = content.isPrivate();

        result.properties = new HashMap<>(content.getProperties());
        result.permissions = toRawActionRoles(content.getPermissions());
        return result;
    }

    /**
     * Fills the same fields as toGroupUpdate, except that the id comes from the argument and goes
     * into groupId instead of being read from the content.
     */
    public static InternalGroupUpdateWithId toGroupUpdateWithId(final String id, final GroupContent content, final String language) {
        InternalGroupUpdateWithId result = new InternalGroupUpdateWithId();
        result.groupId = id;

        result.titles = new HashMap<>();
        result.titles.put(language, content.getTitle());

        result.descriptions = new HashMap<>();
        result.descriptions.put(language, content.getDescription());

        result.avatarUrl = content.getAvatar() == null ? null : content.getAvatar().getImageUrl();
        result.discoverable = content.isDiscoverable();
        result.privateGroup = content.isPrivate();

        result.properties = new HashMap<>(content.getProperties());
        result.permissions = toRawActionRoles(content.getPermissions());
        return result;
    }

    /**
     * Encodes the public permission map. COMMENT entries are skipped, entries with a null role are
     * skipped, and each remaining action is keyed by its enum ordinal with the role's value.
     * Example: {POST: ADMIN, COMMENT: MEMBER} gives one entry, POST.ordinal() to ADMIN.value. The
     * keys follow the declaration order of CommunitiesAction, so reordering its constants changes
     * what is sent.
     */
    public static Map<Integer, Integer> toRawActionRoles(final Map<CommunitiesAction, Role> map) {
        Map<Integer, Integer> result = new HashMap<>();
        for (CommunitiesAction action : map.keySet()) {
            if (action == CommunitiesAction.COMMENT) {
                continue;
            }
            Role role = map.get(action);
            if (role != null) {
                result.put(action.ordinal(), role.value);
            }
        }
        return result;
    }

    /**
     * Stores the content as the only entry, under the given language. Attachments go through
     * toMediaContent, and the target is encoded via toEntityId, which yields null for a target
     * reference without a type.
     */
    public static InternalPostActivityRequest toPostActivityRequest(final ActivityContent content, final PostActivityTarget target, final String language) {
        InternalPostActivityRequest result = new InternalPostActivityRequest();
        result.contents = new HashMap<>();
        final InternalActivityContent activity = new InternalActivityContent();
        activity.button = toButton(content.getButton());
        activity.text = content.getText();
        activity.attachments = PagingHelper.toList(content.getAttachments(), CommunitiesConverter::toMediaContent);
        result.contents.put(language, activity);
        result.targetId = toEntityId(CommunitiesRequestMapper.getTargetEntityRef(target));

        result.properties = new HashMap<>(content.getProperties());
        return result;
    }

    /**
     * Uses the same content layout as toPostActivityRequest, but the target is the given id string
     * as is rather than an encoded entity.
     */
    public static InternalCommentRequest toCommentRequest(final ActivityContent content, final String target, final String language) {
        InternalCommentRequest result = new InternalCommentRequest();
        result.contents = new HashMap<>();
        final InternalActivityContent activity = new InternalActivityContent();
        activity.button = toButton(content.getButton());
        activity.text = content.getText();
        activity.attachments = PagingHelper.toList(content.getAttachments(), CommunitiesConverter::toMediaContent);
        result.contents.put(language, activity);
        result.targetId = target;

        result.properties = new HashMap<>(content.getProperties());
        return result;
    }

    /**
     * Null stays null, so content without a button sends none.
     */
    public static InternalButton toButton(final ActivityButton button) {
        if (button == null) {
            return null;
        }
        final InternalButton result = new InternalButton();
        result.title = button.getTitle();
        result.action = ActionMapper.toEntity(button.getAction());
        return result;
    }

    /**
     * Returns null when the attachment has neither an image nor a video URL, so an empty
     * attachment is not sent as a blank entry.
     */
    public static InternalMediaContent toMediaContent(final MediaAttachment attachment) {
        final MediaAttachmentData data = MediaAttachmentFactory.unwrap(attachment);
        final InternalMediaContent result = new InternalMediaContent();
        result.image = data.imageUrl;
        result.video = data.videoUrl;
        return result.image == null && result.video == null ? null : result;
    }

    /**
     * The user filter and the entity are read through CommunitiesRequestMapper. ids becomes a
     * single-element list only when the query holds a value; otherwise it keeps the entity's
     * default.
     */
    public static InternalActivitiesQuery toActivitiesQuery(final PagingQuery<ActivitiesQuery> request) {
        final ActivitiesQuery query = request.getQuery();
        final InternalActivitiesQuery result = new InternalActivitiesQuery();
        result.filter = CommunitiesRequestMapper.getFirstUserId(CommunitiesRequestMapper.getActivitiesUserId(query));
        final String id = CommunitiesRequestMapper.getActivitiesQueryValue(query);
        if (id != null) {
            result.ids = Collections.singletonList(id);
        }
        result.entity = toEntityId(CommunitiesRequestMapper.getActivitiesEntityRef(query));
        result.paging = PagingHelper.toPagination(request);
        return result;
    }

    /**
     * Only the entity is sent; toEntityId leaves it null when the query's reference or its type is
     * null.
     */
    public static InternalAnnouncementsQuery toAnnouncementsQuery(final AnnouncementsQuery query) {
        final InternalAnnouncementsQuery result = new InternalAnnouncementsQuery();
        result.entity = toEntityId(CommunitiesRequestMapper.getAnnouncementsEntityRef(query));
        return result;
    }

    /**
     * Expects request.getQuery() to be non-null; it is read twice, once for the entity and once
     * for the reaction name.
     */
    public static InternalReactionsQuery toReactionsQuery(final PagingQuery<ReactionsQuery> request) {
        final InternalReactionsQuery result = new InternalReactionsQuery();
        result.paging = PagingHelper.toPagination(request);
        result.entity = toEntityId(CommunitiesRequestMapper.getReactionsEntityRef(request.getQuery()));
        result.reaction = request.getQuery().getReaction();
        return result;
    }

    /**
     * The follow entity reference must be non-null with a non-null type, because toEntityType
     * switches on it. The ids are copied into a set, so duplicates are sent once.
     */
    public static InternalFollowQuery toFollowQuery(final FollowQuery query) {
        final InternalFollowQuery result = new InternalFollowQuery();
        EntityRef entityRef = CommunitiesRequestMapper.getFollowEntityRef(query);
        result.type = toEntityType(entityRef.getType()).value;
        result.ids = new HashSet<>(entityRef.getIds());
        return result;
    }

    /**
     * Uses the same entity encoding as toFollowQuery, plus the user to act for, reduced to one id
     * by getFirstUserId.
     */
    public static InternalFollowUserRequest toFollowUserRequest(final FollowQuery query, final UserId userId) {
        final InternalFollowUserRequest result = new InternalFollowUserRequest();
        EntityRef entityRef = CommunitiesRequestMapper.getFollowEntityRef(query);
        result.type = toEntityType(entityRef.getType()).value;
        result.ids = new HashSet<>(entityRef.getIds());
        result.userId = CommunitiesRequestMapper.getFirstUserId(userId);
        return result;
    }

    /**
     * Fills search term and follower filter only; the paged overload below adds pagination on top
     * of this result.
     */
    public static InternalTopicsQuery toTopicsQuery(final TopicsQuery query) {
        final InternalTopicsQuery result = new InternalTopicsQuery();
        result.searchTerm = query.getSearchTerm();
        result.filter = CommunitiesRequestMapper.getTopicsFollowerId(query);
        return result;
    }

    public static InternalTopicsQuery toTopicsQuery(final PagingQuery<TopicsQuery> request) {
        final InternalTopicsQuery result = toTopicsQuery(request.getQuery());
        result.paging = PagingHelper.toPagination(request);
        return result;
    }

    /**
     * filter takes the group id and filters takes the user id, both read through
     * CommunitiesRequestMapper.
     */
    public static InternalGroupsQuery toGroupsQuery(final GroupsQuery query) {
        final InternalGroupsQuery result = new InternalGroupsQuery();
        result.searchTerm = query.getSearchTerm();
        result.filter = CommunitiesRequestMapper.getGroupsId(query);
        result.filters = CommunitiesRequestMapper.getGroupsUserId(query);
        return result;
    }

    /**
     * Builds the base groups query first and then attaches pagination from the paging request.
     */
    public static InternalGroupsQuery toGroupsQuery(final PagingQuery<GroupsQuery> request) {
        final InternalGroupsQuery result = toGroupsQuery(request.getQuery());
        result.paging = PagingHelper.toPagination(request);
        return result;
    }

    /**
     * Builds the same type and id set as toFollowQuery, in the follow request entity.
     */
    public static InternalFollowRequest toFollowRequest(final FollowQuery query) {
        final InternalFollowRequest result = new InternalFollowRequest();
        EntityRef entityRef = CommunitiesRequestMapper.getFollowEntityRef(query);
        result.type = toEntityType(entityRef.getType()).value;
        result.ids = new HashSet<>(entityRef.getIds());
        return result;
    }

    /**
     * toEntityId gives null when the query's reference or its type is null, which leaves the
     * entity unset.
     */
    public static InternalFollowersQuery toFollowersQuery(final FollowersQuery query) {
        final InternalFollowersQuery result = new InternalFollowersQuery();
        result.entity = toEntityId(CommunitiesRequestMapper.getFollowersEntityRef(query));
        return result;
    }

    public static InternalFollowersQuery toFollowersQuery(final PagingQuery<FollowersQuery> request) {
        final InternalFollowersQuery result = toFollowersQuery(request.getQuery());
        result.paging = PagingHelper.toPagination(request);
        return result;
    }

    /**
     * The target is encoded only when present, so a tags search without a target sends none.
     */
    public static InternalTagsQuery toTagsQuery(final TagsQuery query) {
        final InternalTagsQuery result = new InternalTagsQuery();
        result.searchTerm = query.getSearchTerm();
        if (query.getTarget() != null) {
            result.target = toEntityId(CommunitiesRequestMapper.getTargetEntityRef(query.getTarget()));
        }
        return result;
    }

    /**
     * A missing user is replaced with an empty one, so the friend is still built, with null id,
     * name and avatar, instead of the method returning null.
     */
    public static SuggestedFriend toSuggestedFriend(final InternalSuggestedFriendEntry entry) {
        InternalUser user = entry.user;
        if (user == null) {
            user = new InternalUser();
        }
        final Map<String, String> properties = UserMapper.toIdentityMap(user.identities);
        return new SuggestedFriend(user.id, user.displayName, user.avatarUrl, properties, CollectionHelper.nullToEmpty(user.publicProperties), PagingHelper.toInt(entry.mutualCount));
    }

    /**
     * Reduces the query's user id to a single id via getFirstUserId.
     */
    public static InternalFriendsQuery toFriendsQuery(final FriendsQuery query) {
        final InternalFriendsQuery result = new InternalFriendsQuery();
        result.userId = CommunitiesRequestMapper.getFirstUserId(query.getUserId());
        return result;
    }

    /**
     * Builds the base friends query and then adds pagination.
     */
    public static InternalFriendsQuery toFriendsPagingRequest(final PagingQuery<FriendsQuery> request) {
        final InternalFriendsQuery result = toFriendsQuery(request.getQuery());
        result.paging = PagingHelper.toPagination(request);
        return result;
    }

    /**
     * Returns null when the reference or its type is null, which keeps toEntityType from switching
     * on null. Only the first id of the reference is sent.
     */
    public static EntityId toEntityId(final EntityRef entityRef) {
        if (entityRef != null && entityRef.getType() != null) {
            final EntityId result = new EntityId();
            result.type = toEntityType(entityRef.getType()).value;
            result.id = entityRef.getFirstId();
            return result;
        }
        return null;
    }

    /**
     * Switching on a null type throws NullPointerException, so callers must pass a non-null type.
     * Any type without a case, including UNKNOWN, maps to InternalEntityType.UNKNOWN.
     */
    public static InternalEntityType toEntityType(final CommunitiesEntityType type) {
        switch (type) {
            case TOPIC:
                return InternalEntityType.TOPIC;
            case APP:
                return InternalEntityType.APP;
            case USER:
                return InternalEntityType.USER;
            case GROUP:
                return InternalEntityType.GROUP;
            case ACTIVITY:
                return InternalEntityType.ACTIVITY;
            default:
                return InternalEntityType.UNKNOWN;
        }
    }

    /**
     * A null status or role stays null through the value helpers. getFullUserIds expands the user
     * ids, and the invitation token fills target.
     */
    public static InternalUpdateMembersQuery toUpdateMembersQuery(final UpdateGroupMembersQuery query) {
        final InternalUpdateMembersQuery result = new InternalUpdateMembersQuery();
        result.groupId = query.getGroupId();
        result.users = CommunitiesRequestMapper.getFullUserIds(query.getUsers());
        result.status = toMemberStatusValue(query.getStatus());
        result.role = toRoleValue(query.getRole());
        result.target = CommunitiesRequestMapper.getInvitationToken(query);
        return result;
    }

    /**
     * Builds the base members query and then adds pagination from the paging request.
     */
    public static InternalMembersQuery toMembersPagingRequest(final PagingQuery<MembersQuery> request) {
        final InternalMembersQuery result = toMembersQuery(request.getQuery());
        result.paging = PagingHelper.toPagination(request);
        return result;
    }

    /**
     * A single status and role go into the statuses and roles fields; a null for either leaves
     * that field null.
     */
    public static InternalMembersQuery toMembersQuery(final MembersQuery query) {
        final InternalMembersQuery result = new InternalMembersQuery();
        result.groupId = query.getGroupId();
        result.statuses = toMemberStatusValue(query.getStatus());
        result.roles = toRoleValue(query.getRole());
        return result;
    }

    /**
     * Inverse of the role decoding in toMembership; null or an unhandled role gives null.
     */
    public static Integer toRoleValue(final Role role) {
        if (role == null) {
            return null;
        }
        switch (role) {
            case ADMIN:
                return InternalRole.ADMIN.value;
            case OWNER:
                return InternalRole.OWNER.value;
            case MEMBER:
                return InternalRole.MEMBER.value;
            default:
                return null;
        }
    }

    /**
     * Inverse of the status decoding in toMembership: public MEMBER maps to the wire APPROVED
     * value, and null gives null.
     */
    public static Integer toMemberStatusValue(final MemberStatus status) {
        if (status == null) {
            return null;
        }
        switch (status) {
            case APPROVAL_PENDING:
                return InternalMemberStatus.APPROVAL_PENDING.value;
            case INVITATION_PENDING:
                return InternalMemberStatus.INVITATION_PENDING.value;
            case MEMBER:
                return InternalMemberStatus.APPROVED.value;
            default:
                return null;
        }
    }

    /**
     * Sends only the group id and the user ids expanded by getFullUserIds.
     */
    public static InternalRemoveMembersQuery toRemoveMembersQuery(final RemoveGroupMembersQuery query) {
        final InternalRemoveMembersQuery result = new InternalRemoveMembersQuery();
        result.groupId = query.getGroupId();
        result.users = CommunitiesRequestMapper.getFullUserIds(query.getUsers());
        return result;
    }
}
