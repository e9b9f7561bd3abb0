/*
 * Logs a failed GetSocial topics request and resumes the waiting coroutine with an empty list, so
 * the caller sees a failure the same as having no topics.
 */
package app.community.viewmodels

import timber.log.Timber

import app.topic.TopicData
import im.getsocial.sdk.FailureCallback
import im.getsocial.sdk.GetSocialError
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class TopicsFailureCallback(val continuation: Continuation<List<TopicData>>) : FailureCallback {
    override fun onFailure(error: GetSocialError) {
        Timber.d("Communities + Failed to get list of topics: $error")
        continuation.resume(emptyList())
    }
}
