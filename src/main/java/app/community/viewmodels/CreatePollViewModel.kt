/*
 * Creates community polls over a socket and uploads campaign content through a REST call.
 * connectAndCreatePoll builds a new socket, registers handlers and opens it. The one-time "server"
 * event runs PollSocketListener.onCancel. For a text poll, onCancel sends pollRequest as it
 * stands. For an image poll, it first uploads each file and rebuilds pollRequest with the results
 * as options. Either way startPollWork hands pollRequest to CreatePollRepository, and the reply
 * arrives as a "message". That message closes the socket, dispatches an Adobe event and starts
 * crediting points. loadingState carries poll creation status, while uploadResult carries the
 * separate createTextPoll content upload.
 */
package app.community.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.AdobeTrackActionEvent
import app.analytics2.AnalyticsDispatcher
import app.analytics2.AnalyticsEvent
import app.analytics2.TrackEvent
import app.analytics2.session.SessionTag
import app.banking.PrefsHolder
import app.banking.PrefsManager
import app.config.BackendHosts
import android.net.Uri
import e.o.common.result.Result
import app.community2.CreditPointsRepository
import app.community.postdetails.CreatePollRepository
import app.network.api.ActionListener2
import app.network.api.ApiCallback
import app.network.api.ApiServiceProvider
import app.model2.CommunityContent
import app.model2.ProfilePictureUpload
import app.model2.UploadContentRequest
import app.search.model.CreatePollResponse
import app.search.model.CreateTextPollRequest
import app.search.model.PollOptionRequest
import app.search.model.PopXoTopicTitleResponse as TopicTitleResponse
import com.google.gson.Gson
import io.socket.client.IO
import io.socket.client.Socket
import java.io.File
import java.net.URISyntaxException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import retrofit2.Response
import timber.log.Timber

