// Stand-in for Play billing's AcknowledgePurchaseResponseListener, in the two-argument form the app
// calls: the result and the acknowledged purchase token.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult, String purchaseToken);
}
