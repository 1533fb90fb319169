/*
 * Launches EnterActivity under chosen consent and purchase states and reads the result from the
 * views and from the ads flag in MyPref. Consent is set on ConsentInformation before launch, and
 * purchase state through BillingClient.setNextPurchaseState before the remove-ads click.
 * BillingClient keeps owned products per application in static fields, so a purchase still counts
 * in a later launch within the same test.
 */
package com.norrerex.dailyprayer.main.enter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.AdView;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.tozer.devotionals.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Consent check, banner and remove-ads purchase on the launch screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private final SharedPreferences preferences = RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", 0);
    private final ConsentInformation consent = UserMessagingPlatform.getConsentInformation(RuntimeEnvironment.getApplication());

    private static EnterActivity launch() {
        return Robolectric.buildActivity(EnterActivity.class).setup().get();
    }

    /**
     * Needs the container and the placeholder both shown and an AdView as the first child; an
     * empty container gives null there, which fails instanceof.
     */
    private static boolean bannerShown(EnterActivity activity) {
        View container = activity.findViewById(R.id.ad_container);
        return container.isShown() && activity.findViewById(R.id.ad_placeholder).isShown()
                && ((ViewGroup) container).getChildAt(0) instanceof AdView;
    }

    private static void clickRemoveAds(EnterActivity activity) {
        activity.findViewById(R.id.remove_ads_button).performClick();
    }

    @Test
    public void consentUpdateFailureStillShowsBanner() {
        assertTrue(bannerShown(launch()));
    }

    @Test
    public void requiredConsentShowsFormThenBanner() {
        // REQUIRED with true: the launch must leave the status OBTAINED and show exactly one
        // banner.
        consent.setConsentState(ConsentInformation.ConsentStatus.REQUIRED, true);
        EnterActivity activity = launch();
        assertEquals(ConsentInformation.ConsentStatus.OBTAINED, consent.getConsentStatus());
        assertTrue(bannerShown(activity));
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.ad_container)).getChildCount());
    }

    @Test
    public void notRequiredConsentShowsBanner() {
        consent.setConsentState(ConsentInformation.ConsentStatus.NOT_REQUIRED, true);
        assertTrue(bannerShown(launch()));
    }

    @Test
    public void noConsentFormNoBanner() {
        // Same status as the test above but with false as the second argument: no placeholder and
        // no AdView.
        consent.setConsentState(ConsentInformation.ConsentStatus.NOT_REQUIRED, false);
        EnterActivity activity = launch();
        assertFalse(activity.findViewById(R.id.ad_placeholder).isShown());
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.ad_container)).getChildCount());
    }

    @Test
    public void unpaidPurchaseKeepsAds() {
        EnterActivity activity = launch();
        // No purchase state is set, so BillingClient answers USER_CANCELED; the banner stays and
        // no ads key is written.
        clickRemoveAds(activity);
        assertTrue(bannerShown(activity));
        assertFalse(preferences.contains("ads"));
    }

    @Test
    public void pendingPurchaseIsNotAcknowledged() {
        EnterActivity activity = launch();
        // Set right before the click, because BillingClient reads and clears it in the next
        // launchBillingFlow; a PENDING purchase arrives with OK but its token is not recorded.
        BillingClient.setNextPurchaseState(Purchase.PurchaseState.PENDING);
        clickRemoveAds(activity);
        assertTrue(bannerShown(activity));
        assertFalse(preferences.contains("ads"));
    }

    @Test
    public void paidPurchaseRemovesAdsAndOwnedProductStaysAdFree() {
        EnterActivity activity = launch();
        // PURCHASED marks the product owned for this application and records its token, so
        // acknowledging answers OK.
        BillingClient.setNextPurchaseState(Purchase.PurchaseState.PURCHASED);
        clickRemoveAds(activity);
        assertFalse(activity.findViewById(R.id.ad_container).isShown());
        assertFalse(activity.findViewById(R.id.ad_placeholder).isShown());
        // getBoolean defaults to true, so this passes only if false was stored.
        assertFalse(preferences.getBoolean("ads", true));
        // A new launch reads the stored false and keeps the container hidden.
        assertFalse(launch().findViewById(R.id.ad_container).isShown());

        // The app's data is cleared, the purchase stays: buying again answers ITEM_ALREADY_OWNED.
        preferences.edit().clear().commit();
        activity = launch();
        assertTrue(bannerShown(activity));
        // The product is still owned in this application, so BillingClient answers
        // ITEM_ALREADY_OWNED with no purchases, and the screen must still drop the banner and
        // store false.
        clickRemoveAds(activity);
        assertFalse(bannerShown(activity));
        assertFalse(preferences.getBoolean("ads", true));
    }
}
