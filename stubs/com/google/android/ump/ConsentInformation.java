// Stand-in for the consent SDK's ConsentInformation. No consent service is reachable here, so an
// update fails until a test's own call to setConsentState says what the service would answer.
package com.google.android.ump;

import android.app.Activity;

public class ConsentInformation {

    public interface ConsentStatus {
        int UNKNOWN = 0;
        int NOT_REQUIRED = 1;
        int REQUIRED = 2;
        int OBTAINED = 3;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    private boolean mAnswered;
    private boolean mFormAvailable;
    int mStatus = ConsentStatus.UNKNOWN;

    /** Called by tests only. */
    public void setConsentState(int status, boolean formAvailable) {
        mAnswered = true;
        mStatus = status;
        mFormAvailable = formAvailable;
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
                                         OnConsentInfoUpdateSuccessListener successListener,
                                         OnConsentInfoUpdateFailureListener failureListener) {
        if (mAnswered) {
            successListener.onConsentInfoUpdateSuccess();
        } else {
            failureListener.onConsentInfoUpdateFailure(new FormError());
        }
    }

    public boolean isConsentFormAvailable() {
        return mFormAvailable;
    }

    public int getConsentStatus() {
        return mStatus;
    }
}
