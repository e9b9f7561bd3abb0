/*
 * Lists the product fields a product query asks the server to return, with nested fields given as
 * dotted paths. fetchCollectionProducts in RemoteDataStore sends this array as its include value.
 */
package app.network.api

object ProductFields {

    /**
     * cms.attributes is listed whole and also through two paths inside it.
     */
    val productFields = arrayOf(
        "id",
        "products",
        "price",
        "sku",
        "categories",
        "brand",
        "productMeta",
        "offerPrice",
        "type",
        "urlShortner.slug",
        "urlShortner.shortUrl",
        "urlManager.url",
        "cms.languages",
        "cms.attributes",
        "cms.attributes.productAttributeSetThumbnail.name",
        "cms.attributes.productAttributeSetShadeImage.name",
        "cms.content",
        "assets.imageUrl",
        "assets.name",
        "assets.type",
        "wms.warehouses",
        "assets.properties.thumbnailUrl",
        "assets.properties.videoId",
        "assets.url",
        "productTag",
    )
}
