// Stand-in for Google Play Billing's BillingClient, written for this project; not the real library.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {
    public interface BillingResponseCode { int OK = 0, USER_CANCELED = 1, ITEM_NOT_OWNED = 8; }
    public interface SkuType { String INAPP = "inapp"; }

    static final String[][] CATALOGUE = {
            {"01", "Remove ads", "$2.99"}, {"02", "Mini pack", "$1.99"}, {"03", "Medium pack", "$3.99"},
            {"04", "Big pack", "$7.99"}, {"05", "Jumbo pack", "$14.99"}, {"06", "240 coins", "$0.99"},
            {"07", "760 coins", "$2.99"}, {"08", "1340 coins", "$4.99"}, {"09", "2940 coins", "$9.99"},
            {"10", "6240 coins", "$19.99"}, {"11", "13440 coins", "$39.99"}};

    private static boolean completeNext;
    private final PurchasesUpdatedListener listener;
    private final List<Purchase> owned = new ArrayList<>();
    private boolean ready;
    private int tokens;

    /** Test hook: the next billing flow is paid and completes. */
    public static void completeNextPurchase() {
        completeNext = true;
    }

    BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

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
        for (QueryProductDetailsParams.Product p : params.products)
            for (String[] c : CATALOGUE)
                if (c[0].equals(p.id)) list.add(new ProductDetails(c[0], c[1], c[2]));
        l.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK), list);
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener l) {
        l.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), new ArrayList<>(owned));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!completeNext) {
            listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
        } else {
            completeNext = false;
            Purchase p = new Purchase(params.details.getProductId(), "token-" + ++tokens);
            owned.add(p);
            listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), Collections.singletonList(p));
        }
        return new BillingResult(BillingResponseCode.OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener l) {
        Purchase p = find(params.token);
        if (p != null) p.acknowledged = true;
        l.onAcknowledgePurchaseResponse(result(p));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener l) {
        Purchase p = find(params.token);
        owned.remove(p);
        l.onConsumeResponse(result(p), params.token);
    }

    private Purchase find(String token) {
        for (Purchase p : owned) if (p.getPurchaseToken().equals(token)) return p;
        return null;
    }

    private static BillingResult result(Purchase p) {
        return new BillingResult(p != null ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED);
    }
}
