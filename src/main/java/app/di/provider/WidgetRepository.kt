/*
 * Loads a page of personalized widgets for a tag and turns each one into a PersonalizedWidget for
 * display. fetchWidget requests the page through the Retrofit client held by RetrofitHolder, then
 * reads each widget's meta string. Widgets without meta, or whose meta resolves to no API
 * algorithm, are built directly. API widgets get a second GET request, whose JSON is parsed as a
 * master class list and wrapped with a deep link. PrefsManager supplies the member id and user id
 * used in the requests, and a launched coroutine is bridged back into one suspending call that
 * returns a Result holding the widgets and the total count.
 */
package app.di.provider

import android.net.Uri
import android.webkit.URLUtil
import app.banking.PrefsManager
import e.o.common.result.Result
import app.model.PersonalizedWidget
import app.model2.ApiResponseData
import app.product.model.WidgetData
import app.product.model.WidgetMeta
import app.widget.masterclass.MasterClassBaseModel
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.telnonex.data.widgets.WidgetClient
import com.telnonex.widgets.models.widgets.WidgetAlogrithm
import com.telnonex.widgets.models.widgets.WidgetService
import com.telnonex.widgets.utility.WidgetDesign
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import retrofit2.Response
import timber.log.Timber
import java.util.Locale
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class WidgetRepository(
    private val gson: Gson,
    private val widgetDataStore: RetrofitHolder,
    private val mPref: PrefsManager,
) {

    /**
     * Posts the where filter {"slugOrId": tag} with a page size of 10 for the given page; isMember
     * is true whenever the stored member id has non-blank text, so "" or "  " gives false.
     */
    private suspend fun fetchWidgetResponse(tag: String, page: Int): Response<ApiResponseData<WidgetData>> {
        val isMember = !mPref.getMemberId().isBlank()

        val map = HashMap<String, Any?>()
        map["where"] = hashMapOf("slugOrId" to tag)
        val requestPayload = JSONObject(map)

        return widgetDataStore.retrofit.create(WidgetClient::class.java)
            .fetchWidget(requestPayload, 10, page, "EN", "IND", "true", isMember)
    }

    private suspend fun fetchGetApiWidget(
        method: String, headers: HashMap<String, Any?>, url: String,
    ): Response<JsonElement> {
        // Without a GET method, or with empty headers, the query stays empty; a GET whose headers
        // lack apikey sends the text "null", because the missing value is put into a string
        // template.
        var query = ""
        var endPointBuilder = ""
        var uri: Uri? = null
        if (method == "GET" && headers.isNotEmpty()) {
            query = "${headers["apikey"]}"
        }

        // For a url that fails this check, the endpoint stays empty and no query parameters are
        // sent.
        if (URLUtil.isValidUrl(url)) {
            // Single quotes become double quotes so JSON in the query, such as the filter, parses;
            // the endpoint is rebuilt (with its port, if any) without the query, which is sent
            // separately through queryParamsMap.
            uri = Uri.parse(url.replace("'", "\""))
            endPointBuilder = uri.scheme + "://" + uri.authority + uri.path
        }

        return widgetDataStore.retrofit.create(WidgetClient::class.java)
            .fetchGetAPIAlgoWidget(endPointBuilder, query, uri?.queryParamsMap() ?: hashMapOf())
    }

    private fun parseMasterClass(
        response: JsonElement,
        parsingKey: String,
    ): MasterClassBaseModel?{
        // The parsed model is copied field by field into a new one so that deepLink carries
        // parsingKey, the JSON text of the destination parameters built in fetchWidget; any
        // deepLink in the response itself is not kept.
        val responseMasterClass = gson.fromJson(
            response.toString(), MasterClassBaseModel::class.java
        )
        return MasterClassBaseModel(
            responseMasterClass.count, responseMasterClass.data, responseMasterClass.enrolledStatus,
            responseMasterClass.statusID, deepLink = parsingKey
        )
    }


    /** Reads the widget meta and decides whether the widget data comes from an API call. */
    private fun resolveAlgorithm(value: String): WidgetAlogrithm {
        // Anything other than algorithm "api" with a non-null method leaves NoMethod in place, and
        // so does a meta string that parses to null.
        var widgetAlgorithm: WidgetAlogrithm = WidgetAlogrithm.NoMethod()
        gson.fromJson(value, WidgetMeta::class.java)?.let { response ->
            when (response.algorithm) {
                "api" -> {
                    response.method?.let { methodType ->
                        val url = response.url ?: ""
                        // The header field is turned back into text and parsed as a map; when the
                        // field is absent the text is "null", which Gson parses to null, so an
                        // empty map is used instead.
                        val header = (gson.fromJson("${response.header}", HashMap::class.java)
                            ?: hashMapOf<String, Any?>()) as HashMap<String, Any?>
                        val service: WidgetService
                        // The service's enrolledStatus or statusId starts empty and is filled in
                        // later by fetchWidget from the url's filter parameter.
                        when (response.service ?: "") {
                            "booking" -> {
                                service = WidgetService.BookingService(enrolledStatus = "")
                            }
                            "masterclass" -> {
                                service = WidgetService.MasterClassService(statusId = "")
                            }
                            else -> {
                                service = WidgetService.NoneService()
                            }
                        }

                        widgetAlgorithm = WidgetAlogrithm.ApiCall(
                            methodType,
                            url, header, service,
                        )
                    }
                }
                else -> widgetAlgorithm = WidgetAlogrithm.NoMethod()
            }
        }
        return widgetAlgorithm
    }

    /** Replaces the {{userID}} placeholder in the url with the stored user id. */
    fun replaceUserId(url: String): String {
        var endPoint = url
        try {
            var urlNew = endPoint
            val lookingFor = listOf("{{userID}}")
            // The presence check ignores case but the replacement matches exact case, so a url
            // holding {{USERID}} passes the check and comes back unchanged; with user id 42,
            // .../users/{{userID}} becomes .../users/42.
            for (l in lookingFor) if (endPoint.lowercase(Locale.ROOT).contains(l.lowercase(Locale.ROOT))) {
                urlNew = endPoint.replace(l, mPref.getUserId(), false)
            }
            return urlNew
        } catch (e: Exception) {
            e.printStackTrace()
            return endPoint
        }
    }

    /*fetch widget through WidgetClient (fetchWidget)*/
    suspend fun fetchWidget(
        tag: String, page: Int, scope: CoroutineScope,
    ): Result<Pair<List<PersonalizedWidget>, Int>> {
        // The work runs in a coroutine launched in the caller's scope with ExceptionLogger
        // attached. The suspended caller resumes with whichever Result that coroutine reaches:
        // success, the error body of the first request, or any Exception thrown along the way.
        return suspendCoroutine<Result<Pair<List<PersonalizedWidget>, Int>>> { continuation ->
            scope.launch(context = ExceptionLogger) {
                try {
                    val response = withContext(Dispatchers.IO) {
                        fetchWidgetResponse(tag, page)
                    }
                    if (response.isSuccessful) {
                        // totalCount is the server's count, not the list size, and it defaults to
                        // 0 when the body or data is missing.
                        val totalCount = response.body()?.data?.count ?: 0
                        val widgetDataList = response.body()?.data?.data?.widgets ?: emptyList()
                        val widgets = mutableListOf<PersonalizedWidget>()
                        // Widgets are handled one by one in server order, so the output keeps that
                        // order, minus any API widget whose second request fails.
                        widgetDataList.forEach { widgetData ->
                            when (val value = widgetData.meta?.widgetMeta ?: "") {
                                "" -> widgetData.addWidget(gson, isShowTitle = true)?.let { widgets.add(it) }
                                else -> {
                                    /*resolve algorithm is widget based integration*/
                                    when (val resolveAlgo = resolveAlgorithm(value)) {
                                        is WidgetAlogrithm.ApiCall -> {
                                            // dataBody stays null if the second response has no
                                            // body, and that null is passed to buildData as it is.
                                            var dataBody: MasterClassBaseModel? = null
                                            // Only this custom parameter gets the user id
                                            // substituted, and the change is written back into the
                                            // algorithm's url before the url is parsed or fetched.
                                            if (widgetData.customParam == "multimedia-carousel-2") {
                                                resolveAlgo.url = replaceUserId(resolveAlgo.url)
                                            }
                                            val uri = Uri.parse(resolveAlgo.url)
                                            val filter =
                                                uri.getQueryParameter("filter") ?: ""
                                            // The filter query parameter is JSON whose "where"
                                            // object holds the status that later goes into the
                                            // deep link.
                                            if (!filter.isNullOrEmpty()) {
                                                val filterMap = gson.fromJson(filter, HashMap::class.java)
                                                val whereMap = gson.fromJson(
                                                    "${filterMap["where"]}", HashMap::class.java
                                                )
                                                when (val service = resolveAlgo.service) {
                                                    is WidgetService.MasterClassService -> {
                                                        // Gson reads JSON numbers as Double, so a statusID
                                                        // of 2 arrives as 2.0 and becomes "2"; a missing key
                                                        // gives the text "null", which does not parse, so
                                                        // statusId becomes "null".
                                                        val statusId = "${whereMap["statusID"]}".toDoubleOrNull()?.toInt()
                                                        service.statusId = statusId.toString()
                                                    }
                                                    is WidgetService.BookingService -> {
                                                        val enrolled = "${whereMap["enrolled"]}".toDoubleOrNull()?.toInt()
                                                        service.enrolledStatus = enrolled.toString()
                                                    }
                                                    else -> {

                                                    }
                                                }
                                            }
                                            var response: JsonElement? = null
                                            // The header map from resolveAlgorithm supplies the
                                            // apikey query, and the url passed is the one after
                                            // any user id substitution.
                                            val apiAlgoResponse = fetchGetApiWidget(
                                                resolveAlgo.method,
                                                (resolveAlgo.header ?: emptyMap<String, Any?>()) as HashMap<String, Any?>,
                                                resolveAlgo.url

                                            )

                                            // On failure the error body is logged and this widget
                                            // is left out of the list, while the other widgets
                                            // still load.
                                            if (apiAlgoResponse.isSuccessful) {
                                                response = apiAlgoResponse.body()

                                                when (val service = resolveAlgo.service) {
                                                    is WidgetService.BookingService -> {
                                                        // The deep link parameters are serialized to JSON,
                                                        // for example destination master_class_view_all with
                                                        // enrolled_status "1", and stored as the model's
                                                        // deepLink.
                                                        val paramKey = hashMapOf(
                                                            "destination" to "master_class_view_all",
                                                            "enrolled_status" to service.enrolledStatus
                                                        )
                                                        dataBody = response?.let {
                                                            parseMasterClass(it, JSONObject(paramKey).toString())
                                                        }
                                                        // Booking services use the second carousel design,
                                                        // and master class services use the third.
                                                        widgets.add(widgetData.buildData(dataBody, WidgetDesign.MULTIMEDIA_MODULE_CAROUSEL_2))
                                                    }
                                                    is WidgetService.MasterClassService -> {
                                                        val paramKey = hashMapOf(
                                                            "destination" to "master_class_view_all",
                                                            "status_id" to service.statusId
                                                        )
                                                        dataBody = response?.let {
                                                            parseMasterClass(it, JSONObject(paramKey).toString())
                                                        }
                                                        widgets.add(widgetData.buildData(dataBody, WidgetDesign.MULTIMEDIA_MODULE_CAROUSEL_3))
                                                    }
                                                    is WidgetService.NoneService -> {
                                                        // An API widget without a known service is still
                                                        // fetched, but its response is ignored and the
                                                        // widget is built from its own data like a plain
                                                        // widget.
                                                        widgetData.addWidget(gson, isShowTitle = true)?.let { widgets.add(it) }
                                                    }
                                                    else -> {

                                                    }
                                                }
                                            } else {
                                                Timber.e("""apiAlgoResponse:${apiAlgoResponse.errorBody()}""")
                                            }
                                        }
                                        is WidgetAlogrithm.NoMethod -> {
                                            widgetData.addWidget(gson, isShowTitle = true)?.let { widgets.add(it) }
                                        }
                                    }

                                }
                            }
                        }
                        // The page's widgets and the server count are returned together, even when
                        // some API widgets were dropped.
                        continuation.resume(
                            Result(
                                Result.Status2.SUCCESS,
                                Pair(widgets, totalCount)
                            )
                        )
                    } else {
                        // A failed first request yields ERROR with no data and a message taken
                        // from its error body.
                        continuation.resume(
                            Result(
                                Result.Status2.ERROR, null,
                                response.errorBody().errorMessage()
                            )
                        )
                    }
                } catch (e: Exception) {
                    // An exception from any widget abandons the whole page; the caller gets ERROR
                    // with the exception's message (or empty text) and the exception itself.
                    e.printStackTrace()
                    continuation.resume(
                        Result(
                            Result.Status2.ERROR, null,
                            e.message ?: "", e
                        )
                    )
                }
            }
        }
    }

    /**
     * Registered under the CoroutineExceptionHandler key, this object handles throwables that
     * escape the launched coroutine's try block, and it only logs them.
     */
    private object ExceptionLogger : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Timber.e("Caught $exception")
        }
    }

}
