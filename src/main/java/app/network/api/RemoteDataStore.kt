/*
 * Wraps the backend and GetSocial requests behind community, reward-point, product and media
 * features. Most methods build a filter map and pass it, as JSON or as a plain map, to the
 * matching endpoint of a Client created from the injected Retrofit at call time. The suspend
 * methods return the Retrofit Response, while fetchCollectionProducts and uploadMedia return a
 * Call the caller must still run. getCommunityPosts instead pages GetSocial activities through the
 * SDK's callbacks and lets FeedPostsFetcher finish the page and resume the caller.
 */
package app.network.api

import com.telnonex.TelnonexApplication
import app.community2.CommunityRepository
import app.datasource.CommunityListDataSource
import app.datasource.FeedPostsFetcher
import app.search.model.CommunityPollsData
import e.o.common.result.Result
import im.getsocial.sdk.Communities
import im.getsocial.sdk.common.PagingQuery
import im.getsocial.sdk.common.PagingResult
import im.getsocial.sdk.communities.ActivitiesQuery
import im.getsocial.sdk.communities.GetSocialActivity
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import com.telnonex.community.CommunityHelper
import com.telnonex.community.model.QuestionsResponse
import com.telnonex.network.Client
import api.model.ApiResponseProduct
import app.search.model.PopXoGenericResponse
import app.model2.RewardPointsResponse
import app.model2.ProfilePictureUpload
import com.google.gson.JsonObject
import org.json.JSONObject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import timber.log.Timber
import java.io.File
import java.util.HashMap

/**
 * Keeps only the Retrofit it is given, and no results are cached between calls.
 */
class RemoteDataStore(val retrofit: Retrofit) {

    init {
        TelnonexApplication.getAppComponent()

    }

    /**
     * Sends page, limit and timeFrame in one JSON object alongside the token. With the defaults
     * that is the first page of 10 for timeFrame 2.
     */
    suspend fun fetchMemberRewardPoints(
        page: Int = 1,
        limit: Int = 10,
        timeFrame: Int = 2,
        token: String
    ): Response<RewardPointsResponse> {

        val requestMap: HashMap<String, Any> = HashMap()
        requestMap["page"] = page
        requestMap["limit"] = limit
        requestMap["timeFrame"] = timeFrame

        return retrofit.create(Client::class.java)

            .getMemberRewardPoints(token, JSONObject(requestMap))
    }

    suspend fun fetchPolls(
        limit: Int = 10, skip: Int = 0, url: String? = null,
        type: String? = null,
        status: String? = null
    ): Response<ApiResponseProduct<CommunityPollsData>> {

        val requestMap = HashMap<String, Any>()
        requestMap["limit"] = limit
        requestMap["skip"] = skip
        val whereMap: HashMap<String, Any> = java.util.HashMap()

        // The where clause on urlManager.url is added only for a non-empty url, so a null or ""
        // url pages through every poll.
        url?.let {
            if (url.isNotEmpty()) {
                whereMap["urlManager.url"] = url
                requestMap["where"] = JSONObject(whereMap)
            }
        }
        Timber.d("Request params $requestMap")
        return retrofit.create(Client::class.java)
            .getCommunityPolls(JSONObject(requestMap))


    }

    /**
     * Builds a where filter of the ids plus displaySiteWide true, asks for the ProductFields paths
     * through include, and orders by updatedAt, newest first.
     */
    fun fetchCollectionProducts(
        ids: List<String>,
        limit: Int? = null
    ): Call<ApiResponseProduct<JsonObject>> {

        val requestMap = HashMap<String, Any>()
        val whereMap = java.util.HashMap<String, Any>()
        // The inq operator matches a product whose id equals any entry of ids.
        whereMap["id"] = hashMapOf("inq" to ids)
        whereMap["productMeta.displaySiteWide"] = true
        requestMap["where"] = whereMap

        requestMap["include"] = ProductFields.productFields
        requestMap["order"] = arrayOf("updatedAt DESC")
        Timber.d("v2 requestMap is $requestMap")
        return retrofit.create(Client::class.java)
            .getProductsForCollections(requestMap, "false")

    }


    suspend fun actionOnPoll(
        pollAction: CommunityHelper.PostAction,
        pollId: String
    ): Response<JsonObject>? {
        val requestMap = java.util.HashMap<String, String>()
        requestMap["pollId"] = pollId
        // LIKE, REPORT and HIDE each go to their own poll endpoint with the pollId body. Any other
        // action sends nothing and returns null.
        return when (pollAction) {
            CommunityHelper.PostAction.LIKE -> retrofit.create(Client::class.java).likePoll(
                requestMap
            )

            CommunityHelper.PostAction.REPORT -> retrofit.create(Client::class.java)
                .reportPoll(requestMap)
            CommunityHelper.PostAction.HIDE -> retrofit.create(Client::class.java)
                .hidePoll(requestMap)

            else -> {
                null
            }
        }

    }

