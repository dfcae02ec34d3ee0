package net.priralia.android.ui;

/**
 * Told by ConsentHelper whether ads may be requested once the consent answer is in.
 */
public interface AdInitializer
{
    public void initializeAds(boolean canRequestAds, boolean personalizedAds);
}
