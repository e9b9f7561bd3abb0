/*
 * Holds the state of the create-question and content-upload screens and reports each request
 * through its own LiveData. The question being written lives in uploadRequest. connectSocket opens
 * a socket and routes its events to private handlers. The first "message" is parsed, closes the
 * socket, posts SUCCESS to successState, sends one analytics event and credits points. The other
 * flows are separate from the socket: uploadImage posts image URLs to _topicListResult,
 * uploadContent posts to uploadStatus, and fetchQuestionTopics fills topicList and detailState.
 */
package app.community.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.AnalyticsDispatcher
import app.analytics2.AnalyticsEvent
import app.analytics2.AdobeTrackActionEvent
import app.analytics2.TrackEvent
import app.search.model.CreatePollResponse
import app.search.model.PostQuestionRequest
import app.search.model.PopXoTopicTitleResponse as TopicTitleResponse
import app.model2.ProfilePictureUpload
import app.network.api.ActionListener2
import app.network.api.ApiCallback
import app.community2.CreditPointsRepository
import app.community2.CreateQuestionRepository
import app.banking.PrefsHolder
import app.banking.PrefsManager
import app.config.BackendHosts
import app.model2.CommunityContent
import app.model2.UploadContentRequest
import app.network.api.ApiServiceProvider
import e.o.common.result.Result
import com.google.gson.Gson
import com.telnonex.TelnonexApplication
import com.telnonex.R
import com.telnonex.network.Client
import io.socket.client.IO
import io.socket.client.Socket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import retrofit2.Response
import timber.log.Timber
import java.io.File
import java.net.URISyntaxException

/**
 * mPrefs supplies the socket token, okHttpClient carries the socket's HTTP calls, gson parses
 * socket messages, and questionRepository's remote data store builds the Retrofit client and
 * uploads media.
 */
