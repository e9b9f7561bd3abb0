/*
 * Room row holding a search term tied to a group; createdAt orders the DAO's list.
 */
package app.home.recentsearch

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "recently_search_group")
data class RecentlySearchedGroupEntity(
    @PrimaryKey(autoGenerate = true)
    val index: Int,
    val groupId: String,
    val searchTerm: String,
    val createdAt: Long
)
