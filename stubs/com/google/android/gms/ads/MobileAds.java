// Stand-in for the Google Mobile Ads SDK's MobileAds: there is no ad service to configure.
package com.google.android.gms.ads;

public class MobileAds {
    public static void setRequestConfiguration(RequestConfiguration configuration) {
    }
}
