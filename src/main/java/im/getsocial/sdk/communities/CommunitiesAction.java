/*
 * Action kinds used as keys in the allowed-action, available-action and permission maps.
 */
package im.getsocial.sdk.communities;

public enum CommunitiesAction {POST, REACT, COMMENT}
