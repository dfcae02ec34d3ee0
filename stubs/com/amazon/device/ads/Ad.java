// Stand-in for the Amazon Mobile Ads SDK's Ad.
package com.amazon.device.ads;

public interface Ad {
}
