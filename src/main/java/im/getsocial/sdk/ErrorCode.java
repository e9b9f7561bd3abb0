package im.getsocial.sdk;

import im.getsocial.sdk.internal.api.model.ServerErrorCode;

/**
 * Error codes reported in {@link GetSocialError}.
 */
public final class ErrorCode {

    /**
     * Callers compare codes as plain ints, so each literal must stay distinct from the values
     * taken from ServerErrorCode.
     */
    public static final int UNKNOWN = 0;

    public static final int GENERIC_COMMUNICATION_ERROR = 1;

    public static final int OOM = 103;

    public static final int UNCAUGHT_EXCEPTION = 42;

    public static final int ACTION_DENIED = 201;

    public static final int SDK_INITIALIZATION_FAILED = 203;

    /**
     * Also raised by Communities.getUser and isFriend when a requested id is missing from an
     * otherwise successful result.
     */
    public static final int ILLEGAL_ARGUMENT = 204;

    public static final int ILLEGAL_STATE = 205;

    public static final int NULL_POINTER = 206;

    /**
     * This constant and those below take their values from ServerErrorCode, so they follow
     * whatever the server enum defines. The other codes are fixed literals here.
     */
    public static final int SDK_NOT_INITIALIZED = ServerErrorCode.InvalidSession.value;

    /**
     * Activity is missing on server for given id.
     */
    public static final int ACTIVITY_NOT_FOUND = ServerErrorCode.AFActivityNotFound.value;

    /**
     * User is banned from the current app.
     */
    public static final int USER_IS_BANNED = ServerErrorCode.AFBanForbidden.value;

    /**
     * Platform is not enabled for current app.
     */
    public static final int PLATFORM_DISABLED = ServerErrorCode.PlatformNotEnabled.value;

    public static final int APP_SIGNATURE_MISMATCH = ServerErrorCode.AppSignatureMismatch.value;

    /**
     * User token and user ID mismatch.
     */
    public static final int USERID_TOKEN_MISMATCH = ServerErrorCode.EMFieldMismatch.value;

    public static final int ACTIVITY_RATE_LIMITED = ServerErrorCode.AFActivityRateLimited.value;

    public static final int COMMENT_RATE_LIMITED = ServerErrorCode.AFCommentRateLimited.value;

    public static final int ACTIVITY_REJECTED = ServerErrorCode.AFActivityRejected.value;

    public static final int USER_CONFLICT = ServerErrorCode.EMResourceAlreadyExists.value;

    /**
     * No referrer match on app open.
     */
    public static final int NO_REFERRER_MATCH = ServerErrorCode.SIErrProcessAppOpenNoMatch.value;

    public static final int INVALID_PASSWORD = ServerErrorCode.EMNotAuthenticated.value;

    /**
     * An one of many possible errors during media upload to the server
     */
    public static final int MEDIAUPLOAD_FAILED = 800;

    /**
     * Uploaded media resource is not ready yet
     */
    public static final int MEDIAUPLOAD_RESOURCE_NOT_READY = 801;

    /**
     * Media file size is over the limit
     */
    public static final int MEDIAUPLOAD_FILE_SIZE_OVER_LIMIT = 803;

    /**
     * Connection timed out
     */
    public static final int CONNECTION_TIMEOUT = 701;

    /**
     * No internet connection
     */
    public static final int NO_INTERNET = 702;

    /**
     * Transport was closed
     */
    public static final int TRANSPORT_CLOSED = 703;

}
