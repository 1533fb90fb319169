// Stand-in for Play billing's AcknowledgePurchaseParams: the builder is the object it builds.
package com.android.billingclient.api;

public class AcknowledgePurchaseParams {

    String mPurchaseToken;

    public static AcknowledgePurchaseParams newBuilder() {
        return new AcknowledgePurchaseParams();
    }

    public AcknowledgePurchaseParams setPurchaseToken(String purchaseToken) {
        mPurchaseToken = purchaseToken;
        return this;
    }

    public AcknowledgePurchaseParams build() {
        return this;
    }
}
