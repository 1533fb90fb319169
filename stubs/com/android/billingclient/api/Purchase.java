// Stand-in for Play billing's Purchase.
package com.android.billingclient.api;

public class Purchase {

    public interface PurchaseState {
        int UNSPECIFIED_STATE = 0;
        int PURCHASED = 1;
        int PENDING = 2;
    }

    private final String mPurchaseToken;
    private final int mPurchaseState;

    /**
     * Made from a token and a state, where the library parses purchase JSON.
     */
    Purchase(String purchaseToken, int purchaseState) {
        mPurchaseToken = purchaseToken;
        mPurchaseState = purchaseState;
    }

    public String getPurchaseToken() {
        return mPurchaseToken;
    }

    public int getPurchaseState() {
        return mPurchaseState;
    }
}
