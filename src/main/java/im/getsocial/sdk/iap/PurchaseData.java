/*
 * Describes one in-app purchase: product, price, currency, type, id, date and a numeric validation
 * result. Fields can be filled by plain setters that chain, or read through getters, and the JSON
 * keys come from the annotations. canSend is the gate that tells whether enough product details
 * are present. The nested enum gives the two product kinds with their lowercase text forms.
 */
package im.getsocial.sdk.iap;

import im.getsocial.sdk.internal.util.Validation;
import im.getsocial.sdk.json.serializer.Key;

import java.util.Locale;

public class PurchaseData {

    /**
     * Stays 0 until withValidationResult sets it, as the mapper does with the server's value.
     */
    public long validationResult = 0L;

    @Key("priceCurrency")
    public String priceCurrency;

    @Key("price")
    public float price;

    @Key("productTitle")
    public String productTitle;

    @Key("productId")
    public String productId;

    @Key("productType")
    public ProductType productType;

    @Key("purchaseId")
    public String purchaseId;

    @Key("purchaseDate")
    public long purchaseDate;

    public PurchaseData(){
    }


    /**
     * toString returns the lowercased text with the ROOT locale, so ITEM prints "item" whatever
     * the device language is.
     */
    public enum ProductType {
        ITEM("item"),
        SUBSCRIPTION("subscription");

        public final String _productType;

        private ProductType(final String text) {
            this._productType = text;
        }

        @Override
        public final String toString() {
            return _productType.toLowerCase(Locale.ROOT);
        }
    }


    public float getPrice() {
        return this.price;
    }

    public String getPriceCurrency() {
        return this.priceCurrency;
    }

    public String getProductId() {
        return this.productId;
    }

    public String getProductTitle() {
        return this.productTitle;
    }

    public ProductType getProductType() {
        return this.productType;
    }

    public long getPurchaseDate() {
        return this.purchaseDate;
    }

    public String getPurchaseId() {
        return this.purchaseId;
    }

    public long getValidationResult() {
        return this.validationResult;
    }

    /**
     * This needs a non-empty product id, title and currency and a non-null type. Price, purchase
     * id and date are not checked, so a price of 0 still passes.
     */
    public boolean canSend() {
        return Validation.isNotEmpty(productId)
                && Validation.isNotNull(productType)
                && Validation.isNotEmpty(productTitle)
                && Validation.isNotEmpty(priceCurrency)
                && Validation.isNotEmpty(productId);
    }

    /**
     * Each with-method changes this same object and returns it, so a chain such as new
     * PurchaseData().withPrice(1.5f).withProductId(id) builds one instance step by step.
     */
    public PurchaseData withPrice(final float price) {
        this.price = price;
        return this;
    }

    public PurchaseData withPriceCurrency(final String priceCurrency) {
        this.priceCurrency = priceCurrency;
        return this;
    }

    public PurchaseData withProductId(final String productId) {
        this.productId = productId;
        return this;
    }

    public PurchaseData withProductTitle(final String productTitle) {
        this.productTitle = productTitle;
        return this;
    }

    public PurchaseData withProductType(final ProductType productType) {
        this.productType = productType;
        return this;
    }

    public PurchaseData withPurchaseDate(final long purchaseDate) {
        this.purchaseDate = purchaseDate;
        return this;
    }

    public PurchaseData withPurchaseId(final String purchaseId) {
        this.purchaseId = purchaseId;
        return this;
    }

    public PurchaseData withValidationResult(final long validationResult) {
        this.validationResult = validationResult;
        return this;
    }
}