class CreateQuestionViewModel(
    val mPrefs: PrefsManager,
    val okHttpClient: OkHttpClient,
    val gson: Gson,
    val questionRepository: CreateQuestionRepository,
    val creditGlammPoints: CreditPointsRepository
) : ViewModel() {

    /**
     * Read only by uploadContent and parsed as an Int there: "12" gives 12, while null or "abc"
     * gives 0.
     */
    var questionText: String? = null
    var imageUrl: String? = null
    /**
     * Must be set before it is read directly; isElnoNiaScreen checks isInitialized, so it answers
     * false instead of throwing while this is unset.
     */
    lateinit var fromScreen: String

    /**
     * Written only by uploadContent. It holds LOADING, then SUCCESS(true) or ERROR with the
     * server's message.
     */
    val uploadStatus = MutableLiveData<Result<Boolean>>()
    /**
     * Written only by uploadImage. It carries the list of uploaded images' original URLs, or an
     * error message.
     */
    private val _topicListResult = MutableLiveData<Result<List<String>>>()
    val topicListData: LiveData<Result<List<String>>> = _topicListResult
    /**
     * Assigned only when fetchQuestionTopics receives non-null data, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var topicList: ArrayList<String>

    private val _detailState = MutableLiveData<Result<TopicTitleResponse>>()
    val detailState: LiveData<Result<TopicTitleResponse>> = _detailState

    /**
     * hasUploadText checks question, hasTopicSelected checks authToken, and createTextQuestion
     * sends this object as it stands.
     */
    var uploadRequest: PostQuestionRequest = PostQuestionRequest(
        isAnonymous = false,
        sourceName = "mgp",
        locationCode = "IND"
    )
    /**
     * connectSocket sets LOADING, the first socket "message" sets SUCCESS, and a failed
     * createTextQuestion sets ERROR.
     */
    val successState = MutableLiveData<Result<Boolean>>()

    /**
     * Replaces topicList on each call rather than appending to it; a null model.data leaves an
     * empty list.
     */
    private fun populateTopics(model: TopicTitleResponse) {
        topicList = ArrayList()
        topicList.addAll(model.data?.map { it.getCmsTitle() }.orEmpty())
    }

    /**
     * False for null, empty or whitespace-only text.
     */
    fun hasUploadText(): Boolean{
        return !uploadRequest.question.isNullOrBlank()
    }
    /** The topic picked on the beauty creator screen, which the request carries in authToken. */
    fun hasTopicSelected(): Boolean = !uploadRequest.authToken.isNullOrBlank()

    /** Questions from the beauty creator screen are checked (text and topic) before they are sent. */
    fun needsValidation(): Boolean = isElnoNiaScreen()

    /** Loads the topics a question can be filed under into topicList and detailState. */
    fun fetchQuestionTopics() {
        // Set synchronously so observers see LOADING before the coroutine starts; the coroutine
        // runs on IO, so later updates use postValue.
        _detailState.value = Result(Result.Status.LOADING, null, null, null)
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = questionRepository.remoteDataStore.retrofit.create(Client::class.java).getPopxoTopicTitle("{}")
                // The list is filled before SUCCESS is posted, so an observer reacting to SUCCESS
                // finds topicList ready.
                response.data?.let(::populateTopics)
                _detailState.postValue(Result(Result.Status.SUCCESS, response.data, null, null))
            } catch (e: Exception) {
                // Any exception becomes ERROR, and a null message becomes an empty string.
                _detailState.postValue(Result(Result.Status.ERROR, null, e.message ?: "", null))
            }
        }
    }

    /**
     * Opens the poll socket; once it says "server" the question in uploadRequest is sent
     * (PollSocketListener), and its "message" tells of the created question.
     */
    fun connectSocket() {
        // Uses .value, so this must be called on the main thread.
        successState.value = Result(Result.Status.LOADING, null, null, null)
        val listener = PollSocketListener(this)
        try {
            val options = IO.Options()
            options.transports = arrayOf("websocket")
            options.query = "token=${mPrefs.accessToken}"
            options.callFactory = okHttpClient
            // If the URI is malformed, the trace is printed and socket keeps its earlier value. On
            // the first call that is null, so no handlers are registered and successState stays
            // LOADING.
            socket = IO.socket(BackendHosts.socket, options)
        } catch (e: URISyntaxException) {
            e.printStackTrace()
        }
        socket?.apply {
            if (!connected()) {
                // Drops handlers left from an earlier call so events don't fire twice; "server" is
                // registered with once, so it fires at most once per registration.
                off()
                once("server") { args -> onSocketConnect(listener, args) }
                on("message") { args -> onSocketMessage(args) }
                on("error") { args -> onSocketError(listener, args) }
                on("connect_timeout") { args -> onConnectTimeout(args) }
                on("connect_error") { args -> onConnectError(args) }
                on("reconnect") { args -> onReconnect(args) }
                on("reconnect_attempt") { args -> onReconnectAttempt(args) }
                on("reconnect_failed") { args -> onReconnectFailed(args) }
                on("open") { args -> onSocketOpen(args) }
                on("close") { args -> onSocketClose(listener, args) }
                // Opened only after every handler is attached, so no early event goes unhandled.
                open()
            }
        }
    }

    /** Sends the question in uploadRequest; a refusal ends the loading state with its message. */
    fun createTextQuestion() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = questionRepository.remoteDataStore.retrofit.create(Client::class.java).createQuestion(uploadRequest)
                // A successful response posts nothing here; SUCCESS comes only from the socket's
                // message.
                if (!response.isSuccessful) {
                    // Closes the socket before reporting the error, so a late socket message
                    // cannot post SUCCESS over it.
                    disconnectSocket()
                    successState.postValue(Result(Result.Status.ERROR, null, response.errorBody()?.string() ?: "", null))
                }
            } catch (e: Exception) {
                disconnectSocket()
                successState.postValue(Result(Result.Status.ERROR, null, e.message ?: "", null))
            }
        }
    }

    /**
     * A campaign deliverable's question: the text and image keys as the campaign's content
     * (campaign id in questionText, content id in imageUrl, as the screen stores them).
     */
    fun uploadContent(text: String, imageKeys: List<String>?) {
        // The auth token comes from shared preferences under "user_auth_token", defaulting to an
        // empty string; !! throws if getString returns null.
        uploadStatus.value = Result(Result.Status.LOADING, null, null, null)
        ApiServiceProvider.getApiService()
            .uploadMyGlammContent(UploadContentRequest(PrefsHolder.mSharePref.getString("user_auth_token", "")!!, questionText?.toIntOrNull() ?: 0, CommunityContent(post = text, imageUrl = imageKeys), imageUrl?.toIntOrNull() ?: 0))
            .enqueue(object : ApiCallback<Any>() {
                override fun onSuccess(response: Response<Any>) {
                    // The response body is not read; success is just the boolean true.
                    uploadStatus.postValue(Result(Result.Status.SUCCESS, true, null, null))
                }

                override fun onError(errorCode: Int, errorMessage: String) {
                    uploadStatus.postValue(Result(Result.Status.ERROR, null, errorMessage, null))
                }
            })
    }

    fun isElnoNiaScreen(): Boolean {
        // Exact, case-sensitive comparison.
        return if (::fromScreen.isInitialized) fromScreen.equals("SCREEN_BEAUTY_CREATOR") else false
    }

    fun uploadImage(file: File, maxSize: Int) {
        _topicListResult.postValue(Result(Result.Status.LOADING, null, null, null))
        val uploadCall = maxSize?.let { questionRepository.remoteDataStore.uploadMedia(file, it) }
            ?: questionRepository.remoteDataStore.uploadMedia(file, 101)
        // If uploadMedia returns null, nothing is enqueued and _topicListResult stays LOADING.
        uploadCall?.enqueue(object : ApiCallback<List<ProfilePictureUpload>>() {
            override fun onSuccess(response: Response<List<ProfilePictureUpload>>) {
                // mapNotNull drops entries without an original URL. A null body, or one with no
                // URLs, is reported as the upload_image_failed string.
                val urlList = response.body()?.mapNotNull { it.original }
                if (!urlList.isNullOrEmpty()) {
                    _topicListResult.postValue(Result(Result.Status.SUCCESS, urlList, null, null))
                } else {
                    _topicListResult.postValue(
                        Result(
                            Result.Status.ERROR,
                            null,
                            TelnonexApplication.getContext().getString(R.string.upload_image_failed) ?: "",
                            null
                        )
                    )
                }
            }

            override fun onError(errorCode: Int, errorMessage: String) {
                _topicListResult.postValue(Result(Result.Status.ERROR, null, errorMessage, null))
            }
        })
    }

    private fun onSocketConnect(socketConnectionListener: ActionListener2, args: Array<Any?>?) {
        Timber.d("Socket Brandly Connect: ")
        // The args are ignored; the event only triggers the listener's onCancel.
        socketConnectionListener.onCancel()
    }

    private fun onSocketClose(socketConnectionListener: ActionListener2, args: Array<Any?>?) {
        Timber.d("Socket EVENT_CLOSE: ")
        // A close calls the same onConfirm as a socket error does.
        socketConnectionListener.onConfirm()
    }

    private fun onSocketMessage(args: Array<Any?>?) {
        // Null or empty argument arrays are ignored. Only the first element is used, parsed as
        // JSON from its toString().
        args?.takeIf { it.isNotEmpty() }?.let {
            Timber.d("Socket message Args: ${gson.toJson(it[0])}")
            val response = gson.fromJson(it[0].toString(), CreatePollResponse::class.java)
            Timber.d("Socket Brandly Message: ${gson.toJson(response)}")
            Timber.d("Socket Brandly Response: $response")
            // Disconnecting also removes every handler, so only the first message is acted on.
            disconnectSocket()
            successState.postValue(Result(Result.Status.SUCCESS, true, null, null))
            val screenName = TrackEvent::class.java.simpleName
            // Channel values: a fixed prefix followed by the event data, joined with "|"
            val channelData = arrayListOf("beauty creator", "create question")
            // The prefix is never blank, so each value gets a leading "|", giving
            // "vendora-and|beauty creator|create question".
            val channelBuilder = StringBuilder("vendora-and")
            for (value in channelData) {
                if (channelBuilder.isNotBlank()) {
                    channelBuilder.append("|")
                }
                channelBuilder.append(value)
            }
            val channel = channelBuilder.toString()
            // Built the same way, so it equals channel.
            val subChannelData = arrayListOf("beauty creator", "create question")
            val subChannelBuilder = StringBuilder("vendora-and")
            for (value in subChannelData) {
                if (subChannelBuilder.isNotBlank()) {
                    subChannelBuilder.append("|")
                }
                subChannelBuilder.append(value)
            }
            val subChannel = subChannelBuilder.toString()
            val adobeEventData = AdobeTrackActionEvent(
                channel,
                subChannel,
                "Create Question",
                "create question",
                "beauty creator",
                "beauty creator",
                "beauty creator",
                "beauty creator",
                "event157"
            )
            Timber.d("$screenName:logOnClick:adobeOnClick:$adobeEventData")
            AnalyticsDispatcher.dispatch(
                arrayListOf<AnalyticsEvent>(AnalyticsEvent.AdobeEvent(TrackEvent.TrackActionEvent(adobeEventData)))
            )
            // The credit-points call runs on the IO dispatcher outside viewModelScope: the screen
            // closes on this same message, and clearing its ViewModel must not cancel the credit.
            GlobalScope.launch(Dispatchers.IO) {
                // Receives the created question's data together with this coroutine's own scope.
                creditGlammPoints.getCreditPoints(response.data, this)
            }
        }
    }

    private fun onSocketError(socketConnectionListener: ActionListener2, args: Array<Any?>?) {
        Timber.d("Socket Brandly  ERROR: ")
        socketConnectionListener.onConfirm()
    }

    private fun onConnectTimeout(args: Array<Any?>?) {
        Timber.d("Socket EVENT_CONNECT_TIMEOUT: ")
    }

    private fun onConnectError(args: Array<Any?>?) {
        Timber.d("Socket EVENT_CONNECT_ERROR: ")
    }

    private fun onReconnect(args: Array<Any?>?) {
        Timber.d("Socket EVENT_RECONNECT: ")
    }

    private fun onReconnectAttempt(args: Array<Any?>?) {
        Timber.d("Socket EVENT_RECONNECT_ATTEMPT: ")
    }

    private fun onReconnectFailed(args: Array<Any?>?) {
        Timber.d("Socket EVENT_RECONNECT_FAILED:")
    }

    private fun onSocketOpen(args: Array<Any?>?) {
        Timber.d("Socket EVENT_OPEN: ")
    }

    /**
     * Null until IO.socket succeeds in connectSocket; each successful call replaces it.
     */
    private var socket: Socket? = null

    fun disconnectSocket() {
        // Each step does nothing when socket is null, and off() makes sure any later event is
        // ignored.
        socket?.disconnect()
        socket?.close()
        socket?.off()
    }
}
