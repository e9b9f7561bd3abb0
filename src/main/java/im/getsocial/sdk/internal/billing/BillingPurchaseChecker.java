/*
 * Reads the Play Store purchase history for one-time items and subscriptions over the bound
 * billing service and passes each purchase's product id and token to the PurchaseTracker for
 * validation. checkPurchaseHistory binds the service, or reuses an existing binding, and then
 * reads "inapp" history followed by "subs" history on a new thread. The checking flag keeps runs
 * from overlapping. updatePurchaseDetails later requests SKU details only for ids missing from the
 * productDetails cache, prices each purchase from that cache and reports it through
 * onPurchaseValidated. serviceBound, billingService, checking and productDetails are plain fields
 * shared by the service callback and the worker thread.
 */
package im.getsocial.sdk.internal.billing;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;

import im.getsocial.sdk.iap.PurchaseData;
import im.getsocial.sdk.internal.c.bootstrap.Inject;
import im.getsocial.sdk.internal.c.bootstrap.EventBus;
import im.getsocial.sdk.internal.c.d.Logger;
import im.getsocial.sdk.internal.c.d.LoggerFactory;
import im.getsocial.sdk.internal.core.PurchaseTracker;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BillingPurchaseChecker implements BillingManager {

    public static final Logger logger = LoggerFactory.getLogger(BillingPurchaseChecker.class);
    /**
     * Divisor from price_amount_micros to a currency amount, e.g. 1990000 / 1000000 = 1.99.
     */
    public static final BigDecimal MICROS = new BigDecimal(1000000);

    public final PurchaseTracker listener;
    /**
     * SKU detail JSON keyed by productId; entries are added by cacheProductDetails and never
     * removed here, so known ids are not requested again.
     */
    public final Map<String, JSONObject> productDetails;

    /**
     * Set by EventBus.inject in the constructor; used to bind the service and to read the package
     * name.
     */
    @Inject
    public Context context;

    /**
     * True from onServiceConnected until onServiceDisconnected; while true, checkPurchaseHistory
     * skips binding.
     */
    public boolean serviceBound;
    public IInAppBillingService billingService;
    /**
     * Set when a check starts; cleared on disconnect or after both history reads finish.
     */
    public boolean checking;

    public BillingPurchaseChecker(PurchaseTracker listener) {
        EventBus.inject(this);
        this.listener = listener;
        this.productDetails = new HashMap<>();
    }

    @Override
    public final void release() {
    }

    @Override
    public final void checkPurchaseHistory() {
        // A call made while a check is running returns at once instead of starting a second check.
        if (checking) {
            //purchase check is in progress
            return;
        }
        checking = true;
        logger.debug("Checking purchase history");
        final ConnectionListener connectionListener = new ConnectionListener() {
            @Override
            public void onDisconnected() {
                logger.debug("Could not connect to billing service");
                checking = false;
            }

            @Override
            public void onConnected() {
                // Both history reads are blocking service calls, so they run on their own thread
                // rather than on the connection callback.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Each read catches its own errors, so a failed "inapp" read still lets
                        // "subs" be read.
                        readPurchaseHistory(BillingPurchaseChecker.this, "inapp");
                        readPurchaseHistory(BillingPurchaseChecker.this, "subs");

                        checking = false;
                    }
                }).start();
            }
        };

        // With a live binding, the stored billingService is reused and no new bind is made.
        if (serviceBound) {
            connectionListener.onConnected();
        } else {
            final ServiceConnection connection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName className, IBinder iBinder) {
                    try {
                        logger.debug("Billing service connected");
                        // Both fields are set before onConnected so the worker thread sees the
                        // service.
                        BillingPurchaseChecker.this.serviceBound = true;
                        BillingPurchaseChecker.this.billingService = IInAppBillingService.Stub.asInterface(iBinder);
                        connectionListener.onConnected();
                    } catch (Throwable t) {
                        logger.error(t);
                    }
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    logger.debug("Billing service disconnected");
                    // Clearing the flag makes the next check bind again; onDisconnected also
                    // clears checking.
                    BillingPurchaseChecker.this.serviceBound = false;
                    connectionListener.onDisconnected();
                }
            };

            // The explicit package restricts the bind to the Play Store; BIND_AUTO_CREATE starts
            // the service if it is not running.
            final Intent billingService = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            billingService.setPackage("com.android.vending");
            context.bindService(billingService, connection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Requests history with API version 6 and a null continuation token, so only the first page
     * the service returns is processed.
     */
    public static void readPurchaseHistory(BillingPurchaseChecker billingPurchaseChecker, String productType) {
        logger.debug("Reading purchase history, product type: " + productType);
        try {
            Bundle
                    purchaseHistory =
                    billingPurchaseChecker.billingService.getPurchaseHistory(6, billingPurchaseChecker.context.getPackageName(), productType, null, Bundle.EMPTY);
            // A response code of 0 means success; any other code is skipped without logging.
            if (purchaseHistory.getInt("RESPONSE_CODE") == 0) {
                billingPurchaseChecker.processPurchases(purchaseHistory.getStringArrayList("INAPP_PURCHASE_DATA_LIST"), productType);
            }
        } catch (Throwable e) {
            logger.debug("Error while getting purchase history: " + e);
            logger.error(e);
        }
    }

    /**
     * Later JSON with the same productId replaces the earlier entry; a malformed string throws and
     * stops the loop.
     */
    private void cacheProductDetails(List<String> details) throws JSONException {
        if (details == null) {
            return;
        }

        for (String detailsJson : details) {
            final JSONObject detailsObject = new JSONObject(detailsJson);
            productDetails.put((String) detailsObject.get("productId"), detailsObject);
        }
    }

    /**
     * Purchases are reported even when the detail request fails, as long as their details were
     * already cached; purchases with no cached details are not reported.
     */
    private void fetchProductDetails(List<String> productIds, List<PurchaseData> purchases, String productType, String purchaseToken) {
        try {
            final Bundle carrierConfig = new Bundle();
            // putStringArrayList needs an ArrayList, hence the copy.
            carrierConfig.putStringArrayList("ITEM_ID_LIST", new ArrayList<>(productIds));

            final Bundle details = billingService.getSkuDetails(3, context.getPackageName(), productType, carrierConfig);
            final int responseCode = details.getInt("RESPONSE_CODE");
            logger.debug("Getting product details response: " + responseCode);

            if (responseCode == 0) {
                cacheProductDetails(details.getStringArrayList("DETAILS_LIST"));
            }

            for (PurchaseData purchaseData : purchases) {
                final JSONObject productDetail = productDetails.get(purchaseData.getProductId());
                if (productDetail != null) {
                    final String currencyCode = (String) productDetail.opt("price_currency_code");
                    final String productTitle = (String) productDetail.opt("title");

                    final Number priceMicros = (Number) productDetail.opt("price_amount_micros");
                    float priceAmount = 0f;
                    if (priceMicros != null) {
                        // Division by 10^6 always terminates, so the exact BigDecimal divide
                        // cannot throw; the price stays 0 when micros are absent.
                        priceAmount = new BigDecimal(priceMicros.longValue()).divide(MICROS).floatValue();
                    }

                    // A productType of "subs" in any case maps to SUBSCRIPTION, anything else to
                    // ITEM; every purchase in the list gets the same purchaseToken.
                    final PurchaseData impl = purchaseData.withPrice(priceAmount).withProductTitle(productTitle).withPriceCurrency(currencyCode)
                        .withProductType(("subs".equalsIgnoreCase(productType) ? PurchaseData.ProductType.SUBSCRIPTION : PurchaseData.ProductType.ITEM));
                    listener.onPurchaseValidated(impl, productType, purchaseToken);
                }
            }
        } catch (Throwable e) {
            logger.debug("Error while getting product details: " + e.getMessage());
            logger.error(e);
        }
    }

    @Override
    public final void updatePurchaseDetails(List<PurchaseData> purchases, String productType, String purchaseToken) {
        // Only products without cached details are requested from the billing service
        final List<String> missingProductIds = new ArrayList<>();
        // A productId that repeats in purchases is added to the request once per occurrence.
        for (PurchaseData purchaseData : purchases) {
            if (!productDetails.containsKey(purchaseData.getProductId())) {
                missingProductIds.add(purchaseData.getProductId());
            }
        }
        fetchProductDetails(missingProductIds, purchases, productType, purchaseToken);
    }

    /**
     * Sends the UTF-8 bytes of each purchase's productId and purchaseToken to validatePurchases
     * with the flag true; a missing field is null, getBytes then throws, and readPurchaseHistory
     * catches it.
     */
    private void processPurchases(List<String> history, String productType) throws JSONException, UnsupportedEncodingException {
        if (history == null) {
            return;
        }

        for (String purchase : history) {
            final JSONObject purchaseJson = new JSONObject(purchase);
            final String productId = (String) purchaseJson.opt("productId");
            final String purchaseToken = (String) purchaseJson.opt("purchaseToken");

            final byte[] productBytes = productId.getBytes("UTF-8");
            final byte[] transactionBytes = purchaseToken.getBytes("UTF-8");

            listener.validatePurchases(productBytes, transactionBytes, productType, true);
        }
    }

    /**
     * Lets checkPurchaseHistory run the same code for a fresh bind and for a reused binding.
     */
    public interface ConnectionListener {
        void onConnected();
        void onDisconnected();
    }

}
