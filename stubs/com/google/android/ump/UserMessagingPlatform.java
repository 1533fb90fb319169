// Stand-in for the consent SDK's UserMessagingPlatform: one ConsentInformation per application.
package com.google.android.ump;

import android.content.Context;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Keeps one ConsentInformation per application, and a form load answers at once from its
 * form-available flag instead of fetching the form over the network as the real SDK does.
 */
public class UserMessagingPlatform {

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }

    private static final Map<Context, ConsentInformation> sInformation = new WeakHashMap<>();

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        return sInformation.computeIfAbsent(context.getApplicationContext(), app -> new ConsentInformation());
    }

    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener successListener,
                                       OnConsentFormLoadFailureListener failureListener) {
        ConsentInformation information = getConsentInformation(context);
        if (information.isConsentFormAvailable()) {
            successListener.onConsentFormLoadSuccess(new ConsentForm(information));
        } else {
            failureListener.onConsentFormLoadFailure(new FormError());
        }
    }
}
