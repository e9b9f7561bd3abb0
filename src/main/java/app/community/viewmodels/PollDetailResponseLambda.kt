/*
 * Asks the remote data store for polls, passing the poll id as the url argument.
 */
package app.community.viewmodels

import app.community2.CommunityRepository

internal suspend fun pollDetailResponseLambda(
    communityRepository: CommunityRepository,
    pollId: String?
) = communityRepository.remoteDataStore.fetchPolls(
    url = pollId
)
