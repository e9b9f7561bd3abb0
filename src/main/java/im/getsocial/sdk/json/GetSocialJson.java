/*
 * Connects a string-based calling layer to the SDK. A method name picks one SDK call, the JSON
 * body is turned into typed arguments through Getson, and results come back as JSON text. The
 * static block registers custom serializers and deserializers with Getson when the class
 * initializes, before any static method can run, so every parse and toJson call depends on them.
 * callAsync sends every result through one wrapping callback and every failure through a
 * FailureHandler. callSync returns JSON directly, and registerListener connects SDK listeners to a
 * string callback. The nested request classes use @Key to describe the JSON shape of calls that
 * take several arguments.
 */
package im.getsocial.sdk.json;

import android.graphics.Bitmap;
import android.util.Base64;

import bridge.common.async.callbacks.FailureHandler;

import im.getsocial.sdk.Analytics;
import im.getsocial.sdk.Callback;
import im.getsocial.sdk.Communities;
import im.getsocial.sdk.GetSocial;
import im.getsocial.sdk.GetSocialError;
import im.getsocial.sdk.Invites;
import im.getsocial.sdk.Notifications;
import im.getsocial.sdk.PromoCodes;
import im.getsocial.sdk.actions.Action;
import im.getsocial.sdk.common.PagingQuery;
import im.getsocial.sdk.common.SimplePagingQuery;
import im.getsocial.sdk.communities.ActivitiesQuery;
import im.getsocial.sdk.communities.ActivityContent;
import im.getsocial.sdk.communities.AddGroupMembersQuery;
import im.getsocial.sdk.communities.AnnouncementsQuery;
import im.getsocial.sdk.communities.CommunitiesEntityType;
import im.getsocial.sdk.communities.CommunitiesRequestMapper;
import im.getsocial.sdk.communities.CurrentUser;
import im.getsocial.sdk.communities.FollowQuery;
import im.getsocial.sdk.communities.FollowersQuery;
import im.getsocial.sdk.communities.FriendsQuery;
import im.getsocial.sdk.communities.GroupContent;
import im.getsocial.sdk.communities.GroupsQuery;
import im.getsocial.sdk.communities.Identity;
import im.getsocial.sdk.communities.MembersQuery;
import im.getsocial.sdk.communities.PostActivityTarget;
import im.getsocial.sdk.communities.ReactionsQuery;
import im.getsocial.sdk.communities.RemoveActivitiesQuery;
import im.getsocial.sdk.communities.RemoveGroupMembersQuery;
import im.getsocial.sdk.communities.RemoveGroupsQuery;
import im.getsocial.sdk.communities.ReportingReason;
import im.getsocial.sdk.communities.TagsQuery;
import im.getsocial.sdk.communities.TopicsQuery;
import im.getsocial.sdk.communities.UpdateGroupMembersQuery;
import im.getsocial.sdk.communities.UserId;
import im.getsocial.sdk.communities.UserIdList;
import im.getsocial.sdk.communities.UserUpdate;
import im.getsocial.sdk.communities.UsersQuery;
import im.getsocial.sdk.iap.PurchaseData;
import im.getsocial.sdk.internal.c.b.ExceptionMapper;
import im.getsocial.sdk.internal.c.d.Logger;
import im.getsocial.sdk.internal.c.d.LoggerFactory;
import im.getsocial.sdk.internal.media.model.MediaAttachmentData;
import im.getsocial.sdk.internal.media.model.MediaKind;
import im.getsocial.sdk.internal.unity.Base64BitmapDecoder;
import im.getsocial.sdk.invites.InviteContent;
import im.getsocial.sdk.invites.LocalizableText;
import im.getsocial.sdk.invites.ReferralUsersQuery;
import im.getsocial.sdk.json.serializer.Getson;
import im.getsocial.sdk.json.serializer.Key;
import im.getsocial.sdk.media.MediaAttachment;
import im.getsocial.sdk.media.MediaAttachmentFactory;
import im.getsocial.sdk.notifications.Notification;
import im.getsocial.sdk.notifications.NotificationContent;
import im.getsocial.sdk.notifications.NotificationContentMapper;
import im.getsocial.sdk.notifications.NotificationContext;
import im.getsocial.sdk.notifications.NotificationsQuery;
import im.getsocial.sdk.notifications.SendNotificationTarget;
import im.getsocial.sdk.notifications.internal.model.NotificationModel;
import im.getsocial.sdk.promocodes.PromoCodeContent;
import im.getsocial.sdk.user.FriendListRequest;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GetSocialJson {
  /**
   * Shared by the static serializers and the call methods; a failure is logged here before it is
   * reported to the caller.
   */
  public static final Logger logger = LoggerFactory.getLogger(GetSocialJson.class);

  static {
    // custom serializer for MediaAttachment
    Getson.registerCustomSerializer(MediaAttachment.class, attachment -> {
      // A null attachment serializes to null rather than to an empty object.
      if (attachment == null) {
        return null;
      }

      // Both URL fields and both encoded-data fields are written; org.json's put drops a key whose
      // value is null, so only the fields that exist appear in the output.
      JSONObject jsonObject = new JSONObject();
      try {
        jsonObject.put("imageUrl", attachment.getImageUrl());
        jsonObject.put("videoUrl", attachment.getVideoUrl());
        jsonObject.put("video", MediaAttachmentFactory.getEncodedData(attachment, MediaKind.VIDEO));
        jsonObject.put("image", MediaAttachmentFactory.getEncodedData(attachment, MediaKind.IMAGE));
      } catch (JSONException e) {
        logger.error(e);
      }
      return jsonObject;
    });

    // The entity type travels as a number; any non-numeric value, including a string form,
    // deserializes to null.
    Getson.registerCustomDeserializer(CommunitiesEntityType.class, value -> {
      if (value instanceof Number) {
        return CommunitiesEntityType.findByValue(((Number) value).intValue());
      }
      return null;
    });

    // Writes the numeric value so that the output round-trips through the deserializer registered
    // above.
    Getson.registerCustomSerializer(CommunitiesEntityType.class,
        communitiesEntityType -> communitiesEntityType.getValue());

    // The JSON is first mapped onto FriendListRequest and then converted by
    // CommunitiesRequestMapper; the cast requires the value to be a JSON object.
    Getson.registerCustomDeserializer(UserUpdate.class,
        value -> CommunitiesRequestMapper.toUserUpdate(Getson.fromJson((JSONObject) value, FriendListRequest.class)));

    // Checks the keys in a fixed order (image, video, imageUrl, videoUrl) and builds from the
    // first one that is present and non-null; {"image":null,"videoUrl":"v"} yields
    // ofVideoUrl("v").
    Getson.registerCustomDeserializer(MediaAttachmentData.class, value -> {
      if (value == null) {
        return null;
      }

      JSONObject jsonObj = (JSONObject) value;
      try {
        // isNull is true for a missing key as well as a JSON null; inline data is Base64 text
        // decoded with the DEFAULT flags.
        if (!jsonObj.isNull("image")) {
          return MediaAttachmentData.ofImage(Base64.decode(jsonObj.getString("image"), Base64.DEFAULT));
        }

        if (!jsonObj.isNull("video")) {
          return MediaAttachmentData.ofVideo(Base64.decode(jsonObj.getString("video"), Base64.DEFAULT));
        }

        if (!jsonObj.isNull("imageUrl")) {
          return MediaAttachmentData.ofImageUrl(jsonObj.getString("imageUrl"));
        }

        if (!jsonObj.isNull("videoUrl")) {
          return MediaAttachmentData.ofVideoUrl(jsonObj.getString("videoUrl"));
        }
      } catch (JSONException e) {
        // The lambda cannot declare JSONException, so it is rethrown unchecked and reaches the
        // caller of Getson.fromJson as it is.
        throw sneakyThrow(e);
      }
      // An object with none of the four keys yields no attachment.
      return null;
    });

    Getson.registerCustomDeserializer(MediaAttachment.class, value -> {
      // Delegates to the MediaAttachmentData deserializer above, so the same key priority applies;
      // a null result stays null instead of being wrapped.
      MediaAttachmentData attachmentData = Getson.fromJson(((JSONObject) value), MediaAttachmentData.class);
      return attachmentData == null ? null : MediaAttachmentFactory.wrap(attachmentData);
    });

    // Notification content is read through NotificationModel and then converted by
    // NotificationContentMapper, not mapped field by field.
    Getson.registerCustomDeserializer(NotificationContent.class,
        value -> NotificationContentMapper.fromModel(Getson.fromJson(((JSONObject) value), NotificationModel.class)));

    // Serialized only as its localized string, so the output holds a single value instead of all
    // translations; no matching deserializer is registered here.
    Getson.registerCustomSerializer(LocalizableText.class, text -> text.getLocalizedValue());

    Getson.registerCustomDeserializer(Date.class, value -> {
      // Dates arrive as a number of epoch seconds; anything that is not a number becomes null.
      if (!(value instanceof Number)) {
        return null;
      }

      Number seconds = (Number) value;
      // Zero stands for no date and maps to null instead of the epoch itself.
      if (seconds.longValue() == 0) {
        return null;
      }

      // Seconds are converted to the milliseconds Date expects; a value of 90 becomes new
      // Date(90000).
      return new Date(seconds.longValue() * 1000);
    });

    // A non-zero increase takes priority over value: {"increase":2,"value":5} gives increaseBy(2),
    // while {"increase":0,"value":5} falls through to setTo(5).
    Getson.registerCustomDeserializer(NotificationContent.Badge.class, value -> {
      if (value == null) {
        return null;
      }
      JSONObject jsonValue = (JSONObject) value;
      try {
        if (!jsonValue.isNull("increase") && jsonValue.getInt("increase") != 0) {
          return NotificationContent.Badge.increaseBy(jsonValue.getInt("increase"));
        }
        if (!jsonValue.isNull("value")) {
          return NotificationContent.Badge.setTo(jsonValue.getInt("value"));
        }
      } catch (JSONException e) {
        throw sneakyThrow(e);
      }
      // Neither usable key present, so there is no badge.
      return null;
    });

  }

  /**
   * Runs the SDK call named by method; every outcome reaches onSuccess as JSON text or onError
   * through the FailureHandler. Exceptions thrown while parsing or dispatching are caught at the
   * bottom and reported the same way as asynchronous failures.
   */
  public static void callAsync(String method, String body, final Callback<String> onSuccess, Callback<String> onError) {
    // Created before the try block so that the catch below can report through the same handler.
    final FailureHandler onFailure = new FailureHandler(onError);
    try {
      // eventual callback to return and serialize data
      final Callback callback = new Callback() {
        @Override
        public void onSuccess(Object data) {
          Object json = Getson.toJson(data);
          onSuccess.onSuccess(json == null ? null : json.toString());
        }
      };

      // Read once before dispatch. The CurrentUser cases throw when it is null, and the catch
      // turns that into an onFailure report.
      final CurrentUser user = GetSocial.getCurrentUser();

      switch (method) {
        case "GetSocial.initWithIdentity":
          Identity identity = parse(body, Identity.class);
          GetSocial.init(identity, () -> callback.onSuccess(null), onFailure);
          break;
        case "CurrentUser.addIdentity":
          if (user != null) {
            // A conflicting user goes to the same success callback as a plain success, so the
            // caller tells them apart by a null versus an object payload.
            user.addIdentity(parse(body, Identity.class),
                () -> callback.onSuccess(null),
                conflictUser -> callback.onSuccess(conflictUser),
                onFailure);
          } else {
            throw new IllegalStateException("Current user is not available");
          }
          break;
        case "CurrentUser.removeIdentity":
          if (user != null) {
            // The body is passed through as a plain string and is not parsed as JSON.
            user.removeIdentity(body,
                () -> callback.onSuccess(null),
                onFailure);
          } else {
            throw new IllegalStateException("Current user is not available");
          }
          break;
        case "CurrentUser.updateDetails":
          if (user != null) {
            user.updateDetails(parse(body, UserUpdate.class), () -> callback.onSuccess(null), onFailure);
          } else {
            throw new IllegalStateException("Current user is not available");
          }
          break;
        case "GetSocial.switchUser":
          GetSocial.switchUser(parse(body, Identity.class), () -> callback.onSuccess(null), onFailure);
          break;
        case "GetSocial.resetUser":
          GetSocial.resetUser(() -> callback.onSuccess(null), onFailure);
          break;
        case "GetSocial.resetUserWithoutInit":
          // This name maps to GetSocial.reset, which is a different SDK method from the resetUser
          // call above.
          GetSocial.reset(() -> callback.onSuccess(null), onFailure);
          break;
        case "Communities.getActivities":
          // Paged list calls go through parseQuery, which expects a {query, limit, next} wrapper;
          // the matching count calls use parse with the bare query object.
          Communities.getActivities(parseQuery(body, ActivitiesQuery.class), callback, onFailure);
          break;
        case "Communities.getAnnouncements":
          Communities.getAnnouncements(parse(body, AnnouncementsQuery.class), callback, onFailure);
          break;
        case "Communities.getActivity":
          // The body here is the plain id text, not JSON.
          Communities.getActivity(body, callback, onFailure);
          break;
        case "Communities.postActivity":
          PostActivityRequest postActivityRequest = parse(body, PostActivityRequest.class);
          // Arguments are passed as content then target, while updateActivity below takes target
          // first.
          Communities.postActivity(postActivityRequest.content, postActivityRequest.target, callback, onFailure);
          break;
        case "Communities.updateActivity":
          UpdateActivityRequest updateActivityRequest = parse(body, UpdateActivityRequest.class);
          Communities.updateActivity(updateActivityRequest.target, updateActivityRequest.content, callback, onFailure);
          break;
        case "Communities.removeActivities":
          Communities.removeActivities(parse(body, RemoveActivitiesQuery.class), () -> callback.onSuccess(null), onFailure);
          break;
        case "Communities.getReactions":
          Communities.getReactions(parseQuery(body, ReactionsQuery.class), callback, onFailure);
          break;
        case "Communities.addReaction":
          ReactionRequest addReactionRequest = parse(body, ReactionRequest.class);
          Communities.addReaction(addReactionRequest.reaction, addReactionRequest.activityId, () -> callback.onSuccess(null), onFailure);
          break;
        case "Communities.removeReaction":
          ReactionRequest removeReactionRequest = parse(body, ReactionRequest.class);
          Communities.removeReaction(removeReactionRequest.reaction, removeReactionRequest.activityId, () -> callback.onSuccess(null), onFailure);
          break;
        case "Communities.getTags":
          Communities.getTags(parse(body, TagsQuery.class), callback, onFailure);
          break;
        case "Communities.reportActivity":
          ReportActivityRequest reportActivityRequest = parse(body, ReportActivityRequest.class);
          Communities.reportActivity(reportActivityRequest.activityId, reportActivityRequest.reason, reportActivityRequest.explanation, () -> callback.onSuccess(null), onFailure);
          break;
        case "Communities.addFriends":
          Communities.addFriends(parse(body, UserIdList.class), callback, onFailure);
          break;
        case "Communities.removeFriends":
          Communities.removeFriends(parse(body, UserIdList.class), callback, onFailure);
          break;
        case "Communities.getFriends":
          Communities.getFriends(parseQuery(body, FriendsQuery.class), callback, onFailure);
          break;
        case "Communities.getFriendsCount":
          Communities.getFriendsCount(parse(body, FriendsQuery.class), callback, onFailure);
          break;
        case "Communities.getSuggestedFriends":
          // No query object exists for suggestions, so the paging query is built by hand with the
          // same limit and next rules as parseQuery.
          JSONObject request = new JSONObject(body);
          SimplePagingQuery query = SimplePagingQuery.simple(request.optInt("limit"));
          String next = request.optString("next", "");
          query.next("null".equalsIgnoreCase(next) ? "" : next);
          Communities.getSuggestedFriends(query, callback, onFailure);
          break;
        case "Communities.areFriends":
          Communities.areFriends(parse(body, UserIdList.class), callback, onFailure);
          break;
        case "Communities.setFriends":
          Communities.setFriends(parse(body, UserIdList.class), callback, onFailure);
          break;
        case "Communities.isFriend":
          Communities.isFriend(parse(body, UserId.class), callback, onFailure);
          break;
        case "Communities.isFollowing":
          IsFollowingRequest isFollowingRequest = parse(body, IsFollowingRequest.class);
          Communities.isFollowing(isFollowingRequest.userId, isFollowingRequest.query, callback, onFailure);
          break;
        case "Communities.getUsers":
          Communities.getUsers(parseQuery(body, UsersQuery.class), callback, onFailure);
          break;
        case "Communities.getUsersByIds":
          // Reuses the getUsers and getUser overloads that take user ids instead of a paged query.
          Communities.getUsers(parse(body, UserIdList.class), callback, onFailure);
          break;
        case "Communities.getUserById":
          Communities.getUser(parse(body, UserId.class), callback, onFailure);
          break;
        case "Communities.getUsersCount":
          Communities.getUsersCount(parse(body, UsersQuery.class), callback, onFailure);
          break;
        case "Communities.getTopics":
          Communities.getTopics(parseQuery(body, TopicsQuery.class), callback, onFailure);
          break;
        case "Communities.getTopic":
          Communities.getTopic(body, callback, onFailure);
          break;
        case "Communities.getTopicsCount":
          Communities.getTopicsCount(parse(body, TopicsQuery.class), callback, onFailure);
          break;
        case "Communities.follow":
          Communities.follow(parse(body, FollowQuery.class), callback, onFailure);
          break;
        case "Communities.unfollow":
          Communities.unfollow(parse(body, FollowQuery.class), callback, onFailure);
          break;
        case "Communities.getFollowers":
          Communities.getFollowers(parseQuery(body, FollowersQuery.class), callback, onFailure);
          break;
        case "Communities.getFollowersCount":
          Communities.getFollowersCount(parse(body, FollowersQuery.class), callback, onFailure);
          break;
        case "Communities.createGroup":
          Communities.createGroup(parse(body, GroupContent.class), callback, onFailure);
          break;
        case "Communities.updateGroup":
          UpdateGroupRequest createGroupRequest = parse(body, UpdateGroupRequest.class);
          Communities.updateGroup(createGroupRequest.groupId, createGroupRequest.content, callback, onFailure);
          break;
        case "Communities.removeGroups":
          Communities.removeGroups(parse(body, RemoveGroupsQuery.class), () -> callback.onSuccess(null), onFailure);
          break;
        case "Communities.getGroupMembers":
          Communities.getGroupMembers(parseQuery(body, MembersQuery.class), callback, onFailure);
          break;
        case "Communities.getGroups":
          Communities.getGroups(parseQuery(body, GroupsQuery.class), callback, onFailure);
          break;
        case "Communities.getGroupsCount":
          Communities.getGroupsCount(parse(body, GroupsQuery.class), callback, onFailure);
          break;
        case "Communities.getGroup":
          Communities.getGroup(body, callback, onFailure);
          break;
        case "Communities.updateGroupMembers":
          Communities.updateGroupMembers(parse(body, UpdateGroupMembersQuery.class), callback, onFailure);
          break;
        case "Communities.addGroupMembers":
          Communities.addGroupMembers(parse(body, AddGroupMembersQuery.class), callback, onFailure);
          break;
        case "Communities.removeGroupMembers":
          Communities.removeGroupMembers(parse(body, RemoveGroupMembersQuery.class), () -> callback.onSuccess(null), onFailure);
          break;
        case "Communities.areGroupMembers":
          AreGroupMembersRequest admin = parse(body, AreGroupMembersRequest.class);
          Communities.areGroupMembers(admin.groupId, admin.userIdList, callback, onFailure);
          break;
        case "Invites.getAvailableChannels":
          Invites.getAvailableChannels(callback, onFailure);
          break;
        case "Invites.send":
          SendInvitesRequest sendInvitesRequest = parse(body, SendInvitesRequest.class);
          // A cancelled send is reported through the success callback with the value cancel, not
          // through onFailure.
          Invites.send(sendInvitesRequest.content, sendInvitesRequest.channelId,
              () -> callback.onSuccess(null),
              () -> callback.onSuccess("cancel"),
              onFailure);
          break;
        case "Invites.create":
          Invites.create(parse(body, InviteContent.class), callback, onFailure);
          break;
        case "Invites.createLink":
          // Link parameters are passed as a loose map, so keys unknown to this code are passed
          // through.
          Invites.createLink(parseMap(body), callback, onFailure);
          break;
        case "Invites.getReferredUsers":
          Invites.getReferredUsers(parseQuery(body, ReferralUsersQuery.class), callback, onFailure);
          break;
        case "Invites.getReferrerUsers":
          Invites.getReferrerUsers(parseQuery(body, ReferralUsersQuery.class), callback, onFailure);
          break;
        case "Invites.setReferrer":
          SetReferrerRequest setReferrerRequest = parse(body, SetReferrerRequest.class);
          Invites.setReferrer(setReferrerRequest.userId, setReferrerRequest.eventName, setReferrerRequest.customData, () -> callback.onSuccess(null), onFailure);
          break;
        case "PromoCodes.create":
          PromoCodes.create(parse(body, PromoCodeContent.class), callback, onFailure);
          break;
        case "PromoCodes.get":
          PromoCodes.get(body, callback, onFailure);
          break;
        case "PromoCodes.claim":
          PromoCodes.claim(body, callback, onFailure);
          break;
        case "Notifications.get":
          Notifications.get(parseQuery(body, NotificationsQuery.class), callback, onFailure);
          break;
        case "Notifications.count":
          Notifications.getCount(parse(body, NotificationsQuery.class), callback, onFailure);
          break;
        case "Notifications.setStatus":
          SetNotificationStatusRequest setNotificationStatusRequest = parse(body, SetNotificationStatusRequest.class);
          Notifications.setStatus(setNotificationStatusRequest.status, setNotificationStatusRequest.notificationIds, () -> callback.onSuccess(null), onFailure);
          break;
        case "Notifications.setEnabled":
          // The body is plain text; Boolean.parseBoolean gives true only for "true" in any case
          // and false for everything else, null included.
          Notifications.setPushNotificationsEnabled(Boolean.parseBoolean(body), () -> callback.onSuccess(null), onFailure);
          break;
        case "Notifications.areEnabled":
          Notifications.arePushNotificationsEnabled(callback, onFailure);
          break;
        case "Notifications.send":
          SendNotificationRequest sendNotificationRequest = parse(body, SendNotificationRequest.class);
          Notifications.send(sendNotificationRequest.content, sendNotificationRequest.target, () -> callback.onSuccess(null), onFailure);
          break;
        default:
          // Unknown names throw here, so the catch below reports them as failures instead of
          // ignoring them.
          throw new RuntimeException("Unsupported method: " + method + ", body: " + body);

      }
    } catch (Exception e) {
      // Catches JSON errors, missing-user errors and unknown methods alike; ExceptionMapper
      // converts each into the SDK's error type for onFailure.
      logger.warn("Call failed: " + method + ", body: " + body);
      logger.error(e);
      onFailure.onFailure(ExceptionMapper.map(e));
    }
  }

  /**
   * A null body or the literal text null yields null; anything else must be JSON object text.
   * Malformed text raises JSONException, which is rethrown unchecked.
   */
  public static <T> T parse(String body, Class<T> type) {
    try {
      return body == null || body.equals("null") ? null : Getson.fromJson(new JSONObject(body), type);
    } catch (JSONException e) {
      throw sneakyThrow(e);
    }
  }

  /**
   * Copies every top-level key, with values kept as the org.json types they parsed to; the same
   * null rules as parse apply.
   */
  public static Map<String, Object> parseMap(String body) {
    if (body == null || body.equals("null")) {
      return null;
    }
    try {
      JSONObject json = new JSONObject(body);
      HashMap<String, Object> referralData = new HashMap<>();
      Iterator<String> keys = json.keys();
      while (keys.hasNext()) {
        String key = keys.next();
        // a base64 "$image64" entry is additionally decoded into a Bitmap under "$image"
        if (key.equals("$image64")) {
          // The $image64 entry is kept as well, so {"$image64":"..","a":1} yields $image64, a and,
          // if decoding succeeds, $image.
          Bitmap bitmap = Base64BitmapDecoder.decodeBase64(json.getString(key));
          if (bitmap != null) {
            referralData.put("$image", bitmap);
          }
        }
        referralData.put(key, json.get(key));
      }
      return referralData;
    } catch (JSONException e) {
      throw sneakyThrow(e);
    }
  }

  /**
   * Reads a wrapper of the form {"query":{...},"limit":n,"next":s}; a missing query object makes
   * getJSONObject throw.
   */
  public static <Q> PagingQuery<Q> parseQuery(String body, Class<Q> queryClass) {
    try {
      JSONObject bodyObj = new JSONObject(body);
      Q query = Getson.fromJson(bodyObj.getJSONObject("query"), queryClass);
      final PagingQuery<Q> pagingQuery = new PagingQuery<>(query);
      // A missing limit becomes 0 through optInt.
      pagingQuery.withLimit(bodyObj.optInt("limit"));
      String next = bodyObj.optString("next", "");
      // A missing next becomes the empty fallback, and a JSON null can come back from optString as
      // the text null, so that text in any case is also turned into an empty cursor.
      pagingQuery.next("null".equalsIgnoreCase(next) ? "" : next);
      return pagingQuery;
    } catch (JSONException e) {
      throw sneakyThrow(e);
    }
  }

  /**
   * Runs immediately and returns the JSON of the result. Calls that produce nothing leave ret
   * null, and unknown names are logged and handled the same way instead of throwing.
   */
  public static String callSync(String method, String body) {
    try {
      Object ret = null;

      switch (method) {
        case "GetSocial.isInitialized":
          ret = GetSocial.isInitialized();
          break;
        case "GetSocial.getCurrentUser":
          ret = GetSocial.getCurrentUser();
          break;
        case "GetSocial.init":
          // The body is passed through as a raw string.
          GetSocial.init(body);
          break;
        case "GetSocial.getLanguage":
          ret = GetSocial.getLanguage();
          break;
        case "GetSocial.setLanguage":
          ret = GetSocial.setLanguage(body);
          break;
        case "GetSocial.removeOnCurrentUserChangedListener":
          GetSocial.removeOnUserChangedListener(body);
          break;
        case "GetSocial.isTestDevice":
          ret = GetSocial.Device.isTestDevice();
          break;
        case "GetSocial.getDeviceId":
          ret = GetSocial.Device.getIdentifier();
          break;
        case "GetSocial.handleOnStartUnityEvent":
          GetSocial.handleOnStartUnityEvent();
          break;
        case "Invites.registerPlugin":
          // Always answers false without calling into the SDK.
          ret = false;
          break;
        case "GetSocial.handleAction":
          GetSocial.handle(parse(body, Action.class));
          break;
        case "Analytics.trackCustomEvent":
          // Unlike parse, a null or literal null body here reaches new JSONObject and throws.
          TrackCustomEventRequest trackCustomEventRequest = Getson.fromJson(new JSONObject(body), TrackCustomEventRequest.class);
          ret = Analytics.trackCustomEvent(trackCustomEventRequest.eventName, trackCustomEventRequest.eventData);
          break;
        case "Analytics.trackPurchase":
          ret = Analytics.trackPurchaseEvent(Getson.fromJson(new JSONObject(body), PurchaseData.class));
          break;
        case "Notifications.registerDevice":
          Notifications.registerDevice();
          break;
        default:
          logger.warn("Unknown method " + method + " {" + body + "}");
      }

      Object json = Getson.toJson(ret);
      return json == null ? null : json.toString();
    } catch (JSONException e) {
      throw sneakyThrow(e);
    }
  }

  /**
   * Each listener forwards events as text through the one callback. Only the current-user listener
   * returns a value, the id from the SDK, which callSync's removeOnCurrentUserChangedListener
   * accepts as its body.
   */
  public static String registerListener(String type, final Callback<String> callback) {
    switch (type) {
      case "GetSocial.addOnInitializedListener":
        // Initialization is signalled with an empty string rather than a JSON value.
        GetSocial.addOnInitializeListener(() -> callback.onSuccess(""));
        return null;
      case "GetSocial.addOnCurrentUserChangedListener":
        return GetSocial.addOnCurrentUserChangedListener(
            currentUser -> callback.onSuccess(Getson.toJson(currentUser).toString()));
      case "Notifications.setOnNotificationReceivedListener":
        Notifications.setOnNotificationReceivedListener(
            notification -> callback.onSuccess(Getson.toJson(notification).toString()));
        return null;
      case "Notifications.setOnNotificationClickedListener":
        Notifications.setOnNotificationClickedListener(
            (notification, context) -> callback.onSuccess(toJson(new NotificationClickedData(notification, context))));
        return null;
      case "Notifications.setOnTokenReceivedListener":
        // The token is forwarded as raw text, not JSON-encoded.
        Notifications.setOnTokenReceivedListener(token -> callback.onSuccess(token));
        return null;
      case "Invites.setOnReferralDataReceivedListener":
        Invites.setReferralDataListener(
            referralData -> callback.onSuccess(referralData == null ? null : Getson.toJson(referralData).toString()));
        return null;
      default:
        logger.warn("Unknown method " + type);
    }
    return null;
  }

  public static String toJson(Object object) {
    // Uses the serializers registered in the static block and returns the text form.
    return Getson.toJson(object).toString();
  }

  public static void reportError(Callback callback, GetSocialError error) {
    // The error is delivered through onSuccess as JSON text, so the receiver reads it from the
    // payload.
    callback.onSuccess(Getson.toJson(error).toString());
  }

  // rethrows a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased at runtime, so the original exception is thrown unchanged; the
    // RuntimeException return type lets callers write throw sneakyThrow(e) and end the branch.
    throw (T) thrown;
  }

  public static class TrackCustomEventRequest {
    @Key("eventName")
    public String eventName;

    @Key("eventData")
    public Map<String, String> eventData;
  }

  /**
   * Shared by addReaction and removeReaction, which take the reaction before the activity id.
   */
  public static class ReactionRequest {
    @Key("activityId")
    public String activityId;

    @Key("reaction")
    public String reaction;
  }

  /**
   * The user id is checked against the follow query for isFollowing.
   */
  public static class IsFollowingRequest {
    @Key("userId")
    public UserId userId;

    @Key("query")
    public FollowQuery query;
  }

  /**
   * The target is a typed PostActivityTarget here, unlike UpdateActivityRequest, where it is a
   * plain string.
   */
  public static class PostActivityRequest {
    @Key("target")
    public PostActivityTarget target;

    @Key("content")
    public ActivityContent content;
  }

  /**
   * The target string is passed as the first argument of updateActivity.
   */
  public static class UpdateActivityRequest {
    @Key("target")
    public String target;

    @Key("content")
    public ActivityContent content;
  }

  /**
   * Splits the group id from the new content for updateGroup.
   */
  public static class UpdateGroupRequest {
    @Key("groupId")
    public String groupId;

    @Key("content")
    public GroupContent content;
  }

  /**
   * Pairs one group id with the list of users to check in areGroupMembers.
   */
  public static class AreGroupMembersRequest {
    @Key("groupId")
    public String groupId;

    @Key("userIdList")
    public UserIdList userIdList;
  }

  /**
   * The status stays a plain string and is passed to Notifications.setStatus unchanged.
   */
  public static class SetNotificationStatusRequest {
    @Key("status")
    public String status;

    @Key("notificationIds")
    public List<String> notificationIds;
  }

  /**
   * Built only on the outgoing path in registerListener, so it has an explicit constructor and is
   * serialized, never parsed.
   */
  public static class NotificationClickedData {
    @Key("notification")
    public Notification notification;

    @Key("context")
    public NotificationContext context;

    public NotificationClickedData(final Notification notification, final NotificationContext context) {
      this.notification = notification;
      this.context = context;
    }
  }

  /**
   * The reason is deserialized into ReportingReason by Getson, since no custom deserializer for it
   * is registered here.
   */
  public static class ReportActivityRequest {
    @Key("activityId")
    public String activityId;

    @Key("reason")
    public ReportingReason reason;

    @Key("explanation")
    public String explanation;
  }

  /**
   * Carries the invite content and the id of the channel that Invites.send uses.
   */
  public static class SendInvitesRequest {
    @Key("content")
    public InviteContent content;

    @Key("channelId")
    public String channelId;
  }

  /**
   * The user id, event name and custom string data are passed in that order to
   * Invites.setReferrer.
   */
  public static class SetReferrerRequest {
    @Key("userId")
    public UserId userId;

    @Key("eventName")
    public String eventName;

    @Key("customData")
    public Map<String, String> customData;
  }

  /**
   * The content field is read by the NotificationContent deserializer registered in the static
   * block, which goes through NotificationModel.
   */
  public static class SendNotificationRequest {
    @Key("content")
    public NotificationContent content;

    @Key("target")
    public SendNotificationTarget target;
  }
}
