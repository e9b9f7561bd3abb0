/*
 * Holds the remote store the community factories use, plus a wrapper for one page of posts.
 */
package app.community2

import app.creditpoints.request.CommunityObject
import app.network.api.RemoteDataStore
import e.o.common.result.Result

class CommunityRepository(val remoteDataStore: RemoteDataStore) {

    /**
     * Groups a post result, its last-page flag and the cursor for the next page.
     */
    data class CommunityDataWrapper(
        val postList: Result<List<CommunityObject>>,
        val isLastPage: Boolean,
        val nextCursor: String
    )



}
