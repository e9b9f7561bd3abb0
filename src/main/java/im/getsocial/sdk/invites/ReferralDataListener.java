/*
 * Callback interface through which the app receives the referral data of app opens.
 */
package im.getsocial.sdk.invites;

/**
 * Receives referral data once it is known.
 */
public interface ReferralDataListener {
    void onReferralDataReceived(ReferralData referralData);
}
