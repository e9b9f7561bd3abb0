/*
 * Turns a paged activity result from the social SDK into PostData items and resumes the waiting
 * coroutine with the next cursor, the last-page flag and the converted list.
 */
package app.community.postdetails

import app.creditpoints.request.PostData
import im.getsocial.sdk.Callback
import im.getsocial.sdk.common.PagingResult
import im.getsocial.sdk.communities.GetSocialActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class CommentsSuccessCallback<T>(
    private val resultContinuation: Continuation<Triple<String, Boolean, List<PostData>>>,
) : Callback<T> {
    override fun onSuccess(result: T?) {

        // When the result is null, nothing is resumed on this path, so the caller stays suspended.
        val comment3 = result as PagingResult<*>?
        if (comment3 != null) {
            val comments: MutableList<PostData> = mutableListOf()
            (comment3.entries as List<GetSocialActivity>).forEach { act3 ->
                val data = PostData.fromActivity(act3)
                comments.add(data)
            }


            resultContinuation.resume(
                Triple(
                    first = comment3.nextCursor(),
                    second = comment3.isLastPage,
                    third = comments
                )
            )
        }
    }
}
