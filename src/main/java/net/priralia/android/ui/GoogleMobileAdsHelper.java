package net.priralia.android.ui;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public abstract class GoogleMobileAdsHelper
{
	/* How to get id ?
	 * String deviceId = md5(android_id).toUpperCase();
	 * 
	 * The emulator id "B3EEABB8EE11C2BE770B684D95219ECB" is always added
	 * to the test devices of the ad request.
	 */
	 
	public static final String[] TEST_DEVICE_IDS =
	{
		"0AEE48CFD4ABE3CC58F15F22BDC3FBB2", /* Samsung Galaxy Note 2 */
		"64B04C8F95EF7465C56293CCDE3AA20C", /* Samsung Galaxy Note 3 */
		"F60A115A1429C02D26484CE6F8B0C797", /* Samsung Galaxy S3 */
        "10B9A9F1BA74611D1C3C40C73F5ACF2D", /* Samsung Galaxy S4 */
        "56D7D036618F9D42E8B67E023DEAEADB", /* Samsung Galaxy S5 */
        "CC35AFF21AB08D65394AC05A0B3162A5", /* Samsung Galaxy S6 */
        "AC1EA3084CBC8DB5A27F33F220EA9D4A", /* Samsung Galaxy S6 Edge */
        "2DDA4617A434D9FD094582E3A446FDA4", /* Samsung Galaxy Tab */
        "2448512834E1B65089C7DCEE07EA1C64", /* Samsung Galaxy S8 Plus */
        "20B90A7026FA33BAB5A75D59512FE9C5", /* mix raygun offer */
        "352921F3B005D9E4DA4F80D33F565BDF", /* OnePlus 6t */
        "8A08E4E01E4E993439C7AC90F05FF33E", /* Sony Tablet Ericsson */
        "5D1F3952AF19F6C3DC731730FD36350D", /* Google Pixel */
        "15E5BEE626CC205BC58D41EB45FE3324", /* Pixel 3 */
        "66B0F78902327A76580C82595ECA803B", /* Pixel 2 x */
        "183ACFEF6C4CE00C1018A9BE994D8C1E", /* Pixel 2 */
        "B786EC4305F37457EC8373CACCE9D549", /* S7 */
        "9D1CABD80D384D3EBBDE79E242428211", /* HTC One M4 */
        "BA09AF8CAF74C65E9FEF08A58ABA3AD1", /* Nexus 7 (2013) */
        "86F86B1B55CDC70A5A2C6A0CF2A64B52", /* Nexus 7 (2012) */
	};	
	
	/**
	 * Recomputes the hashed device id for every entry compared and again for the log line. Returns
	 * on the first match.
	 */
	public static boolean isDebuggingDevice(Context context)
	{
		for(String id : TEST_DEVICE_IDS)
		{
			if (id.equals(getAdmobDeviceId(context)))
			{
				System.err.println("Match for test id!!:" + getAdmobDeviceId(context));
				return true;
			}
		}
		return false;
	}	
	
	/**
	 * Same check as isDebuggingDevice, using an indexed loop.
	 */
	public static boolean isTestDevice(Context context)
	{
		for(int i = 0; i < TEST_DEVICE_IDS.length; ++i)
		{
			if (TEST_DEVICE_IDS[i].equals(getAdmobDeviceId(context)))
			{
				System.err.println("Match for test id!!:" + getAdmobDeviceId(context));
				return true;
			}
		}
		return false;
	}

    /**
     * Generate the Adrequest.
     * @param canRequestAds If true user has given consent to request ads.
     * @param personalised If true ads are personalised, otherwise non-personalised ads are requested.
     * @return Return a new AdRequest, or null if no ads may be requested.
     */
    public static AdRequest getAdrequest(boolean canRequestAds, boolean personalised)
    {
        // Stays null when canRequestAds is false, so callers must handle a null request.
        AdRequest adRequest = null;
        if (canRequestAds)
        {
            // The list is rebuilt on every call, with the emulator id first and then every entry
            // of TEST_DEVICE_IDS.
            List<String> testDeviceIds = new ArrayList<String>();
            testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB"); // Emulator.
            for (int i = 0; i < TEST_DEVICE_IDS.length; ++i)
            {
                testDeviceIds.add(TEST_DEVICE_IDS[i]);
            }
            RequestConfiguration configuration =
                    new RequestConfiguration.Builder()
                            .setTestDeviceIds(testDeviceIds)
                            .build();
            // This sets the configuration for the whole process, not just the request built below.
            MobileAds.setRequestConfiguration(configuration);

            if(!personalised)
            {
                Bundle extras = new Bundle();
                // An "npa" value of "1" in the AdMob network extras asks for non-personalized ads.
                extras.putString("npa", "1");


                adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
            }
            else
            {
                adRequest = new AdRequest.Builder()
                        .build();
            }
        }
        return adRequest;
     }



	/* Static functions to get :
	 * a) android_id from the device
	 * b) MD5 from android_id 
	 */ 
	public static String getAdmobDeviceId(Context context)
	{
		// The ANDROID_ID is MD5-hashed and uppercased to match the 32-character uppercase hex
		// format of TEST_DEVICE_IDS.
		return md5(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)).toUpperCase();
	}

	public final static String md5(final String s)
	{
		try
		{
			// Create MD5 Hash
			final MessageDigest messageDigest = MessageDigest.getInstance("MD5");
			// getBytes uses the platform default charset. A null s throws here.
			messageDigest.update(s.getBytes());
			final byte[] digest = messageDigest.digest();

			final StringBuffer hexString = new StringBuffer();
			for (int i = 0; i < digest.length; i++)
			{
				// Masking with 0xFF turns the signed byte into 0..255, so byte -1 gives "ff"
				// rather than "ffffffff". The padding turns 0x0a into "0a", keeping the result at
				// 32 characters.
				String h = Integer.toHexString(0xFF & digest[i]);
				while (h.length() < 2)
					h = "0" + h;
				hexString.append(h);
			}
			return hexString.toString();
		}
		catch (final NoSuchAlgorithmException e)
		{
			e.printStackTrace(System.err);
		}
		// Reached only when MD5 is unavailable. The empty result then matches no test id.
		return "";
	}
	
	/**
	 * Maps the four known AdRequest error codes to names. Any other code gets a fallback text
	 * naming this method.
	 */
	public static String getErrorMessage(int errorCode)
	{
		 if(errorCode == AdRequest.ERROR_CODE_INTERNAL_ERROR)
		 {
			 return "INTERNAL_ERROR";
		 }
		 else if(errorCode == AdRequest.ERROR_CODE_INVALID_REQUEST)
		 {
			 return "INVALID_REQUEST";
		 }
		 else if(errorCode == AdRequest.ERROR_CODE_NETWORK_ERROR)
		 {
			 return "NETWORK_ERROR";
		 }
		 else if(errorCode == AdRequest.ERROR_CODE_NO_FILL)
		 {
			 return "NO_FILL";
		 }
		 else
		 {
			 return "NOT YET DEFINED in net.priralia.android.ui.GoogleMobileAdsHelper.getErrorMessage()";
		 }
	}	
	
}
