package im.getsocial.sdk;

import im.getsocial.sdk.json.serializer.Key;

/**
 * Data representation of GetSocial specific errors.
 */
public final class GetSocialError {

    @Key("code")
    public final int code;

    @Key("message")
    public final String message;

    public final Exception cause;

    public GetSocialError(int errorCode, String message) {
        // cause is left null here, so getCause can return null.
        this(errorCode, message, null);
    }

    public GetSocialError(int errorCode, String message, Exception cause) {
        this.code = errorCode;
        this.message = message;
        this.cause = cause;
    }

    /**
     * Underlying exception that caused the current error. May be null.
     */
    public Exception getCause() {
        return cause;
    }

    /**
     * Error code. See {@link ErrorCode} for possible values.
     */
    public int getCode() {
        return code;
    }

    /**
     * Error message. Additional information about the error.
     */
    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        // The text holds code and message only and leaves out cause.
        return "GetSocialError(code=" + code + ", message=" + message + ")";
    }
}
