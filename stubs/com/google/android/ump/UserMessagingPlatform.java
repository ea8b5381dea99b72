// Stand-in for Google's User Messaging Platform, which no registry here serves: no consent form is
// ever needed, so consent is settled as soon as it is asked for.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public class UserMessagingPlatform {
    private static final ConsentInformation consentInformation = new ConsentInformation();

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return consentInformation;
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity, OnConsentFormDismissedListener listener) {
        // Never shows a form, though UMP may.
        listener.onConsentFormDismissed(null);
    }
}
