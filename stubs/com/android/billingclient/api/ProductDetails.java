// Stand-in for Google Play Billing's ProductDetails, written for this project; not the real library.
package com.android.billingclient.api;

public final class ProductDetails {
    private final String id, title;
    private final OneTimePurchaseOfferDetails offer;

    ProductDetails(String id, String title, String price) {
        this.id = id;
        this.title = title;
        offer = new OneTimePurchaseOfferDetails(price);
    }

    public String getProductId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Never null in this stub, unlike Play Billing, which gives null for subscriptions.
     */
    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return offer;
    }

    public static final class OneTimePurchaseOfferDetails {
        private final String price;

        OneTimePurchaseOfferDetails(String price) {
            this.price = price;
        }

        public String getFormattedPrice() {
            return price;
        }
    }
}
