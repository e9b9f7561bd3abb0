/*
 * Wraps the repository's pending-member lookup as a callable object that callers invoke like a
 * function.
 */
package app.groups.repository

import app.groups.model.GroupMemberItem

class PendingMembersCoroutine(private val repository: GroupMembersRepository) {
    suspend operator fun invoke(): java.util.ArrayList<GroupMemberItem> {
        return repository.getPendingMembersList()
    }
}
