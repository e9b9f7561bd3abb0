/*
 * Room DAO for recent searches: a newest-first observable list, a replacing insert and a
 * delete-all.
 */
package app.home.recentsearch

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface RecentSearchDao {


    @Query("select * from recently_search_group ORDER BY createdAt DESC")
    fun getRecentSearches(): LiveData<List<RecentlySearchedGroupEntity>>

    /**
     * With autoGenerate keys, an index of 0 inserts a new row, while an existing index replaces
     * that row.
     */
    @androidx.room.Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSearch(newSearch: RecentlySearchedGroupEntity)

    @Query("delete from recently_search_group")
    suspend fun clearUserSearches()


}
