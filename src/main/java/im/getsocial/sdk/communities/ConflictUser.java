/*
 * PrivateUser copy that marks the existing owner in an identity conflict.
 */
package im.getsocial.sdk.communities;

/**
 * The user that already owns an identity another user tried to add.
 */
public class ConflictUser extends PrivateUser {
    public ConflictUser(PrivateUser user) {
        super(user);
    }
}
