// Stand-in for Play billing's BillingResult.
package com.android.billingclient.api;

public class BillingResult {

    private final int mResponseCode;

    /**
     * No debug message, unlike the library's result.
     */
    BillingResult(int responseCode) {
        mResponseCode = responseCode;
    }

    public int getResponseCode() {
        return mResponseCode;
    }
}
