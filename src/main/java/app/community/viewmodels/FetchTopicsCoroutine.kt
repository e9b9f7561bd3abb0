/*
 * Loads every topic from the communities SDK page by page inside the view model's scope, then
 * publishes the whole list once, as a success, on topics.
 */
package app.community.viewmodels

import androidx.lifecycle.viewModelScope
import e.o.common.result.Result
import e.o.common.result.Result.Status
import app.topic.TopicData
import im.getsocial.sdk.Communities
import im.getsocial.sdk.common.PagingQuery
import im.getsocial.sdk.communities.TopicsQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.suspendCoroutine

fun CreatePostViewModel.fetchAllTopics() {
    viewModelScope.launch {
        val allTopics = mutableListOf<TopicData>()
        var endReached = false

        while (!endReached) {
            val query = TopicsQuery.all()
            val lastTopic = allTopics.lastOrNull()
            // The cursor comes from the last topic collected so far. With no topic yet, or an
            // empty cursor, the query asks for the first page.
            val pagingQuery = if (lastTopic?.nextCursor?.isNotEmpty() == true) {
                PagingQuery(query).next(lastTopic?.nextCursor)
            } else {
                PagingQuery(query)
            }
            val topics = withContext(Dispatchers.IO) {
                // Suspends until one of the callbacks resumes the continuation with that page's
                // topics.
                suspendCoroutine<List<TopicData>> { continuation ->
                    Communities.getTopics(pagingQuery, TopicsSuccessCallback(continuation), TopicsFailureCallback(continuation))
                }
            }
            // An empty page (no topic to post in, or a failure) ends the paging too.
            endReached = topics.lastOrNull()?.isLastPage ?: true
            allTopics.addAll(topics)
        }

        // Here topics is the view model's LiveData, because the page list is scoped to the loop.
        // Nothing is posted until paging ends.
        topics.postValue(Result(Status.SUCCESS, allTopics, null, null))
    }
}
