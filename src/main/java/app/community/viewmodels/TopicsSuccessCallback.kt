/*
 * Resumes a waiting coroutine with the topics from one GetSocial paging result where posting is
 * allowed. The result arrives as T and is cast to PagingResult of Topic.
 */
package app.community.viewmodels

import timber.log.Timber

import app.topic.TopicData
import im.getsocial.sdk.Callback
import im.getsocial.sdk.common.PagingResult
import im.getsocial.sdk.communities.CommunitiesAction
import im.getsocial.sdk.communities.Topic
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class TopicsSuccessCallback<T>(val continuation: Continuation<List<TopicData>>) : Callback<T> {
    override fun onSuccess(topic: T?) {
        topic as PagingResult<Topic>

        val sizedEntries = topic.entries
        val listOfTopicData: MutableList<TopicData> = mutableListOf()

        // Null entries are dropped, and so are topics whose settings are null or do not allow
        // POST.
        val communityTopics = sizedEntries.filterNotNull().filter {
            it.settings?.isActionAllowed(CommunitiesAction.POST) == true
        }


        // Each TopicData copies the page's isLastPage and nextCursor, so any entry can drive
        // loading of the next page.
        listOfTopicData.addAll(communityTopics.map { community ->
            TopicData(
                    id = community.id,
                    title = community.title,
                    isLastPage = topic.isLastPage,
                    nextCursor = topic.nextCursor(),
                    isSelected = false
            )
        })

        Timber.d("Communities + Topics: $sizedEntries")

        continuation.resume(listOfTopicData)
    }
}
