// Stand-in for Play billing's BillingClient. No store is reachable here: setup finishes OK, product
// details come back for each product queried, and a purchase flow answers unpaid (USER_CANCELED)
// unless a test's own call to setNextPurchaseState says the next flow pays. A paid product stays
// owned on that application, and only the tokens of PURCHASED purchases can be acknowledged.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

public class BillingClient {

    public interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
    }

    public interface ProductDetailsResponseListener {
        void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList);
    }

    private static final Map<Context, Set<String>> sOwnedProducts = new WeakHashMap<>();
    private static final Set<String> sPurchasedTokens = new HashSet<>();
    private static int sNextPurchaseState = Purchase.PurchaseState.UNSPECIFIED_STATE;

    private final Set<String> mOwnedProducts;
    private PurchasesUpdatedListener mListener;

    private BillingClient(Context context) {
        synchronized (sOwnedProducts) {
            mOwnedProducts = sOwnedProducts.computeIfAbsent(context.getApplicationContext(), app -> new HashSet<>());
        }
    }

    /** Called by tests only: the next purchase flow pays and delivers a purchase in this state. */
    public static void setNextPurchaseState(int purchaseState) {
        sNextPurchaseState = purchaseState;
    }

    /**
     * Returns the client as its own builder, where the library returns a separate
     * BillingClient.Builder.
     */
    public static BillingClient newBuilder(Context context) {
        return new BillingClient(context);
    }

    public BillingClient setListener(PurchasesUpdatedListener listener) {
        mListener = listener;
        return this;
    }

    public BillingClient enablePendingPurchases() {
        return this;
    }

    public BillingClient build() {
        return this;
    }

    public void startConnection(BillingClientStateListener listener) {
        // Answers OK at once on the calling thread; the library first connects to the store
        // service.
        listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK));
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> details = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.mProductList) {
            details.add(new ProductDetails(product.mProductId));
        }
        listener.onProductDetailsResponse(new BillingResult(BillingResponseCode.OK), details);
    }

    /**
     * The listener runs inside this call and the result is always OK, even after a cancel or
     * already-owned answer; the library reports purchases later and returns the launch outcome.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        String productId = params.mProductDetailsParamsList.get(0).mProductDetails.mProductId;
        int state = sNextPurchaseState;
        sNextPurchaseState = Purchase.PurchaseState.UNSPECIFIED_STATE;
        if (mOwnedProducts.contains(productId)) {
            mListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.ITEM_ALREADY_OWNED), null);
        } else if (state == Purchase.PurchaseState.UNSPECIFIED_STATE) {
            mListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
        } else {
            Purchase purchase = new Purchase(UUID.randomUUID().toString(), state);
            if (state == Purchase.PurchaseState.PURCHASED) {
                mOwnedProducts.add(productId);
                sPurchasedTokens.add(purchase.getPurchaseToken());
            }
            mListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), Collections.singletonList(purchase));
        }
        return new BillingResult(BillingResponseCode.OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        boolean issued = sPurchasedTokens.contains(params.mPurchaseToken);
        listener.onAcknowledgePurchaseResponse(new BillingResult(issued ? BillingResponseCode.OK : BillingResponseCode.ERROR), params.mPurchaseToken);
    }
}
