package app.datasource

import app.creditpoints.request.CommunityObject

/**
 * Asks for as many polls as there are existing posts, or 20 when existingPosts is null or empty;
 * pollsCursor is passed as the second argument.
 */
internal suspend fun CommunityListDataSource.fetchPolls(existingPosts : Collection<CommunityObject>?)
= remoteDataStore.fetchPolls(if (existingPosts?.isEmpty() != false) 20 else existingPosts.size,
    pollsCursor)
