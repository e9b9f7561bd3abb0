package app.groups.model

import im.getsocial.sdk.communities.GroupMember

/**
 * One row of a group's member list: the member's id, the GetSocial member and the group it was
 * loaded for (null when the list was loaded without a group id).
 */
data class GroupMemberItem(
    val id: String?,
    val groupMember: GroupMember,
    val cursor: String?
)
