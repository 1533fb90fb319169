/*
 * Entry screen that sends any saved push token, wires navigation and sharing, sells a one-time
 * product that removes ads, and runs the ad consent flow before creating a banner. onCreate starts
 * two independent async chains: billing connects and queries the product so onPurchase can launch
 * the purchase, while consent info updates, a form is loaded and shown when required, and the
 * banner is built once consent is obtained or not required, or when the consent check or form
 * fails. The "ads" flag in the MyPref preferences decides whether a banner is requested; an
 * acknowledged or already-owned purchase writes it false and hides the ad views.
 */
package com.norrerex.dailyprayer.main.enter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.norrerex.dailyprayer.main.alarm.AlarmActivity;
import com.norrerex.dailyprayer.main.categorieslist.HomeActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.google.common.collect.ImmutableList;
import com.tozer.devotionals.R;

import databinding.ActivityEnterBinding;

import factory.ViewModelFactory;

import handlers.EnterClickHandler;

import java.util.List;

import viewmodel.EnterViewModel;

public class EnterActivity extends AppCompatActivity {

    private ActivityEnterBinding binding;
    private EnterViewModel viewModel;
    private SharedPreferences preferences;
    private AdView adView;
    private BillingClient billingClient;
    /**
     * Last product returned by the details query; stays null until billing setup and the query
     * succeed, and onPurchase does nothing while it is null.
     */
    private ProductDetails productDetails;

