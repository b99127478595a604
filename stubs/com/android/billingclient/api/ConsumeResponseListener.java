// Stand-in for Google Play Billing's ConsumeResponseListener, written for this project; not the real library.
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
