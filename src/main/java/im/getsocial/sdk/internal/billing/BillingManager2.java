/*
 * Fills purchase records with price, title, currency and product type from Google Play Billing SKU
 * details and passes each one to a PurchaseValidator. It also reads the purchase history, first
 * for in-app items and then for subscriptions, and sends the signed purchase JSON to the
 * validator. Every billing query runs through setupBillingClient, which stores the query in
 * pendingRunnable. That runnable runs when a new client's connection setup finishes, or at once
 * when an existing client is reused without forcing. skuDetailsMap caches SKU details across
 * calls, and errors are logged rather than thrown.
 */
package im.getsocial.sdk.internal.billing;

import android.content.Context;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import im.getsocial.sdk.iap.PurchaseData;
import im.getsocial.sdk.internal.billing.client.BillingSetupListener;
import im.getsocial.sdk.internal.billing.client.BillingStatus;
import im.getsocial.sdk.internal.billing.client.PurchaseHistoryListener;
import im.getsocial.sdk.internal.billing.client.PurchaseRecord;
import im.getsocial.sdk.internal.billing.client.PurchaseUpdateListener;
import im.getsocial.sdk.internal.billing.client.SkuDetailsListener;
import im.getsocial.sdk.internal.c.bootstrap.EventBus;
import im.getsocial.sdk.internal.c.bootstrap.Inject;
import im.getsocial.sdk.internal.c.d.Logger;
import im.getsocial.sdk.internal.c.d.LoggerFactory;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class BillingManager2 implements BillingManager {

    /**
     * Divisor that turns micro-unit prices into whole units; because it is a power of ten,
     * BigDecimal.divide without a scale always terminates instead of throwing.
     */
    public final static BigDecimal MICROS_PER_UNIT = new BigDecimal(1000000);

    public static final Logger logger = LoggerFactory.getLogger(BillingManager2.class);

    public final PurchaseValidator purchaseValidator;
    /**
     * Keyed by SKU id and filled only from successful SKU detail responses; nothing in this class
     * removes entries.
     */
    public final Map<String, SkuDetails> skuDetailsMap;
    public BillingClient billingClient;
    /**
     * Holds one query at a time; each setupBillingClient call overwrites it before connecting.
     */
    public Runnable pendingRunnable;
    @Inject
    public Context context;

    public BillingManager2(PurchaseValidator purchaseValidator) {
        // Populates the injected context, which must be set before setupBillingClient builds a
        // client.
        EventBus.inject(this);
        this.purchaseValidator = purchaseValidator;
        skuDetailsMap = new HashMap<>();
    }

    private void runPendingRunnable() {
        if (pendingRunnable != null) {
            logger.debug("Calling cached runnable");
            pendingRunnable.run();
        }
    }

    /**
     * Only purchases whose product id is already cached are filled and validated; others are
     * skipped. Example: 4990000 micros divided by 1000000 gives 4.99. A throw stops the loop, so
     * purchases after the failing one are not processed.
     */
    private void updatePurchases(List<PurchaseData> purchases, String productType, String currency) {
        try {
            for (PurchaseData purchase : purchases) {
                SkuDetails skuDetails = skuDetailsMap.get(purchase.getProductId());
                if (skuDetails != null) {
                    long priceMicros = skuDetails.getPriceAmountMicros();
                    BigDecimal amount = new BigDecimal(priceMicros).divide(MICROS_PER_UNIT);
                    purchase.withPrice(amount.floatValue())
                            .withProductTitle(skuDetails.getTitle())
                            .withPriceCurrency(skuDetails.getPriceCurrencyCode())
                            .withProductType(BillingClient.SkuType.SUBS.equalsIgnoreCase(productType)
                                    ? PurchaseData.ProductType.SUBSCRIPTION
                                    : PurchaseData.ProductType.ITEM);
                    purchaseValidator.onPurchaseValidated(purchase, productType, currency);
                }
            }
        } catch (Throwable e) {
            logger.debug("Error while updating purchases with product details.");
            logger.error(e);
        }
    }

    /**
     * With forced true, or no client yet, a new client is built and the runnable waits for setup;
     * otherwise the runnable runs immediately on the existing client.
     */
    private void setupBillingClient(boolean forced, Runnable runnable) {
        logger.debug("Setup billing thread, forced: " + forced);
        pendingRunnable = runnable;
        if (billingClient == null || forced) {
            try {
                // Looper.prepare throws if the thread already has a Looper, hence the check.
                if (Looper.myLooper() == null) {
                    Looper.prepare();
                }
                billingClient = BillingClient
                        .newBuilder(context)
                        .setListener(new PurchaseUpdateListener())
                        .build();
                billingClient.startConnection(new BillingSetupListener() {
                    @Override
                    public void onSetupFinished(BillingStatus status) {
                        logger.debug("Billing client setup finished, response: " + status);
                        // Runs whatever pendingRunnable holds when setup finishes; the status is
                        // only logged, so the query is attempted even after a failed setup.
                        runPendingRunnable();
                    }
                });
            } catch (Throwable e) {
                logger.debug("Could not start BillingClient.");
                logger.error(e);
            }
        } else {
            runPendingRunnable();
        }

    }

    @Override
    public final void updatePurchaseDetails(final List<PurchaseData> purchaseDataList, final String productType, final String currency) {
        // Collects only the ids missing from the cache; an id that appears twice in the list is
        // added twice.
        final ArrayList<String> ids = new ArrayList<>();
        for (PurchaseData purchaseData : purchaseDataList) {
            if (!skuDetailsMap.containsKey(purchaseData.getProductId())) {
                ids.add(purchaseData.getProductId());
            }
        }
        try {
            logger.debug("Getting product details of " + ids);
            // When every id is cached, purchases are filled synchronously; the other branch only
            // fills skuDetailsMap, so enrichment happens on a call whose ids are all cached.
            if (ids.isEmpty()) {
                updatePurchases(purchaseDataList, productType, currency);
            } else {
                setupBillingClient(true, new Runnable() {
                    @Override
                    public void run() {
                        try {
                            SkuDetailsParams skuDetailsParams = SkuDetailsParams.newBuilder()
                                    .setType(productType)
                                    .setSkusList(ids)
                                    .build();
                            billingClient.querySkuDetailsAsync(skuDetailsParams, new SkuDetailsListener() {
                                @Override
                                public void onResponse(BillingStatus status, List<SkuDetails> skuDetailsList) {
                                    logger.debug("Received product details, result:" + status);
                                    // A non-zero code or a null list leaves the cache unchanged.
                                    if (status._code == 0 && skuDetailsList != null) {
                                        for (SkuDetails skuDetails : skuDetailsList) {
                                            skuDetailsMap.put(skuDetails.getSku(), skuDetails);
                                        }
                                    }
                                }
                            });
                        } catch (Throwable e) {
                            logger.debug("Error while getting product details.");
                            logger.error(e);
                        }
                    }
                });
            }
        } catch (Throwable e) {
            logger.debug("Error while fetching product details.");
            logger.error(e);
        }
    }

    @Override
    public final void checkPurchaseHistory() {
        logger.debug("Checking purchase history");
        // Chains the two product types: the subscription query starts only from the in-app history
        // callback.
        setupBillingClient(false, new Runnable() {
            @Override
            public void run() {

                checkPurchaseHistoryForProductType("inapp", new Completion() {
                    @Override
                    public void onComplete() {
                        // A null completion ends the chain after subscriptions.
                        checkPurchaseHistoryForProductType("subs", null);
                    }
                });
            }
        });
    }

    private void checkPurchaseHistoryForProductType(final String productType, final Completion completion) {
        try {
            logger.debug("Reading purchase history, product type: " + productType);
            // Forced, so each product type gets a fresh client, and this runnable replaces the one
            // stored by checkPurchaseHistory.
            setupBillingClient(true, new Runnable() {
                @Override
                public void run() {
                    try {
                        logger.debug("Invoke queryPurchaseHistoryAsync method to get purchase history");
                        billingClient.queryPurchaseHistoryAsync(productType, new PurchaseHistoryListener() {
                            @Override
                            public void onHistoryLoaded(BillingStatus billingStatus, List<PurchaseRecord> purchaseRecordList) {
                                logger.debug("QueryPurchaseHistoryAsync response: " + billingStatus);
                                // History is validated only on code 0, but the completion still
                                // runs, so subscriptions are queried even after an in-app failure;
                                // an exception before the callback stops the chain.
                                if (billingStatus._code == 0) {
                                    logger.debug("purchase history response code:" + billingStatus._code + ", size: " + purchaseRecordList.size());
                                    validatePurchases(purchaseRecordList, productType);
                                }
                                if (completion != null) {
                                    completion.onComplete();
                                }
                            }
                        });
                    } catch (Throwable e) {
                        logger.debug("Error while reading purchase history.");
                        logger.error(e);
                    }
                }
            });

        } catch (Throwable e) {
            logger.debug("Error while reading purchase history.");
            logger.error(e);
        }
    }

    /**
     * Builds two parallel JSON arrays in which index i holds record i's purchase JSON and its
     * signature, e.g. ["{...}","{...}"] and ["s1","s2"], both UTF-8 encoded. An empty history
     * sends nothing.
     */
    private void validatePurchases(List<PurchaseRecord> purchaseHistoryList, String productType) {
        try {
            ArrayList<String> purchaseInfos = new ArrayList<>();
            ArrayList<String> signatures = new ArrayList<>();
            for (PurchaseRecord purchaseRecord : purchaseHistoryList) {
                purchaseInfos.add(purchaseRecord._json);
                signatures.add(purchaseRecord._signature);
            }

            if (!purchaseInfos.isEmpty() && purchaseInfos.size() == signatures.size()) {
                byte[] purchaseInfoBytes = new JSONArray(purchaseInfos).toString().getBytes("UTF-8");
                byte[] signatureBytes = new JSONArray(signatures).toString().getBytes("UTF-8");
                purchaseValidator.validatePurchases(purchaseInfoBytes, signatureBytes, productType, false);
            }
        } catch (Throwable e) {
            logger.debug("Error while validating purchases.");
            logger.error(e);
        }
    }

    @Override
    public final void release() {

    }

    /**
     * Callback used to chain one history query after another.
     */
    public interface Completion {
        void onComplete();
    }
}
