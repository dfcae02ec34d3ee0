// Stand-in for the Amazon Mobile Ads SDK's banner layout, which the app declares but never builds.
package com.amazon.device.ads;

public class AdLayout {
}
