// Stand-in for anjlab's in-app billing library, which no registry here serves. There is no store
// behind it: every purchase fails as unpaid, and no purchase is ever reported.
package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;

public class BillingProcessor {

    public interface IBillingHandler {
        void onProductPurchased(String productId, PurchaseInfo details);
        void onPurchaseHistoryRestored();
        void onBillingError(int errorCode, Throwable error);
        void onBillingInitialized();
    }

    /** The code reported for every purchase: no billing service is reachable. */
    public static final int SERVICE_UNAVAILABLE = 2;

    private IBillingHandler handler;

    private BillingProcessor(IBillingHandler handler) {
        this.handler = handler;
    }

    public static BillingProcessor newBillingProcessor(Context context, String licenseKey, IBillingHandler handler) {
        return new BillingProcessor(handler);
    }

    public void initialize() {
        if (handler != null) {
            handler.onBillingInitialized();
        }
    }

    public boolean purchase(Activity activity, String productId) {
        if (handler != null) {
            // Fails every purchase at once; the library opens the store's purchase flow.
            handler.onBillingError(SERVICE_UNAVAILABLE, new IllegalStateException("No billing service for " + productId));
        }
        return false;
    }

    public void release() {
        handler = null;
    }
}
