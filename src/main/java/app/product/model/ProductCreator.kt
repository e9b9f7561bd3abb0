/*
 * Rebuilds a Product from a Parcel written by Product.writeToParcel. Each local variable consumes
 * exactly the ints, strings or nested records that the writer emitted for one property, in the
 * writer's order. The values are then passed positionally into the Product constructor. Nested
 * products are read by calling this same method recursively.
 */
package app.product.model

import android.os.Parcel
import android.os.Parcelable

class ProductCreator:Parcelable.Creator<Product> {
    override fun createFromParcel(parcel: Parcel): Product {
        // Reads a 0/1 list flag, then the size, then that many elements. Each element has its own
        // 0/1 flag, so a flag of 0 yields null. For example, a list of [asset, null] arrives as 1,
        // 2, 1, <asset>, 0. The size is also used as the ArrayList's initial capacity.
        var assets = if (parcel.readInt() == 0) { null } else { val size = parcel.readInt(); var list = ArrayList<GenericAssetResponse?>(size); repeat(size) { list.add(if (parcel.readInt() == 0) { null } else { GenericAssetResponse.CREATOR.createFromParcel(parcel) } ) }; list }
        var brand = if (parcel.readInt() == 0) { null } else { ProductBrandResponse.CREATOR.createFromParcel(parcel) }
        var categories = if (parcel.readInt() == 0) { null } else { val size = parcel.readInt(); var list = ArrayList<ProductCategoryResponse?>(size); repeat(size) { list.add(if (parcel.readInt() == 0) { null } else { ProductCategoryResponse.CREATOR.createFromParcel(parcel) } ) }; list }
        var cms = if (parcel.readInt() == 0) { null } else { val size = parcel.readInt(); var list = ArrayList<ProductCmsResponse?>(size); repeat(size) { list.add(if (parcel.readInt() == 0) { null } else { ProductCmsResponse.CREATOR.createFromParcel(parcel) } ) }; list }
        var id = parcel.readString()
        // A flag of 0 yields null without reading further. Otherwise the next int is the value, so
        // a stored 0 price stays distinct from a missing one.
        var offerPrice = if (parcel.readInt() == 0) { null } else { parcel.readInt() }
        var products = parcel.createStringArrayList()
        var productCount = if (parcel.readInt() == 0) { null } else { parcel.readInt() }
        // Recursion stands in for Product.CREATOR. The nested product's bytes are consumed here in
        // full before price is read.
        var productData = if (parcel.readInt() == 0) { null } else { createFromParcel(parcel) }
        var price = if (parcel.readInt() == 0) { null } else { parcel.readInt() }
        var productMeta = if (parcel.readInt() == 0) { null } else { ProductMetaResponse.CREATOR.createFromParcel(parcel) }
        var sku = parcel.readString()
        var genericUrlShortner = if (parcel.readInt() == 0) { null } else { GenericUrlShortnerResponse.CREATOR.createFromParcel(parcel) }
        var urlManager = if (parcel.readInt() == 0) { null } else { GenericUrlManagerResponse.CREATOR.createFromParcel(parcel) }
        // Booleans use two ints: the presence flag, then 1 or 0. Any nonzero second int reads as
        // true.
        var inStock = if (parcel.readInt() == 0) { null } else { parcel.readInt() != 0 }
        var productTag = parcel.readString()
        var shadeCount = if (parcel.readInt() == 0) { null } else { parcel.readInt() }
        var childProducts = if (parcel.readInt() == 0) { null } else { val size = parcel.readInt(); var list = ArrayList<Product?>(size); repeat(size) { list.add(if (parcel.readInt() == 0) { null } else { createFromParcel(parcel) } ) }; list }
        var errorFlag = if (parcel.readInt() == 0) { null } else { parcel.readInt() != 0 }
        var errorMessage = parcel.readString()
        // There is no per-element flag check here, mirroring the writer, which emits freeProducts
        // entries without one because the list type forbids null entries.
        var freeProducts = if (parcel.readInt() == 0) { null } else { val size = parcel.readInt(); var list = ArrayList<Product>(size); repeat(size) { list.add(createFromParcel(parcel)) }; list }
        var imageUrl = parcel.readString()
        var name = parcel.readString()
        var subtitle = parcel.readString()
        var shadeLabel = parcel.readString()
        var productId = parcel.readString()
        // This is a bare int with no flag, because quantity is non-null on the writer side.
        var quantity = parcel.readInt()
        var totalPrice = if (parcel.readInt() == 0) { null } else { parcel.readInt() }
        var type = if (parcel.readInt() == 0) { null } else { parcel.readInt() }
        var parentId = parcel.readString()
        var displaySiteWide = if (parcel.readInt() == 0) { null } else { parcel.readInt() != 0 }
        var parentProductId = parcel.readString()
        var missingFreeProductType = parcel.readString()
        var missingFreeProductId = parcel.createStringArrayList()
        var missingFreeProductQuantity = if (parcel.readInt() == 0) { null } else { parcel.readInt() }
        var isFreeProduct = parcel.readInt() != 0
        var hasShades = if (parcel.readInt() == 0) { null } else { parcel.readInt() != 0 }
        var ctaName = parcel.readString()
        // Must pair with writeStringArray in the writer. Reading this slot as a string list would
        // consume different bytes.
        var showBundleIn = parcel.createStringArray()
        var prodName = parcel.readString()
        var prodTitle = parcel.readString()
        var prodSubtitle = parcel.readString()
        var prodSlug = parcel.readString()
        var catalog = if (parcel.readInt() == 0) { null } else { parcel.readInt() }
        var photoSlurpImageUrl = parcel.readString()
        var in_stock = if (parcel.readInt() == 0) { null } else { parcel.readInt() != 0 }
        var lang = parcel.readString()
        var photoslurpProductName = parcel.readString()
        var url = parcel.readString()
        var isPreOrder = if (parcel.readInt() == 0) { null } else { parcel.readInt() != 0 }
        var isProductHeader = parcel.readInt() != 0
        var isLoadingFooter = parcel.readInt() != 0
        var subCategory = parcel.readString()
        // The arguments are positional and must follow Product's constructor parameter order
        // exactly. Many adjacent parameters share a type, such as String? and Int?, so a swap
        // would still compile but assign values to the wrong properties.
        return Product(assets, brand, categories, cms, id, offerPrice, products, productCount, productData, price, productMeta, sku, genericUrlShortner, urlManager, inStock, productTag, shadeCount, childProducts, errorFlag, errorMessage, freeProducts, imageUrl, name, subtitle, shadeLabel, productId, quantity, totalPrice, type, parentId, displaySiteWide, parentProductId, missingFreeProductType, missingFreeProductId, missingFreeProductQuantity, isFreeProduct, hasShades, ctaName, showBundleIn, prodName, prodTitle, prodSubtitle, prodSlug, catalog, photoSlurpImageUrl, in_stock, lang, photoslurpProductName, url, isPreOrder, isProductHeader, isLoadingFooter, subCategory)
    }

    /**
     * Parcel uses this to allocate arrays of Product. Every slot starts as null until it is
     * filled.
     */
    override fun newArray(size: Int): Array<Product?> {
        return arrayOfNulls(size)
    }

}
