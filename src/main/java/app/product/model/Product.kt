/*
 * Describes one catalog product as it arrives from JSON and carries it between Android components
 * as a Parcelable. Gson fills the properties through the SerializedName keys, and several of those
 * keys accept an alternate spelling. writeToParcel flattens every property into the Parcel in one
 * fixed order. ProductCreator, exposed as CREATOR, reads them back in that same order. Nested
 * products (productData, childProducts, freeProducts) are written and read by recursing into the
 * same two methods, so a whole product tree travels in one Parcel.
 */
package app.product.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Most properties are nullable because any key may be missing from the response. The parcel code
 * turns that nullability into an extra presence flag, so a property's type and its parcel encoding
 * must change together. With alternate names, Gson fills price from either "price" or "priceMRP"
 * when reading, but always writes it back under "price".
 */
data class Product(
    @SerializedName("assets")
    var assets: List<GenericAssetResponse?>? = null,
    @SerializedName("brand")
    var brand: ProductBrandResponse? = null,
    @SerializedName("categories")
    var categories: List<ProductCategoryResponse?>? = null,
    @SerializedName("cms")
    var cms: List<ProductCmsResponse?>? = null,
    @SerializedName("id")
    var id: String? = null,
    @SerializedName(value = "offerPrice", alternate = ["priceOffer"])
    var offerPrice: Int? = null,
    @SerializedName("products")
    var products: List<String>? = null,
    @SerializedName("productCount")
    var productCount: Int? = null,
    @SerializedName("product")
    var productData: Product? = null,
    @SerializedName(value = "price", alternate = ["priceMRP"])
    var price: Int? = null,
    @SerializedName(value = "productMeta", alternate = ["meta"])
    var productMeta: ProductMetaResponse? = null,
    @SerializedName(value = "sku", alternate = ["SKU"])
    var sku: String? = null,
    @SerializedName("urlShortner")
    var genericUrlShortner: GenericUrlShortnerResponse? = null,
    @SerializedName("urlManager")
    var urlManager: GenericUrlManagerResponse? = null,
    @SerializedName("inStock")
    var inStock: Boolean? = null,
    @SerializedName("productTag")
    var productTag: String? = null,
    @SerializedName("shadeCount")
    var shadeCount: Int? = 0,
    @SerializedName("childProducts")
    var childProducts: List<Product?>? = null,
    @SerializedName("errorFlag")
    var errorFlag: Boolean? = null,
    @SerializedName("errorMessage")
    var errorMessage: String? = null,
    @SerializedName("freeProducts")
    var freeProducts: List<Product>? = null,
    @SerializedName(value = "imageUrl", alternate = ["imageURL"])
    var imageUrl: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("subtitle")
    var subtitle: String? = null,
    @SerializedName("shadeLabel")
    var shadeLabel: String? = null,
    @SerializedName("productId")
    var productId: String? = null,
    @SerializedName("quantity")
    var quantity: Int = 0,
    @SerializedName("totalPrice")
    var totalPrice: Int? = null,
    @SerializedName("type")
    var type: Int? = null,
    @SerializedName("parentId")
    var parentId: String? = null,
    @SerializedName("displaySiteWide")
    var displaySiteWide: Boolean? = null,
    @SerializedName("parentProductId")
    var parentProductId: String? = null,
    @SerializedName("freeProductType")
    var missingFreeProductType: String? = null,
    @SerializedName("freeProductId")
    var missingFreeProductId: List<String>? = null,
    @SerializedName("missingFreeProductQuantity")
    var missingFreeProductQuantity: Int? = null,
    @SerializedName("isFreeProduct")
    var isFreeProduct: Boolean = false,
    @SerializedName("hasShade")
    var hasShades: Boolean? = null,
    @SerializedName("ctaName")
    val ctaName: String? = null,
    @SerializedName("showBundleIn")
    val showBundleIn: Array<String>? = null,
    @SerializedName("productName")
    val prodName: String? = null,
    @SerializedName("productTitle")
    val prodTitle: String? = null,
    @SerializedName(value = "productSubTitle", alternate = ["productSubtitle"])
    val prodSubtitle: String? = null,
    @SerializedName("slug")
    val prodSlug: String? = null,
    @SerializedName("catalog")
    val catalog: Int? = null,
    @SerializedName("image")
    val photoSlurpImageUrl: String? = null,//photoSlurp image url
    @SerializedName("in_stock")
    val in_stock: Boolean? = null,
    @SerializedName("lang")
    val lang: String? = null,
    @SerializedName("title")
    val photoslurpProductName: String? = null, //photoSlurp Product Name
    @SerializedName(value = "url", alternate = ["URL"])
    val url: String? = null,
    @SerializedName("isPreOrder")
    val isPreOrder:Boolean?=null,
    @SerializedName("isProductHeader")
    val isProductHeader: Boolean = false,
    @SerializedName("isLoadingFooter")
    val isLoadingFooter: Boolean = false,
    @SerializedName("subCategory")
    val subCategory: String? = null,

    ) : Parcelable {
    // Returns 0 because the parcel carries only plain values and nested parcelables, and no file
    // descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Returns null if cms is null or empty, if its first element is null, or if that element has
    // no metadata. Later cms entries are never consulted.
    fun getFirstCmsText() =cms?.firstOrNull()?.metadata?.description
    // The write order below is a contract with ProductCreator.createFromParcel. Each nullable
    // non-String property is preceded by an int flag: 0 means null and nothing else follows, and 1
    // means the value follows. For example, inStock = false writes 1 then 0, while inStock = null
    // writes a single 0. Adding, removing or reordering a property here without the same change in
    // the reader shifts every later read onto the wrong bytes.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (assets == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1);
            // The size goes before the elements so the reader knows how many element records to
            // consume.
            parcel.writeInt(assets!!.size)
            assets!!.forEach { elem ->
                if (elem == null) {
                    // Elements of this list may themselves be null, so each one gets its own 0/1
                    // flag as well as the flag for the list as a whole.
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1);
                    elem.writeToParcel(parcel, flags)
                }
            }
        }
        if (brand == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1);
            brand!!.writeToParcel(parcel, flags)
        }

        if (categories == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1);
            parcel.writeInt(categories!!.size)
            categories!!.forEach { elem ->
                if (elem == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1);
                    elem.writeToParcel(parcel, flags)
                }
            }
        }

        if (cms == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1);
            parcel.writeInt(cms!!.size)
            cms!!.forEach { elem ->
                if (elem == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1);
                    elem.writeToParcel(parcel, flags)
                }
            }
        }
        // Strings and string lists use Parcel's own writers, which encode null themselves, so they
        // get no separate presence flag.
        parcel.writeString(id)
        if (offerPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1);
            parcel.writeInt(offerPrice!!)
        }
        parcel.writeStringList(products)
        if (productCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1);
            parcel.writeInt(productCount!!)
        }
        if (productData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1);
            // Recurses into a nested Product. Its whole block is written inline before price, so
            // the reader must finish the nested product before it reads price.
            productData!!.writeToParcel(parcel, flags)
        }
        if (price == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1);
            parcel.writeInt(price!!)
        }
        if (productMeta == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1);
            productMeta!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(sku)
        if (genericUrlShortner == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1);
            genericUrlShortner!!.writeToParcel(parcel, flags)
        }
        if (urlManager == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1);
            urlManager!!.writeToParcel(parcel, flags)
        }
        if (inStock == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1);
            parcel.writeInt(if (inStock!!) 1 else 0)
        }
        parcel.writeString(productTag)
        if (shadeCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1);
            parcel.writeInt(shadeCount!!)
        }
        if (childProducts == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1);
            parcel.writeInt(childProducts!!.size)
            // childProducts may hold null entries, so each entry carries a flag, the same as in
            // assets.
            childProducts!!.forEach { elem ->
                if (elem == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1);
                    elem.writeToParcel(parcel, flags)
                }
            }
        }

        if (errorFlag == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1);
            parcel.writeInt(if (errorFlag!!) 1 else 0)
        }
        parcel.writeString(errorMessage)
        if (freeProducts == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1);
            parcel.writeInt(freeProducts!!.size)
            // freeProducts is typed List<Product> with non-null elements, so entries are written
            // without a per-element flag. The reader matches this by calling createFromParcel once
            // per entry with no flag check.
            freeProducts!!.forEach { elem ->
                elem.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(imageUrl)
        parcel.writeString(name)
        parcel.writeString(subtitle)
        parcel.writeString(shadeLabel)
        parcel.writeString(productId)
        // quantity, isFreeProduct, isProductHeader and isLoadingFooter are non-null, so each is a
        // single int with no presence flag. Booleans become 1 or 0.
        parcel.writeInt(quantity)
        if (totalPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1);
            parcel.writeInt(totalPrice!!)
        }
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1);
            parcel.writeInt(type!!)
        }
        parcel.writeString(parentId)
        if (displaySiteWide == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1);
            parcel.writeInt(if (displaySiteWide!!) 1 else 0)
        }
        parcel.writeString(parentProductId)
        parcel.writeString(missingFreeProductType)
        parcel.writeStringList(missingFreeProductId)
        if (missingFreeProductQuantity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1);
            parcel.writeInt(missingFreeProductQuantity!!)
        }
        parcel.writeInt(if (isFreeProduct) 1 else 0)
        if (hasShades == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1);
            parcel.writeInt(if (hasShades!!) 1 else 0)
        }
        parcel.writeString(ctaName)
        // showBundleIn is an Array rather than a List, so it goes through the array writer and
        // must be read with createStringArray.
        parcel.writeStringArray(showBundleIn)
        parcel.writeString(prodName)
        parcel.writeString(prodTitle)
        parcel.writeString(prodSubtitle)
        parcel.writeString(prodSlug)
        if (catalog == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1);
            parcel.writeInt(catalog!!)
        }
        parcel.writeString(photoSlurpImageUrl)
        if (in_stock == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1);
            parcel.writeInt(if (in_stock!!) 1 else 0)
        }
        parcel.writeString(lang)
        parcel.writeString(photoslurpProductName)
        parcel.writeString(url)
        if (isPreOrder == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1);
            parcel.writeInt(if (isPreOrder!!) 1 else 0)
        }
        parcel.writeInt(if (isProductHeader) 1 else 0)
        parcel.writeInt(if (isLoadingFooter) 1 else 0)
        // subCategory is the last field written, so it must also be the last field read in
        // createFromParcel.
        parcel.writeString(subCategory)

    }

    companion object {
        /**
         * Android finds a Parcelable's creator through a static field named CREATOR. JvmField
         * exposes this companion property as that plain static field instead of a getter.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Product> = ProductCreator()
    }

}
