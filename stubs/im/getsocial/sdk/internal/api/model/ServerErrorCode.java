// Stand-in for the GetSocial server API's error-code enum (the server's Thrift definitions are not served by any
// registry): the server errors the SDK names, each with a distinct numeric code.
package im.getsocial.sdk.internal.api.model;

public enum ServerErrorCode {
    InvalidSession(301),
    AFActivityNotFound(302),
    AFBanForbidden(303),
    PlatformNotEnabled(304),
    AppSignatureMismatch(305),
    EMFieldMismatch(306),
    AFActivityRateLimited(307),
    AFCommentRateLimited(308),
    AFActivityRejected(309),
    EMResourceAlreadyExists(310),
    SIErrProcessAppOpenNoMatch(311),
    EMNotAuthenticated(312);

    public final int value;

    ServerErrorCode(int value) {
        this.value = value;
    }
}
