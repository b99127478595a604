// Stand-in for Google Play Billing's BillingFlowParams, written for this project; not the real library.
package com.android.billingclient.api;

import java.util.List;

public final class BillingFlowParams {
    final ProductDetails details;

    private BillingFlowParams(ProductDetails details) {
        this.details = details;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private List<ProductDetailsParams> list;

        public Builder setProductDetailsParamsList(List<ProductDetailsParams> list) {
            this.list = list;
            return this;
        }

        public BillingFlowParams build() {
            // Keeps only the first entry's product details and drops the rest of the list, whereas
            // the real params carry the whole list.
            return new BillingFlowParams(list.get(0).details);
        }
    }

    public static final class ProductDetailsParams {
        final ProductDetails details;

        private ProductDetailsParams(ProductDetails details) {
            this.details = details;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private ProductDetails details;

            public Builder setProductDetails(ProductDetails details) {
                this.details = details;
                return this;
            }

            public ProductDetailsParams build() {
                return new ProductDetailsParams(details);
            }
        }
    }
}