class CreatePollViewModel(
    private val mPrefs: PrefsManager,
    private val okHttpClient: OkHttpClient,
    private val gson: Gson,
    val createPollRepository: CreatePollRepository,
    val creditGlammPoints: CreditPointsRepository
) : ViewModel() {

    /**
     * Set only by createTextPoll's callback, through postValue, to SUCCESS with true or to ERROR
     * with the server's message.
     */
    val uploadResult: MutableLiveData<Result<Boolean>> = MutableLiveData()
    val uploadResultLive: LiveData<Result<Boolean>> = uploadResult
    /**
     * Poll creation status: LOADING when connectAndCreatePoll starts or image upload begins, and
     * ERROR with the exception message if an upload step throws.
     */
    val loadingState: MutableLiveData<Result<Boolean>> = MutableLiveData()
    /**
     * Filled by storeTopics; reading it before that throws UninitializedPropertyAccessException.
     */
    lateinit var topicList: ArrayList<String>
    /**
     * May never be set, which is why isFromElnoNiaScreen checks isInitialized before comparing.
     */
    lateinit var fromScreen: String

    /**
     * Replaced by each createSocket call; it stays null until one succeeds.
     */
    var socket: Socket? = null
    /**
     * The request startPollWork sends; the image path replaces it with one carrying the uploaded
     * options.
     */
    lateinit var pollRequest: CreateTextPollRequest
    val pollDetails: MutableLiveData<Result<TopicTitleResponse>> = MutableLiveData()

    init {
        // Fields not passed here keep the constructor's defaults, so a text poll needs its text
        // and options set on pollRequest before the socket's "server" event fires.
        pollRequest = CreateTextPollRequest(
            vendorCode = "mgp",
            country = "IND",
            isAnonymous = false
        )
    }

    /**
     * Runs on the IO dispatcher and returns the Job; the repository's return value is not used
     * here.
     */
    fun startPollWork(): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            createPollRepository.createTextPoll(pollRequest)
        }
    }

    /**
     * Turns the callback-based upload into a suspend call: the coroutine waits until PollCallback,
     * given the continuation and this view model, resumes it with a ProfilePictureUpload or null.
     */
    internal suspend fun uploadImage(file: File) =
        suspendCoroutine<ProfilePictureUpload?> { continuation ->
            val pollCall = createPollRepository.remoteDataStore.uploadMedia(file, 101)
            pollCall?.enqueue(PollCallback(continuation, this))
        }

    /**
     * Socket.IO client limited to the websocket transport, sending the stored access token as a
     * query parameter and using the shared OkHttpClient for its HTTP calls.
     */
    fun createSocket() {
        try {
            val options = IO.Options()
            options.transports = arrayOf("websocket")
            options.query = "token=${mPrefs.accessToken}"
            options.callFactory = okHttpClient
            // If IO.socket throws URISyntaxException this assignment never happens, so the field
            // keeps its previous value.
            this.socket = IO.socket(BackendHosts.socket, options)
        } catch (e: URISyntaxException) {
            e.printStackTrace()
        }
    }

    /** Loads the topics a poll can be filed under into topicList and pollDetails. */
    suspend fun fetchTopicTitles() = TopicTitleFetcher(this)()

    /** A campaign deliverable's image poll: the files are uploaded, then sent as the campaign's content. */
    fun postImagePoll(files: List<File>, content: CommunityContent, campaignId: String?, contentId: String?) {
        viewModelScope.launch(Dispatchers.Main) {
            // Null ids become "" here, whereas createTextPoll turns a null id into 0.
            PostImagePollJob(this@CreatePollViewModel, files, content, campaignId ?: "", contentId ?: "")()
        }
    }

    fun isFromElnoNiaScreen(): Boolean {
        return this::fromScreen.isInitialized && fromScreen == "SCREEN_BEAUTY_CREATOR"
    }

    /**
     * Replaces topicList with a new list rather than appending; a null data list yields an empty
     * topicList.
     */
    fun storeTopics(topicTitleResponse: TopicTitleResponse) {
        topicList = ArrayList<String>()
        val titleList =
            topicTitleResponse.data?.map { item -> item.getCmsTitle() } ?: emptyList()
        topicList.addAll(titleList)
    }

    // Joins the event names with "|" after the app prefix.
    private fun buildEventDataString(eventData: List<String>): String {
        // The builder already holds the prefix, so isNotBlank is true on every pass and "|"
        // precedes each item: ["beauty creator", "create poll"] gives "kindo-and|beauty
        // creator|create poll".
        val strBldr = StringBuilder("kindo-and")
        for (item in eventData) {
            if (strBldr.isNotBlank()) {
                strBldr.append("|")
            }
            strBldr.append(item)
        }
        return strBldr.toString()
    }

    /**
     * A null campaignId or contentId is sent as 0. A non-numeric value throws NumberFormatException from
     * toInt.
     */
    fun createTextPoll(
        content: CommunityContent,
        campaignId: String?,
        contentId: String?
    ) {
        // The auth token is read with "" as default and then asserted non-null with !!. postValue
        // is used because it may be called from any thread, whichever thread the callback runs on.
        ApiServiceProvider.getApiService()
            .uploadMyGlammContent(UploadContentRequest(PrefsHolder.mSharePref.getString("user_auth_token", "")!!, campaignId?.toInt()?: 0, content,  contentId?.toInt()?: 0))
            .enqueue(
                object :
                    ApiCallback<Any>() {
                    override fun onSuccess(response: Response<Any>) {
                        uploadResult.postValue(
                            Result(
                                Result.Status.SUCCESS,
                                true,
                                null,
                                null
                            )
                        )
                    }

                    override fun onError(status: Int, errorMessage: String) {
                        uploadResult.postValue(
                            Result(
                                Result.Status.ERROR,
                                null,
                                errorMessage,
                                null
                            )
                        )
                    }
                }
            )
    }

    /**
     * Order matters: a fresh socket is made, LOADING is posted, the handlers are attached and only
     * then is the socket opened.
     */
    fun connectAndCreatePoll(
        isTextPoll: Boolean,
        imagePathList: List<File>?,
        request: CreateTextPollRequest?
    ) {
        createSocket()
        loadingState.postValue(Result(Result.Status.LOADING, null, null, null))

        val listener: ActionListener2 = PollSocketListener(isTextPoll, this, imagePathList, request)
        // When createSocket left socket null nothing is registered or opened; a socket that
        // already reports connected is also left untouched.
        socket?.apply {
            if (!connected()) {
                // Removes every handler on the socket first, so each event fires only the ones
                // registered below.
                off()
                // once means the poll request starts at most one time per socket, even if "server"
                // arrives again.
                once(
                    "server"
                ) { args: Array<Any?> ->
                    // Server connection
                    onSocketServerConnect(
                        listener,
                        *args
                    )
                }
                on(
                    "message"
                ) { args: Array<Any?> ->
                    // Receiving message
                    onSocketMessage(*args)
                }
                // Both "error" and "close" route to listener.onConfirm, which only logs.
                on("error") { args: Array<Any?> -> onSocketError(
                    listener,
                    *args
                ) }
                on(
                    "connect_timeout"
                ) { args: Array<Any?> ->
                    // Connection timeout
                    onConnectTimeout(
                        *args
                    )
                }
                on(
                    "connect_error"
                ) { args: Array<Any?> ->
                    // Connection error
                    onConnectError(
                        *args
                    )
                }
                on(
                    "reconnect"
                ) { args: Array<Any?> ->
                    // Reconnection
                    onReconnect(
                        *args
                    )
                }
                on(
                    "reconnect_attempt"
                ) { args: Array<Any?> ->
                    // Attempt reconnection
                    onReconnectAttempt(
                        *args
                    )
                }
                on(
                    "reconnect_failed"
                ) { args: Array<Any?> ->
                    // Reconnection failed
                    onReconnectFailed(
                        *args
                    )
                }
                on(
                    "open"
                ) { args -> onSocketOpen(*args) }

                on(
                    "close"
                ) { args ->
                    onSocketClose(listener, *args)
                }

                // Opened last so no event can arrive before its handler is attached.
                open()
            }
        }
    }

    private fun onSocketOpen(vararg args: Any?) {
        Timber.d("Socket EVENT_OPEN: ")
    }

    private fun onSocketClose(listener: ActionListener2, vararg args: Any?) {
        Timber.d("Socket EVENT_CLOSE: ")
        listener.onConfirm()
    }

    /**
     * onCancel is the listener's start path here; it begins poll creation.
     */
    private fun onSocketServerConnect(
        actionListener: ActionListener2,
        vararg args: Any?,
    ) {
        Timber.d("Socket Lumora Connect: ")
        actionListener.onCancel()
    }

    /**
     * Only the first argument is read; its toString() is parsed as JSON into CreatePollResponse,
     * and empty args do nothing.
     */
    private fun onSocketMessage(vararg args: Any?) {
        if (args.isNotEmpty()) {
            Timber.d("Socket message Args: ${gson.toJson(args[0])}")
            val response = gson.fromJson(
                args[0].toString(),
                CreatePollResponse::class.java
            )
            Timber.d("Socket Lumora Message: ${gson.toJson(response)}")

            Timber.d("Socket Lumora Response: $response")

            // The reply has been received, so the socket is closed and off() drops all handlers
            // before analytics and crediting run.
            socket?.close()
            socket?.close()
            socket?.off()

            // Adobe event
            val adobeEvent = AdobeTrackActionEvent(
                linkName = buildEventDataString(
                    listOf(
                        "beauty creator",
                        "create poll",
                    ),
                ),
                linkPageName = buildEventDataString(
                    listOf(
                        "beauty creator",
                        "create poll",
                    ),
                ),

                cta = "Create Poll",
                newLinkPageName = "create poll",
                subSection = "beauty creator",
                assetType = "beauty creator",
                newAssetType = "beauty creator",
                pageLocation = "beauty creator",
                adobeEvent = "event156"
            )

            // Built only for the debug log; the dispatched event is adobeEvent itself.
            val session = "${SessionTag::class.java.simpleName}:logOnClick:adobeOnClick:$adobeEvent"
            Timber.d(session)
            AnalyticsDispatcher.dispatchEvent(
                arrayListOf<AnalyticsEvent>(
                    AnalyticsEvent.AdobeEvent(
                        TrackEvent.TrackActionEvent(
                            adobeEvent
                        )
                    )
                )
            )

            // Points are credited off the main thread; SUCCESS is posted once they are.
            viewModelScope.launch(Dispatchers.IO) {
                CreditGlammPointsTask(response.data, this@CreatePollViewModel).run()
            }
        }
    }

    private fun onSocketError(listener: ActionListener2, vararg args: Any?) {
        Timber.d("Socket Lumora  ERROR: ")
        listener.onConfirm()
    }

    private fun onConnectTimeout(vararg args: Any?) {
        Timber.d("Socket EVENT_CONNECT_TIMEOUT: ")
    }

    private fun onConnectError(vararg args: Any?) {
        Timber.d("Socket EVENT_CONNECT_ERROR: ")
    }

    private fun onReconnect(vararg args: Any?) {
        Timber.d("Socket EVENT_RECONNECT: ")
    }

    private fun onReconnectAttempt(vararg args: Any?) {
        Timber.d("Socket EVENT_RECONNECT_ATTEMPT: ")
    }

    private fun onReconnectFailed(vararg args: Any?) {
        Timber.d("Socket EVENT_RECONNECT_FAILED:")
    }

    /**
     * Adapts socket events to ActionListener2: onCancel runs on the "server" event, and onConfirm
     * runs on "error" or "close".
     */
    class PollSocketListener(
        private val isTextPoll: Boolean,
        private val viewModel: CreatePollViewModel,
        private val imagePathList: List<File>?,
        private val request: CreateTextPollRequest?
    ) : ActionListener2 {
        override fun onCancel() {
            Timber.d("Socket onConnected Poll Creation Request - ")
            // The text path sends the current pollRequest unchanged; imagePathList and request are
            // not used.
            if (isTextPoll)
                viewModel.startPollWork()
            else {
                // The image path requires both imagePathList and request; if either is null, !!
                // throws NullPointerException before any coroutine starts.
                val files = imagePathList!!
                val baseRequest = request!!
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    // setValue must run on the main thread, hence the switch to Main; a missing
                    // socket is rebuilt here too.
                    withContext(Dispatchers.Main) {
                        if (viewModel.socket == null) viewModel.createSocket()
                        viewModel.loadingState.setValue(Result(Result.Status.LOADING, null, null, null))
                    }
                    try {
                        val poll = ArrayList<PollOptionRequest>()
                        // Files upload one after another in list order, so options keep that
                        // order; with two files, and the second upload returning null, the options
                        // are [first.original, ""].
                        files.forEach {
                            val test = withContext(Dispatchers.IO) {
                                viewModel.uploadImage(it)
                            }
                            poll.add(PollOptionRequest(test?.original ?: ""))
                        }
                        // Only these six fields are copied from the base request; anything else on
                        // CreateTextPollRequest takes its default.
                        viewModel.pollRequest = CreateTextPollRequest(
                            vendorCode = baseRequest.vendorCode,
                            country = baseRequest.country,
                            categoryId = baseRequest.categoryId,
                            isAnonymous = baseRequest.isAnonymous,
                            options = poll,
                            pollText = baseRequest.pollText
                        )
                        // startPollWork launches its own job, so the catch below covers only the
                        // uploads and request building.
                        viewModel.startPollWork()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        withContext(Dispatchers.Main) {
                            viewModel.loadingState.postValue(
                                Result(
                                    Result.Status.ERROR,
                                    null,
                                    e.message ?: "",
                                    null
                                )
                            )
                        }

                    }
                }
            }
        }

        /**
         * Runs on socket error or close and only logs.
         */
        override fun onConfirm() {
            Timber.d("Socket onDisconnected Poll Creation Request - ")
        }

    }
}
