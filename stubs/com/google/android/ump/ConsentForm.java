// Stand-in for the consent SDK's ConsentForm: the user accepts the form as soon as it is shown.
package com.google.android.ump;

import android.app.Activity;

public class ConsentForm {

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }

    private final ConsentInformation mInformation;

    ConsentForm(ConsentInformation information) {
        mInformation = information;
    }

    public void show(Activity activity, OnConsentFormDismissedListener dismissedListener) {
        mInformation.mStatus = ConsentInformation.ConsentStatus.OBTAINED;
        dismissedListener.onConsentFormDismissed(null);
    }
}