    static {
        // Runs once at class load, before any instance exists, so AppCompat can inflate vector
        // drawables referenced from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Field initializers run before onCreate, so this listener exists when the billing client is
     * built with it; each purchase result is routed to onPurchasesUpdated.
     */
    private PurchasesUpdatedListener purchaseListener = (dr, purchases) -> {
        onPurchasesUpdated(dr, purchases);
    };

    private ConsentInformation consentInformation;

    private ConsentForm consentForm;

    private void onConsentInfoUpdated() {
        // If no form is available, nothing further runs on this path, so no banner is set up.
        if (consentInformation.isConsentFormAvailable()) {
            requestConsentForm();
        }
    }

    /**
     * Even when the consent check or the form fails, ads are initialized and the banner is added.
     */
    private void onConsentInfoUpdateFailed(FormError formError) {
        // The listener is empty and initialization is not awaited; the banner is created and
        // loaded right after the initialize call.
        OnInitializationCompleteListener initializationListener = new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        };
        MobileAds.initialize(this, initializationListener);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_id));
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        // The AdView is added to the container whether or not ads are enabled; the else branch
        // only hides the container.
        binding.adContainer.addView(adView);

        // Defaults to true, so ads are requested until a purchase writes false under this key; the
        // placeholder is shown alongside the loading ad.
        if (preferences.getBoolean("ads", true)) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            binding.adPlaceholder.setVisibility(View.VISIBLE);
        } else {
            binding.adContainer.setVisibility(View.GONE);
            binding.adPlaceholder.setVisibility(View.GONE);
        }
    }

    public void requestConsentForm() {
        // Loads a consent form. Must be called on the main thread.
        UserMessagingPlatform.loadConsentForm(this, (ConsentForm loadedForm) -> {
            onConsentFormLoaded(loadedForm);
        }, (FormError formError) -> {
            onConsentFormError(formError);
        });
    }

    private void onConsentFormError(FormError formError) {
        onConsentInfoUpdateFailed(formError);
    }

    private void onConsentFormLoaded(ConsentForm loadedForm) {
        consentForm = loadedForm;

        // A REQUIRED status shows the form and continues in onConsentFormDismissed when it closes.
        if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
            consentForm.show(this, (FormError formError) -> {
                onConsentFormDismissed(formError);
            });
        } else if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.NOT_REQUIRED || consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED) {
            OnInitializationCompleteListener initializationListener = new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {

                }
            };
            MobileAds.initialize(this, initializationListener);
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.banner_id));
            AdSize adSize = getAdSize();
            adView.setAdSize(adSize);
            binding.adContainer.addView(adView);

            if (preferences.getBoolean("ads", true)) {
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                binding.adPlaceholder.setVisibility(View.VISIBLE);
            } else {
                binding.adContainer.setVisibility(View.GONE);
                binding.adPlaceholder.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Ads are set up only if consent was obtained. Otherwise the form is requested again.
     */
    private void onConsentFormDismissed(FormError formError) {
        if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED) {
            OnInitializationCompleteListener initializationListener = new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {

                }
            };
            MobileAds.initialize(this, initializationListener);
            adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.banner_id));
            AdSize adSize = getAdSize();
            adView.setAdSize(adSize);
            binding.adContainer.addView(adView);

            if (preferences.getBoolean("ads", true)) {
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                binding.adPlaceholder.setVisibility(View.VISIBLE);
            } else {
                binding.adContainer.setVisibility(View.GONE);
                binding.adPlaceholder.setVisibility(View.GONE);
            }
        } else {
            requestConsentForm();
        }
    }

    /**
     * Only an OK result with a non-null list has purchases to process, each passed to
     * handlePurchase; any other result, such as a cancel, is checked for ITEM_ALREADY_OWNED.
     */
    private void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Handle purchases updates
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else {
            hideAdsIfOwned(billingResult);
        }
    }

    private void handlePurchase(Purchase purchase) {
        // Pending and unspecified purchases are skipped, so ads stay until a purchase arrives in
        // the PURCHASED state.
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            return;
        }

        // Acknowledge the purchase
        AcknowledgePurchaseParams acknowledge = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
        // Google Play refunds purchases that are never acknowledged, so the token is acknowledged
        // first and the ad-free state is stored only in onAcknowledged.
        AcknowledgePurchaseResponseListener acknil = (ry, ta) -> {
            onAcknowledged(ry, ta);
        };

        billingClient.acknowledgePurchase(acknowledge, acknil);
    }

    /**
     * Only a successful acknowledgement turns ads off; other codes leave the flag and the views
     * unchanged.
     */
    private void onAcknowledged(BillingResult ry, String ta) {
        // Handle the acknowledgement
        if (ry.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // Same MyPref store as the preferences field; apply updates memory at once and writes
            // to disk in the background, so later getBoolean("ads") calls see false.
            SharedPreferences beforePreferences = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
            SharedPreferences.Editor editor = beforePreferences.edit();
            editor.putBoolean("ads", false);
            editor.apply();

            binding.adContainer.setVisibility(View.GONE);
            binding.adPlaceholder.setVisibility(View.GONE);
        }
    }

    private void hideAdsIfOwned(BillingResult billingResult) {
        int responseCode = billingResult.getResponseCode();

        // ITEM_ALREADY_OWNED means the account already has the product, so it is treated like a
        // completed purchase; every other code is ignored.
        if (responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            SharedPreferences beforePreferences = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
            SharedPreferences.Editor editor = beforePreferences.edit();
            editor.putBoolean("ads", false);
            editor.apply();

            binding.adContainer.setVisibility(View.GONE);
            binding.adPlaceholder.setVisibility(View.GONE);
        }
    }

    private AdSize getAdSize() {
        // Use the full screen width for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to dp, e.g. 1080 px at density 2.625 gives 411 dp after the int cast
        // drops the fraction.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    public static EnterViewModel getViewModel(@NonNull FragmentActivity activity) {
        // The view model is scoped to this activity, so it is reused across configuration changes;
        // the factory is built from the Application.
        return ViewModelProviders.of(activity, ViewModelFactory.getInstance(activity.getApplication())).get(EnterViewModel.class);
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.enter_toolbar);
        TextView enterToolbarTitle = toolbar.findViewById(R.id.enter_toolbar_title);
        enterToolbarTitle.setText(getString(R.string.app_name));
        // Clearing the title keeps the action bar from drawing its own title next to the custom
        // title view.
        setTitle(null);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_image);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_enter);
        viewModel = getViewModel(this);

        preferences = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);

        // A token is sent only when stored and non-empty; TextUtils.isEmpty treats null as empty,
        // so a missing key skips the call.
        if (!TextUtils.isEmpty(preferences.getString("token", null))) {
            viewModel.sendToken(preferences.getString("token", null));
        }

        EnterClickHandler enterClickHandler = new EnterClickHandler() {
            @Override
            public void onEnterClick() {
                startActivity(new Intent(EnterActivity.this, HomeActivity.class));
            }
        };
        // The handler opens HomeActivity from the layout's enter action; the lifecycle owner lets
        // bound LiveData update the views, and executePendingBindings applies the bindings now
        // instead of on the next frame.
        binding.setHandler(enterClickHandler);
        binding.setLifecycleOwner(this);
        binding.executePendingBindings();
        setupToolbar();

        // Pending purchases are enabled here; handlePurchase ignores them until they reach
        // PURCHASED.
        billingClient = BillingClient.newBuilder(this)
                .setListener(purchaseListener)
                .enablePendingPurchases()
                .build();

        BillingClientStateListener skuListener = new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
            }

            private void onProductDetailsResponse(BillingResult dr, List<ProductDetails> list) {
                storeProductDetails(list);
            }

            @Override
            public void onBillingSetupFinished(BillingResult dr) {

                // The product query is made only after a successful connection; on any other code
                // productDetails stays null and purchasing stays disabled.
                if (dr.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    QueryProductDetailsParams queryProduct = QueryProductDetailsParams.newBuilder()
                            .setProductList(ImmutableList.of(
                                    QueryProductDetailsParams.Product.newBuilder()
                                            .setProductId("removeadsawtozermain")
                                            .setProductType("inapp")
                                            .build()
                            ))
                            .build();

                    // The response code is not checked here; the list is passed straight to
                    // storeProductDetails.
                    billingClient.queryProductDetailsAsync(queryProduct, (aye, sku) -> {
                        onProductDetailsResponse(aye, sku);
                    });
                }
            }
        };

        // startConnection returns immediately; setup completes later in onBillingSetupFinished.
        billingClient.startConnection(skuListener);

        binding.alarmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(EnterActivity.this, AlarmActivity.class));
            }
        });

        ConsentRequestParameters consentRequestParameters = new ConsentRequestParameters
                .Builder().setTagForUnderAgeOfConsent(false).build();
        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        // Success goes on to check for a consent form; an error sets up ads at once without any
        // form.
        consentInformation.requestConsentInfoUpdate(
                this,
                consentRequestParameters,
                () -> {
                    onConsentInfoUpdated();
                },
                (FormError formError) -> {
                    // Handle the error.
                    onConsentInfoUpdateFailed(formError);
                });
    }

    private void storeProductDetails(List<ProductDetails> productDetailsList) {

        // Keeps the last element, which is the single queried product; an empty list leaves the
        // previous value, and the list must not be null.
        for (ProductDetails pro : productDetailsList) {
            System.out.println("pro   " + pro);
            productDetails = pro;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.share_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Sends a plain-text share with the app name and its store listing link; the item still
        // falls through to the superclass call.
        if (id == R.id.menu_share_action) {
            Intent sharingIntent = new Intent();
            sharingIntent.setAction(Intent.ACTION_SEND);
            sharingIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + "\nAndroid App : https://play.google.com/store/apps/details?id=com.tozer.devotionals");
            sharingIntent.setType("text/plain");
            startActivity(sharingIntent);
        }

        return super.onOptionsItemSelected(item);
    }

    public void onPurchase(View view) {
        // Does nothing until the product details query has stored a product.
        if (productDetails != null) {
            ImmutableList<BillingFlowParams.ProductDetailsParams> ri;

            ri = ImmutableList.of(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(productDetails)
                            .build()
            );

            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(ri)
                    .build();

            // The purchase outcome arrives later through purchaseListener and onPurchasesUpdated,
            // not as this call's return value.
            billingClient.launchBillingFlow(this, flowParams);
        }
    }
}
