/*
 * Adds in-app purchases to the ad base through the Play Billing client. When the IAP_ENABLE
 * resource is true, onCreate builds a BillingClient and a StoreBridge. Once the connection is set
 * up, it syncs owned purchases and fetches the ad-removal price. StoreBridge serves the shop list:
 * attaching a listener starts the product query, and choosing an item launches the purchase flow,
 * whose result arrives in onPurchasesUpdated. handlePurchase acknowledges the ad-removal product
 * and consumes every other product, then recordPurchase switches interstitials off, saves the flag
 * and logs analytics.
 */
package com.rendanix.game.studio.cross.words.puzzle.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.rendanix.game.studio.cross.words.puzzle.R;
import com.rendanix.game.studio.cross.words.puzzle.model.PuzzleStore;
import com.rendanix.game.studio.cross.words.puzzle.services.Analytics;
import com.rendanix.game.studio.cross.words.puzzle.shop.item.ItemListener;
import com.rendanix.game.studio.cross.words.puzzle.shop.item.ItemView;
import com.rendanix.game.studio.cross.words.puzzle.shop.item.TextEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Activity that sells in-app products through Google Play Billing
 */
public class BillingActivity extends AdsActivity implements PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * Both this and billingClient stay null when IAP_ENABLE is false.
     */
    protected StoreBridge purchaseBridge;
    private BillingClient billingClient;
    /**
     * Filled by onSkuDetailsLoaded and searched by launchBillingFlow to find the product being
     * bought.
     */
    private List<ProductDetails> skuDetails;

    /**
     * Acknowledge and consume results are not inspected; the purchase is recorded by
     * handlePurchase right after the request is sent.
     */
    com.android.billingclient.api.AcknowledgePurchaseResponseListener acknowledgeListener = new com.android.billingclient.api.AcknowledgePurchaseResponseListener() {
        @Override
        public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        }
    };

    ConsumeResponseListener consumeListener = new ConsumeResponseListener() {
        @Override
        public void onConsumeResponse(BillingResult billingResult, String purchaseInfo) {
        }
    };

    /**
     * Receives the full shop query. A null list is reported as error code -100, and any non-OK
     * response is reported with its own code.
     */
    ProductDetailsResponseListener skuDetailsListener = new ProductDetailsResponseListener() {
        @Override
        public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> skuDetails) {

            if (skuDetails == null) {
                purchaseBridge.showQueryError(-100);
                return;
            }

            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                purchaseBridge.onSkuDetailsLoaded(skuDetails);
            } else {
                purchaseBridge.showQueryError(billingResult.getResponseCode());
            }
        }
    };

    @Override
    public void onBillingServiceDisconnected() {
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult,
                  List<Purchase> purchases) {

        // A successful update with a list grants the purchases. A user cancel is silent. Every
        // other code, including OK with a null list, goes to showPurchaseError.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            handlePurchases(purchases);
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // user canceled payment
        } else {
            purchaseBridge.showPurchaseError(billingResult.getResponseCode());
        }
    }

    /**
     * Fetches only the ad-removal product so its price is ready for getLabel before the shop list
     * loads. A null result sets the price to empty, and if the product is absent the price is left
     * unchanged.
     */
    private void queryBlockAdsDetails() {

        // Set what  in-app products are available for sale.
        List<QueryProductDetailsParams.Product> skuList = new ArrayList<>();
        skuList.add(QueryProductDetailsParams.Product.newBuilder()
                .setProductId(getString(R.string.IAP_block_ads))
                .setProductType(BillingClient.SkuType.INAPP).build());

        QueryProductDetailsParams.Builder params =
                QueryProductDetailsParams.newBuilder();
        params.setProductList(skuList).build();
        billingClient.queryProductDetailsAsync(params.build(),
                new ProductDetailsResponseListener() {
                    @Override
                    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> skuDetailsList) {

                        if (skuDetailsList == null) {
                            purchaseBridge.blockAdsPrice = "";
                        } else {
                            for (ProductDetails entry : skuDetailsList) {
                                if (entry.getProductId().equals(getString(R.string.IAP_block_ads))) {
                                    // Products are queried as one-time (INAPP), so the price comes
                                    // from the one-time offer details.
                                    purchaseBridge.blockAdsPrice = entry.getOneTimePurchaseOfferDetails().getFormattedPrice();
                                    break;
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Builds the eleven product ids of the shop list: ad removal, four packs and six coin amounts,
     * each queried as a one-time product.
     */
    private void querySkuDetails() {

        // Set what  in-app products are available for sale.
        List<String> skuList = new ArrayList<>();

        skuList.add(getString(R.string.IAP_block_ads));
        skuList.add(getString(R.string.IAP_pack_jumb));
        skuList.add(getString(R.string.IAP_pack_big));
        skuList.add(getString(R.string.IAP_pack_med));
        skuList.add(getString(R.string.IAP_pack_min));

        skuList.add(getString(R.string.IAP_coin_13440));
        skuList.add(getString(R.string.IAP_coin_6240));
        skuList.add(getString(R.string.IAP_coin_2940));
        skuList.add(getString(R.string.IAP_coin_1340));
        skuList.add(getString(R.string.IAP_coin_760));
        skuList.add(getString(R.string.IAP_coin_240));

        List<QueryProductDetailsParams.Product> products = new ArrayList<>();

        for (String id : skuList) {
            products.add(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(id)
                    .setProductType(BillingClient.SkuType.INAPP).build());
        }

        QueryProductDetailsParams params =
                QueryProductDetailsParams.newBuilder().setProductList(products).build();

        billingClient.queryProductDetailsAsync(params, skuDetailsListener);
    }

    /**
     * Only PURCHASED purchases are granted; pending ones are ignored. Only the first product id of
     * a purchase is checked.
     */
    void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

            if (!purchase.isAcknowledged()) {

                // Ad removal is acknowledged so it stays owned. Other products are consumed so
                // they can be bought again.
                if (purchase.getProducts().get(0).equals(getString(R.string.IAP_block_ads))) {
                    // acknowledge purchase
                    com.android.billingclient.api.AcknowledgePurchaseParams acknowledgePurchaseParams =
                            com.android.billingclient.api.AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purchase.getPurchaseToken())
                                    .build();
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgeListener);
                } else {
                    // consume purchase
                    ConsumeParams consumeParams = ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
                    billingClient.consumeAsync(consumeParams, consumeListener);
                }

                // record
                purchaseBridge.recordPurchase(purchase.getProducts().get(0), true);

            } else {

                // An already acknowledged ad removal, seen during the startup sync, is restored
                // without analytics. Consumed products are not restored here.
                if (purchase.getProducts().get(0).equals(getString(R.string.IAP_block_ads))) {
                    // acknowledged
                    purchaseBridge.recordPurchase(purchase.getProducts().get(0), false);
                }
            }
        }
    }

    void handlePurchases(List<Purchase> purchases) {

        // Filters by state before handlePurchase, which checks it again.
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                handlePurchase(purchase);
            }
        }
    }

    void queryPurchases() {

        // Billing is off when the client is null, so there is nothing to sync.
        if (billingClient == null) {
            return;
        }

        // first sync with api
        billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.SkuType.INAPP).build(),
                new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchasesList) {
                        // sync done
                        if (purchasesList != null) {
                            handlePurchases(purchasesList);
                        }
                    }
                });
    }

    /**
     * Buys the first loaded product whose id equals name; an unknown id does nothing. The outcome
     * is delivered to onPurchasesUpdated.
     */
    public void launchBillingFlow(String name) {
        if (billingClient == null) {
            return;
        }

        for (ProductDetails entry : skuDetails) {
            if (entry.getProductId().equals(name)) {

                List<BillingFlowParams.ProductDetailsParams> list = new ArrayList<>();
                BillingFlowParams.ProductDetailsParams prod =
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(entry).build();
                list.add(prod);
                BillingFlowParams.Builder builder =
                        BillingFlowParams.newBuilder().setProductDetailsParamsList(list);

                BillingFlowParams billingFlowParams = builder.build();
                billingClient.launchBillingFlow(this, billingFlowParams);

                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first, so AdsActivity has already set interstitialEnabled from the
        // saved preference before any purchase can clear it.
        super.onCreate(savedInstanceState);

        if (getResources().getBoolean(R.bool.IAP_ENABLE)) {

            purchaseBridge = new StoreBridge();

            billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
            // The connection is asynchronous; the queries start only in onBillingSetupFinished.
            billingClient.startConnection(this);
        }
    }

    @Override
    protected void onDestroy() {
        // The connection is ended and the field cleared only when the client reports it is ready.
        if (billingClient != null && billingClient.isReady()) {
            billingClient.endConnection();
            billingClient = null;
        }

        super.onDestroy();
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // On any non-OK setup result, neither purchases nor the ad-removal price are queried, and
        // the label keeps its empty default.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            queryPurchases();
            queryBlockAdsDetails();
        }
    }

    /**
     * Adapter between the shop list (ItemView/ItemListener) and the billing calls. Its methods are
     * reused as triggers: setListener loads the list and setLabel starts a purchase.
     */
    class StoreBridge implements ItemView {

        private ItemListener view;
        public boolean blockAdsPurchased;
        /**
         * Empty until queryBlockAdsDetails fills it.
         */
        private String blockAdsPrice = "";

        @Override
        public String getLabel() {
            return blockAdsPrice;
        }

        @Override
        public boolean isVisible() {
            // Uses the same resource that decided whether billing was created at all.
            return getResources().getBoolean(R.bool.IAP_ENABLE);
        }

        @Override
        public void setListener(ItemListener view) {
            // list can be loaded
            this.view = view;
            querySkuDetails();
        }

        @Override
        public void setLabel(String name) {
            // item was selected
            launchBillingFlow(name);
        }

        @Override
        public boolean isSelected() {
            return blockAdsPurchased;
        }

        void recordPurchase(String name, boolean analytics) {

            // Ad removal switches interstitials off at once, for new and restored purchases alike.
            if (name.equals(getString(R.string.IAP_block_ads))) {
                blockAdsPurchased = true;
                interstitialEnabled = false;
            }

            // The preference is written only for a new purchase while a shop view is attached; a
            // restored purchase changes in-memory state only.
            if (analytics && view != null) {
                view.onCommand(name);

                if (name.equals(getString(R.string.IAP_block_ads))) {
                    // persist ads purchase for future use
                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(
                            BillingActivity.this);
                    preferences.edit().putBoolean(removeAdsPurchasedKey, true).apply();
                }
            }

            // record purchase event
            if (analytics) {
                // Logged together with the player's last incomplete level.
                Analytics.logPurchase(name, PuzzleStore.getLastIncompleteLevel());
            }
        }

        /**
         * Query errors reach the view through onSelected: -100 for a null list from the shop
         * query, -1 from onSkuDetailsLoaded, otherwise the billing response code.
         */
        void showQueryError(int errorCode) {
            view.onSelected(errorCode);
        }

        /**
         * Purchase errors reach the view through onScroll with the billing response code.
         */
        void showPurchaseError(int errorCode) {
            view.onScroll(errorCode);
        }

        void onSkuDetailsLoaded(List<ProductDetails> skuDetailsList) {

            if (skuDetailsList == null) {
                view.onSelected(-1);
                return;
            }

            // Stored before the reverse below. Collections.reverse changes the same list in place,
            // so the stored list is reversed too; launchBillingFlow searches by id, so order does
            // not matter there.
            skuDetails = skuDetailsList;

            List<TextEntry> list = new ArrayList<>();

            // Reverses the order in which rows are shown: products returned as [a, b, c] are
            // listed as [c, b, a].
            Collections.reverse(skuDetailsList);

            for (ProductDetails skuDetails : skuDetailsList) {
                // Each row carries the product id, its formatted one-time price and its title.
                TextEntry details = new TextEntry(skuDetails.getProductId(),
                        skuDetails.getOneTimePurchaseOfferDetails().getFormattedPrice(), skuDetails.getTitle());
                list.add(details);
            }

            view.onItemsLoaded(list);
        }
    }
}
