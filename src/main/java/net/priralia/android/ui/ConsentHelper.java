/*
 * Looks up the user's consent information for the app's publisher id and turns the result into two
 * flags for an AdInitializer, and separately builds and shows a consent form.
 * initializeConsentInformation starts an asynchronous update, and each of its two listener
 * callbacks ends in a call to adInitializer.initializeAds. setDebugGeography forces the EEA debug
 * geography and requests a second update whose callbacks only log. createConsentForm keeps the
 * form in a static field that its own load callback reads to show it, so the field is assigned
 * before load is started.
 */
package net.priralia.android.ui;

import android.content.Context;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.consent.DebugGeography;

import java.net.MalformedURLException;
import java.net.URL;

public abstract class ConsentHelper
{
    /**
     * The array below is filled from this value once, when the class loads; assigning a new id
     * here later leaves the array unchanged.
     */
    private static String gPublisherId = "pub-0000000000000000";
    private static String[] gPublisherIds = { gPublisherId };
    /**
     * Holds the most recently built form; each createConsentForm call replaces it, and the loaded
     * callback shows whichever form the field holds at that moment.
     */
    private static ConsentForm gConsentForm;

    /**
     * The result arrives later on the listener, not as a return value. Only the request location
     * decides the flags; the ConsentStatus passed to the callback is ignored. For example, a
     * request from outside the EEA gives initializeAds(true, true).
     */
    public static void initializeConsentInformation(final Context context, final AdInitializer adInitializer)
    {
        System.err.println("initializeConsentInformation");

        final ConsentInformation consentInformation = ConsentInformation.getInstance(context);

        // The listener captures consentInformation so it can read the location flag once the
        // update has finished.
        consentInformation.requestConsentInfoUpdate(gPublisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                System.err.println("B1 CONSENT: consentInformation.isRequestLocationInEeaOrUnknown() " + consentInformation.isRequestLocationInEeaOrUnknown());

                boolean inEeaOrUnknown = consentInformation.isRequestLocationInEeaOrUnknown();
                boolean canRequestAds;
                boolean personalizedAds;
                // Inside the EEA (or unknown location) no ads are requested.
                if(inEeaOrUnknown)
                {
                    canRequestAds = false;
                    personalizedAds = false;
                }
                else
                {
                    canRequestAds = true;
                    personalizedAds = true;
                }
                adInitializer.initializeAds(canRequestAds, personalizedAds);
            }
            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription)
            {
                System.err.println("CONSENT: consentInformation.onFailedToUpdateConsentInfo() " + consentInformation.isRequestLocationInEeaOrUnknown());
                // A failed update is treated like a request from the EEA: no ads and no
                // personalization.
                adInitializer.initializeAds(false, false);

                // User's consent status failed to update.
            }
        });
    }

    /**
     * Uses the passed publisherIds rather than gPublisherIds. The debug geography is set before
     * the request so that the update it triggers reports an EEA location.
     */
    public static void setDebugGeography(String[] publisherIds, final ConsentInformation consentInformation)
    {
      System.err.println("CONSENT: setDebugGeography() ");

      // Geography appears as in EEA for debug devices.
        consentInformation.setDebugGeography(DebugGeography.DEBUG_GEOGRAPHY_EEA);
        System.err.println("F2 CONSENT: consentInformation.getDebugGeography() " + consentInformation.getDebugGeography());

        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                System.err.println("B CONSENT: onConsentFormLoaded() " + consentStatus.name());
                System.err.println("B1 CONSENT: consentInformation.isRequestLocationInEeaOrUnknown() " + consentInformation.isRequestLocationInEeaOrUnknown());
                System.err.println("B2 CONSENT: consentInformation.getDebugGeography() " + consentInformation.getDebugGeography());
            }
            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription)
            {
                System.err.println("C CONSENT: onFailedToUpdateConsentInfo() " + errorDescription);
                System.err.println("B1 CONSENT: consentInformation.isRequestLocationInEeaOrUnknown() " + consentInformation.isRequestLocationInEeaOrUnknown());
                System.err.println("R2 CONSENT: consentInformation.getDebugGeography() " + consentInformation.getDebugGeography());
            }
        });        
    }

    /**
     * Building the form needs a parsed privacy policy URL; if parsing throws, the stack trace is
     * printed and no form is created or loaded.
     */
    public static void createConsentForm(final Context context)
    {
        URL privacyUrl = null;
        try {
            privacyUrl = new URL("");
        } catch (MalformedURLException e) {
            e.printStackTrace();
            // A form cannot be built without a privacy policy address.
            return;
        }
        // The form offers personalized, non-personalized and ad-free choices. It is shown once
        // loaded; the other listener callbacks only log.
        gConsentForm = new ConsentForm.Builder(context, privacyUrl)
                .withListener(new ConsentFormListener() {
                    @Override
                    public void onConsentFormLoaded() {
                        System.err.println("CONSENT: onConsentFormLoaded()");

                        // Consent form loaded successfully.
                        gConsentForm.show();
                    }

                    @Override
                    public void onConsentFormOpened() {
                        // Consent form was displayed.
                        System.err.println("CONSENT: onConsentFormOpened()");

                    }

                    @Override
                    public void onConsentFormClosed(
                            ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                        System.err.println("CONSENT: onConsentFormClosed()");

                        // Consent form was closed.
                    }

                    @Override
                    public void onConsentFormError(String errorDescription) {
                        // Consent form error.
                        System.err.println("CONSENT: onConsentFormError()");

                    }
                })
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .withAdFreeOption()
                .build();
        // Loading is asynchronous; show is called from onConsentFormLoaded, which reads
        // gConsentForm, so the field must already be assigned, as it is here.
        gConsentForm.load();
    }

}
