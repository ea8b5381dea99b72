// Stand-in for anjlab's in-app billing library: the details of a purchase, which this stand-in
// never makes.
package com.anjlab.android.iab.v3;

public class PurchaseInfo {
}
