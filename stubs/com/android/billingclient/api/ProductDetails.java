// Stand-in for Play billing's ProductDetails.
package com.android.billingclient.api;

public class ProductDetails {

    final String mProductId;

    ProductDetails(String productId) {
        mProductId = productId;
    }
}
