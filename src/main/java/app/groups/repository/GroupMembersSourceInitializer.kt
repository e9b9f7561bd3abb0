/*
 * Paging source factory for one group's members that also keeps the repository pointed at the
 * source it last built.
 */
package app.groups.repository

import androidx.paging.PagingSource
import app.datasource.GroupMembersDataSource
import app.groups.model.GroupMemberItem

/**
 * The paging source factory of a group's member list: each call makes a new source for the group
 * and hands it to the repository, which reads members through it.
 */
class GroupMembersSourceInitializer(
    private val groupId: String?,
    private val repository: GroupMembersRepository
) : () -> PagingSource<Int, GroupMemberItem> {

    override fun invoke(): PagingSource<Int, GroupMemberItem> {
        val source = GroupMembersDataSource(groupId)
        // Each call overwrites the previous source, so the repository only reads through the
        // newest one.
        repository.dataStore = source
        return source
    }
}