    suspend fun fetchQuestionAnswers(
        entityId: String,
        entityType: String,
        skip: Int
    ): Response<ApiResponseProduct<ApiResponseProduct<List<QuestionsResponse>>>> {
        // Both entityType and entityId must match. Pages hold 10 answers, so a skip of 10 gives
        // the second page.
        val where = hashMapOf(
            "entityType" to entityType,
            "entityId" to entityId
        )

        val query = hashMapOf(
            "where" to where,
            "skip" to skip,
            "limit" to 10
        )
        return retrofit.create(Client::class.java).fetchAnswerFeed(JSONObject(query))
    }

    suspend fun likeEntity(
        entityType: String,
        entityId: String,
    ): Response<PopXoGenericResponse> {
        // Unlike the query methods, this body is a plain map of the two values, not a JSONObject.
        val param = hashMapOf(
            "entityId" to entityId,
            "entityType" to entityType
        )
        return retrofit.create(Client::class.java).likePost(param)
    }

    /**
     * Type 101 uploads an image and 102 a video; any other value yields null and nothing is
     * sent. The part name "my_file" is the form field the server reads.
     */
    fun uploadMedia(
        file: File,
        type: Int
    ): Call<List<ProfilePictureUpload>>? {
        val mediaType = "multipart/form-data".toMediaTypeOrNull()
        // asRequestBody reads the file only when the request is written, so building the part
        // before the type check costs no I/O for an unknown type.
        val mFile = file.asRequestBody(mediaType)
        val multipartBody = MultipartBody.Part.createFormData("my_file", file.name, mFile)
        return when (type) {
            101 -> retrofit.create(Client::class.java)
                .uploadImage(multipartBody)
            102 -> retrofit.create(Client::class.java).uploadVideo(multipartBody)
            else -> {
                null
            }
        }


    }

    /** One page (10) of community polls from the item offset skip. */
    suspend fun getCommunityPolls(skip: Int): Response<ApiResponseProduct<CommunityPollsData>> {
        val query = hashMapOf<String, Any>("limit" to 10, "skip" to skip)
        return retrofit.create(Client::class.java).getCommunityPolls(JSONObject(query as Map<*, *>))
    }

    /** One page (10) of published questions (statusId 1) from the item offset skip. */
    suspend fun getCommunityQuestions(
        skip: Int
    ): Response<ApiResponseProduct<ApiResponseProduct<List<QuestionsResponse>>>> {
        val query = hashMapOf(
            "limit" to 10,
            "skip" to skip,
            "where" to hashMapOf<String, Any>("postType" to "question", "statusId" to 1)
        )
        return retrofit.create(Client::class.java).getCommunityQuestions(JSONObject(query as Map<*, *>))
    }

    /**
     * One page of GetSocial posts: those tagged with feed (lower-cased) when it is not blank, else
     * those of all topics; cursor continues a previous page ("" = first). Each post carries its
     * tagged products, and the first page starts with the timeline's announcements
     * (FeedPostsFetcher through source). Past the last page, and on a failure, an ERROR page
     * flagged as last with an empty cursor comes back.
     */
    suspend fun getCommunityPosts(
        feed: String?,
        isLastPage: Boolean,
        cursor: String,
        source: CommunityListDataSource
    ): CommunityRepository.CommunityDataWrapper {
        // Checked before any SDK call, so once a page has reported being last no further request
        // is made.
        if (isLastPage) {
            return CommunityRepository.CommunityDataWrapper(Result.error(""), true, "")
        }
        val activitiesQuery = if (feed.isNullOrBlank()) ActivitiesQuery.inAllTopics()
        else ActivitiesQuery.everywhere().withTag(feed.lowercase(Locale.ROOT))
        val pagingQuery = if (cursor.isNotEmpty()) PagingQuery(activitiesQuery).next(cursor)
        else PagingQuery(activitiesQuery)
        // Set by the error callback before it resumes with null, so the elvis branch below can
        // report the message.
        var failure: String? = null
        // suspendCoroutine turns the SDK's success and error callbacks into one suspended result,
        // with null marking the error path.
        val result = suspendCoroutine<PagingResult<GetSocialActivity>?> { continuation ->
            Communities.getActivities(pagingQuery, { continuation.resume(it) }, { error ->
                failure = error.message
                continuation.resume(null)
            })
        } ?: return CommunityRepository.CommunityDataWrapper(Result.error(failure), true, "")
        // coroutineScope lets FeedPostsFetcher run in a child coroutine that resumes continuation
        // with the finished wrapper. This function waits for both that resume and the child to
        // end.
        return coroutineScope {
            suspendCoroutine { continuation ->
                launch { FeedPostsFetcher(result, cursor, source, continuation).run() }
            }
        }
    }
}
