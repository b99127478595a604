// Stand-in for Google Play Billing's BillingClient, written for this project; not the real library.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class BillingClient {
    public interface BillingResponseCode { int OK = 0, USER_CANCELED = 1, SERVICE_UNAVAILABLE = 2, ITEM_NOT_OWNED = 8; }
    public interface SkuType { String INAPP = "inapp"; }

    static final String[][] CATALOGUE = {
            {"01", "Remove ads", "$2.99"}, {"02", "Mini pack", "$1.99"}, {"03", "Medium pack", "$3.99"},
            {"04", "Big pack", "$7.99"}, {"05", "Jumbo pack", "$14.99"}, {"06", "240 coins", "$0.99"},
            {"07", "760 coins", "$2.99"}, {"08", "1340 coins", "$4.99"}, {"09", "2940 coins", "$9.99"},
            {"10", "6240 coins", "$19.99"}, {"11", "13440 coins", "$39.99"}};

    private static boolean completeNext, failNextQuery;
    private final PurchasesUpdatedListener listener;
    /** The user's purchases the store holds across starts: token -> product id, "!" added once acknowledged. */
    private final SharedPreferences owned;
    private boolean ready;

    /** Test hook: the next billing flow is paid and completes. */
    public static void completeNextPurchase() {
        completeNext = true;
    }

    /** Test hook: the next product query fails (SERVICE_UNAVAILABLE). */
    public static void failNextQuery() {
        failNextQuery = true;
    }

    BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.listener = listener;
        owned = context.getSharedPreferences("play-store-purchases", Context.MODE_PRIVATE);
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(context, listener);
        }
    }

    /**
     * Connects at once and always reports OK, never calling onBillingServiceDisconnected, unlike
     * the real client, which binds to the Play Store service asynchronously.
     */
    public void startConnection(BillingClientStateListener l) {
        ready = true;
        l.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    public boolean isReady() {
        return ready;
    }

    public void endConnection() {
        ready = false;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener l) {
        List<ProductDetails> list = new ArrayList<>();
        if (failNextQuery) {
            failNextQuery = false;
            l.onProductDetailsResponse(new BillingResult(BillingResponseCode.SERVICE_UNAVAILABLE), list);
            return;
        }
        for (QueryProductDetailsParams.Product p : params.products)
            for (String[] c : CATALOGUE)
                if (c[0].equals(p.id)) list.add(new ProductDetails(c[0], c[1], c[2]));
        l.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK), list);
    }

    /**
     * Ignores the product type in params and answers synchronously with every purchase kept in
     * owned, while the real client queries the Play Store.
     */
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener l) {
        List<Purchase> list = new ArrayList<>();
        for (String token : owned.getAll().keySet()) list.add(find(token));
        l.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), list);
    }

    /**
     * Shows no purchase screen: the listener is called before this returns, with USER_CANCELED
     * unless completeNextPurchase was called, while the real client opens the Play purchase UI and
     * reports later.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!completeNext) {
            listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
        } else {
            completeNext = false;
            Purchase p = new Purchase(params.details.getProductId(), UUID.randomUUID().toString());
            owned.edit().putString(p.getPurchaseToken(), p.getProducts().get(0)).apply();
            listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), Collections.singletonList(p));
        }
        return new BillingResult(BillingResponseCode.OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener l) {
        Purchase p = find(params.token);
        if (p != null) owned.edit().putString(p.getPurchaseToken(), p.getProducts().get(0) + "!").apply();
        l.onAcknowledgePurchaseResponse(result(p));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener l) {
        Purchase p = find(params.token);
        owned.edit().remove(params.token).apply();
        l.onConsumeResponse(result(p), params.token);
    }

    private Purchase find(String token) {
        String product = owned.getString(token, null);
        if (product == null) return null;
        Purchase p = new Purchase(product.replace("!", ""), token);
        p.acknowledged = product.endsWith("!");
        return p;
    }

    private static BillingResult result(Purchase p) {
        return new BillingResult(p != null ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED);
    }
}
