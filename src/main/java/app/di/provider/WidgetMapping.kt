/*
 * Maps WidgetV2 into the PersonalizedWidget the list shows. addWidget picks the design from
 * customParam and drops unknown ones; buildData takes a known design plus masterclass data. Both
 * end in toPersonalizedWidget, which copies the common fields and turns each multimedia slide into
 * a child row with routing data.
 */
package app.di.provider

import android.net.Uri
import app.model.ClickListenerData
import app.model.PersonalizedWidget
import app.model.PersonalizedWidgetChild
import app.product.model.WidgetV2
import app.widget.masterclass.MasterClassBaseModel
import com.google.gson.Gson
import com.telnonex.widgets.utility.WidgetDesign
import app.di.service.parseErrorMessage
import okhttp3.ResponseBody

/**
 * The widget as the list shows it, or null when its customParam names no known design
 * ("multimedia-carousel-1" … "-4"). The title is kept only when isShowTitle; the first
 * descriptionData object, parsed with gson, becomes additionalDataMap.
 */
fun WidgetV2.addWidget(gson: Gson, isShowTitle: Boolean): PersonalizedWidget? {
    // A null or unknown customParam returns before any parsing, so such widgets never reach the
    // list.
    val design = designOf(customParam) ?: return null
    // Only element 0 is used, and only if it is a JSON object; an empty array, a primitive or null
    // leaves the map null. [{"a":1},{"b":2}] gives {a=1.0}, as Gson reads untyped numbers as
    // Double.
    val additional = commonDetails?.descriptionData?.takeIf { it.size() > 0 }?.get(0)
        ?.takeIf { it.isJsonObject }
        ?.let { gson.fromJson(it, HashMap::class.java) as HashMap<String, Any?> }
    // This path never carries masterclass data.
    return toPersonalizedWidget(design, null, isShowTitle, additional)
}

/** The widget with masterclass data fetched for it, shown with design. */
fun WidgetV2.buildData(masterClass: MasterClassBaseModel?, design: WidgetDesign): PersonalizedWidget =
    toPersonalizedWidget(design, masterClass, true, null)

/**
 * Exact, case-sensitive matches only.
 */
private fun designOf(customParam: String?): WidgetDesign? = when (customParam) {
    "multimedia-carousel-1" -> WidgetDesign.MULTIMEDIA_MODULE_CAROUSEL_1
    "multimedia-carousel-2" -> WidgetDesign.MULTIMEDIA_MODULE_CAROUSEL_2
    "multimedia-carousel-3" -> WidgetDesign.MULTIMEDIA_MODULE_CAROUSEL_3
    "multimedia-carousel-4" -> WidgetDesign.MULTIMEDIA_MODULE_CAROUSEL_4
    else -> null
}

/**
 * ctaName is always null, slug always holds customParam, and a null multimediaDetails gives null
 * items.
 */
private fun WidgetV2.toPersonalizedWidget(
    design: WidgetDesign,
    masterClass: MasterClassBaseModel?,
    isShowTitle: Boolean,
    additional: HashMap<String, Any?>?
) = PersonalizedWidget(
    id = id,
    title = if (isShowTitle) commonDetails?.title else null,
    description = commonDetails?.description,
    shortDescription = commonDetails?.shortDescription,
    items = multimediaDetails?.map { it.toChild() },
    ctaName = null,
    designId = design,
    commonDetails = commonDetails,
    slug = customParam,
    widgetMeta = meta?.widgetMeta,
    meta = meta,
    widgetType = widgetType,
    additionalDataMap = additional,
    relationalDataResponse = HashMap<String, app.search.model.ProductResponse?>(extractRelationalData()),
    masterClass = masterClass
)

// One slide: header as name, slider text as description, the asset's url as image.
private fun WidgetV2.MultimediaDetail.toChild() = PersonalizedWidgetChild(
    name = headerText,
    price = null,
    offerPrice = null,
    shadeName = null,
    childSlug = deepLinkPath,
    image = assetDetails?.url,
    description = sliderText,
    widgetMeta = null,
    widgetDataType = null,
    shareUrl = null,
    targetLink = targetLink,
    asset = assetDetails?.let { listOf(it) },
    actualItem = this,
    isTryOn = null,
    destinationData = null,
    routingData = ClickListenerData(destination = deepLinkPath, slug = targetLink)
)

/** The query parameters of this uri as a map (last value wins for a repeated name). */
fun Uri.queryParamsMap(): HashMap<String, String> {
    val map = HashMap<String, String>()
    for (name in queryParameterNames) {
        // queryParameterNames lists each name once and getQueryParameter gives its first value, so
        // "?a=1&a=2" maps a to "1"; a null value is stored as "".
        map[name] = getQueryParameter(name) ?: ""
    }
    return map
}

/** The "message" of an error body's JSON (app.di.service.parseErrorMessage), else a generic message. */
fun ResponseBody?.errorMessage(): String = parseErrorMessage(this) ?: "Something went wrong!"
