/*
 * Builds and runs the game screen in stages. onCreate sets up the window and config interface and
 * posts fetchConfig; when the fetch ends, or throws, performPostFetchEvents reads config flags,
 * builds the game view, interstitials and a vertical layout of game area over a banner row, then
 * passes the activity to ConsentHelper. initializeAds stores the consent answers and loads the
 * banner and first interstitial. onAttachedToWindow pads that layout for cutouts and for the
 * status and navigation bars, and the lifecycle methods pause, resume and destroy the banner.
 */
package net.priralia.seven;

import android.content.Intent;
import android.content.res.Resources;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.DisplayCutout;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DefaultAdListener;
import com.amazon.device.ads.InterstitialAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import net.priralia.android.ui.AdInitializer;
import net.priralia.android.ui.ApplicationPanel;
import net.priralia.android.ui.ConsentHelper;
import net.priralia.android.ui.GoogleMobileAdsHelper;
import net.priralia.firebaselibrary.FirebaseConfigEnabled;
import net.priralia.firebaselibrary.FirebaseInterface;
import net.priralia.firebaselibrary.FirebaseStub;
import net.priralia.pressed.AbstractWordGameActivity;
import net.priralia.pressed.ClickableLetter;
import net.priralia.pressed.WordGameButton;

public class SevenGameActivity extends AbstractWordGameActivity implements FirebaseConfigEnabled, AdInitializer {
	private static final String OPTIMIZED_SEVEN_BANNER_ID = "YOUR_ADMOB_BANNER_UNIT_ID";
	private static final String SEVEN_INTERSTITIAL_ID = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
	/**
	 * Compile-time switch: when true, performPostFetchEvents creates the interstitial,
	 * initializeAds and the listeners request it, and showAdMobInterstitial shows it.
	 */
	private static final boolean gUseAdMobInterstitial = true;
	private static final boolean gUseAmazonInterstitial = false;
	private AdView mAdView;
	private com.google.android.gms.ads.InterstitialAd mInterstitial;
	private LinearLayout mMasterLayout;
	/**
	 * Set only by initializeAds; until then both stay false, so requestNewInterstitial does
	 * nothing.
	 */
	private boolean mAllowAds = false;
	private boolean mAllowPersonalizeAds = false;
	private AdLayout mAmazonAdLayout;
	private InterstitialAd mAmazonInterstitial;
	private LinearLayout mTopMargin;
	private LinearLayout mBottomMargin;
	private boolean mCheckForHighContrast = true;
	
	/**
	 * Set in createFirebaseInterface during onCreate, so every config read below depends on
	 * onCreate having run.
	 */
	protected FirebaseInterface mFirebaseInterface;
	private static final String SEVEN_LETTER_PRESS_AMAZON_APP_KEY = "YOUR_AMAZON_APP_KEY";

    @Override
    public void onStop()
    {
        System.err.println("LIFECYCLE: onStop()");
        super.onStop();
    }
	
	/**
	 * Hides the system controls again on each return, then resumes the banner if it exists; errors
	 * are printed, not thrown, so the resume still completes.
	 */
	@Override
	public void onResume() {
        System.err.println("LIFECYCLE: onResume()");
		super.onResume();
		ApplicationPanel.hideDefaultControls(this);
		try
		{
			if( mAdView != null )
			{
					mAdView.resume();
			}
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * The banner is paused before super.onPause, and a banner error is caught so the framework
	 * call is always reached.
	 */
	@Override
	public void onPause() {
		System.err.println("LIFECYCLE: onPause()");
		try
		{
			if( mAdView != null )
			{
					mAdView.pause();
			}
		}catch( Exception e )
		{
			e.printStackTrace();
		}
		super.onPause();
	}
	
	/**
	 * Releases the banner first; any error is printed so super.onDestroy still runs.
	 */
	@Override
	public void onDestroy() {
		System.err.println("LIFECYCLE: onDestroy()");
		try
		{
			if( mAdView != null )
			{
					mAdView.destroy();
			}
		}catch( Exception e )
		{
			e.printStackTrace();
		}
		super.onDestroy();
	}
	
	/**
	 * Called with the consent result. Only when ads are allowed does it build a request through
	 * GoogleMobileAdsHelper and load the banner and the first interstitial; it uses mAdView, so
	 * placeBanner must have created it.
	 */
	@Override
	public void initializeAds( boolean aAllowAds, boolean aAllowPersonalizeAds )
	{
		mAllowAds = aAllowAds;
		mAllowPersonalizeAds = aAllowPersonalizeAds;
		
        if( mAllowAds )
        {
            AdRequest adRequest = GoogleMobileAdsHelper.getAdrequest(aAllowAds, aAllowPersonalizeAds);
    		mAdView.loadAd(adRequest);
    	
	        if( gUseAdMobInterstitial )
	        {
	            requestNewInterstitial(mAllowPersonalizeAds);
	        }
        }        
	}

	/**
	 * Protected, so it can be overridden to supply another FirebaseInterface; onCreate calls it
	 * before initialize.
	 */
	protected  void createFirebaseInterface()
	{
		mFirebaseInterface = new FirebaseStub();
		System.err.println("FIREBASE: Using class "+mFirebaseInterface.getClass().getName()+" as the firebase interface");
	}
	
	/**
	 * Appends a full-width empty strip as the last child of mMasterLayout, below the banner; the
	 * display ratio is only logged.
	 */
	private void addBottomMargin( int aIntHeightOfNavBar )
	{
		DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
		float displayRatio = (float)displaymetrics.heightPixels/(float)displaymetrics.widthPixels;
		System.err.println("Display Ratio is "+displayRatio);
		ViewGroup.LayoutParams bottomMarginParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, aIntHeightOfNavBar);
		mBottomMargin = new LinearLayout(this);
		mBottomMargin.setLayoutParams(bottomMarginParams);
		mMasterLayout.addView(mBottomMargin);
	}
	
	/**
	 * Insets are read here because the decor view needs a window for getRootWindowInsets. Top is
	 * the cutout's safe top; bottom is the cutout's safe bottom plus, with a soft navigation bar,
	 * navigation_bar_height, e.g. 0 + 126 = 126 px. Below API level P both start at 0.
	 */
	@Override
	public void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		int topInset = 0;
		int bottomInset = 0;
		if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.P )
		{
			DisplayCutout cutout = getWindow().getDecorView().getRootWindowInsets().getDisplayCutout();
			if( cutout != null )
			{
				topInset = cutout.getSafeInsetTop();
				bottomInset += cutout.getSafeInsetBottom();
				
				System.err.println("DisplayCutout, safeInsetTop: "+topInset);
				System.err.println("DisplayCutout, safeInsetBottom: "+cutout.getSafeInsetBottom());
			}
		}
		
		Resources resources = getResources();
		if( ApplicationPanel.hasSoftNavBar(resources) )
		{
			int navBarHeight = 0;
			int resID = resources.getIdentifier("navigation_bar_height", "dimen", "android");
	        // getIdentifier returns 0 when the resource is missing, and then no navigation bar
	        // height is added.
	        if( resID > 0 )
	        {
	        	navBarHeight = resources.getDimensionPixelSize(resID);
	       		bottomInset += navBarHeight;
	        }
		}

        addTopMargin(topInset);
        addBottomMargin(bottomInset);
	}
	
    /**
     * Only early setup happens here; the view tree is built in performPostFetchEvents, after
     * config values are available.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    	setVolumeControlStream(AudioManager.STREAM_MUSIC);
    	
		// From API level P the cutout mode is set to short edges on the window attributes;
		// onAttachedToWindow then pads by the safe insets.
		if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.P )
		{
			ApplicationPanel.hideDefaultControls(this);
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
		}

    	// The interface must exist and be initialized before the posted fetchConfig calls into it.
    	createFirebaseInterface();
    	mFirebaseInterface.initialize(this);
    	
    	//Post this at the end of the UI queue.
		new Handler().post(new Runnable() {
			@Override
			public void run() {
				fetchConfig();
			}
		});

    }

    protected boolean shouldDetermineHighContrast() {
		return mCheckForHighContrast;
    }
    
	/**
	 * Reads check_for_high_contrast. Null or empty keeps the default true; otherwise the
	 * case-insensitive match means "TRUE" keeps the check and "yes" turns it off. Failures are
	 * logged and leave the flag unchanged.
	 */
	private void parseFirebaseHighContrastFlag()
	{
		try
		{
			// Acquire the cached configuration
			String configuredValue = getFirebaseConfigValue("check_for_high_contrast");
			System.err.println("FIREBASE: check_for_high_contrast is "+configuredValue);
			if( configuredValue != null && (! configuredValue.equals("")) )
			{
				// Any value other than "true" switches the check off.
				mCheckForHighContrast = "true".equalsIgnoreCase(configuredValue);
			}
		}catch( Exception e )
		{
			System.err.println("Exception in acquiring high contrast config"+e.getMessage());
		}
	}
	
	/**
	 * Runs after the config fetch, or straight from fetchConfig if that threw, so it reads
	 * whatever values are cached. Flags are parsed first, the game view is made before the layout
	 * uses its width and colour, and ConsentHelper starts last, after the banner view exists.
	 */
	@Override
	public void performPostFetchEvents()
	{
		parseFirebaseHighContrastFlag();
		
		if( GoogleMobileAdsHelper.isTestDevice(this) )
		{
			AdRegistration.enableTesting(true);
			AdRegistration.enableLogging(true);
		}
		
		
		// The app key is set before the interstitial below is created and starts loading.
		AdRegistration.setAppKey(SEVEN_LETTER_PRESS_AMAZON_APP_KEY);
		mGameview = new BaseSevenGameView(this, getPreferences(MODE_PRIVATE));
		
		// Loading starts at once; the listener reloads it after each dismissal.
		mAmazonInterstitial = new InterstitialAd(this);
		mAmazonInterstitial.setListener(new SevenAmazonInterstitialListener());
		mAmazonInterstitial.loadAd();
		
		if( gUseAdMobInterstitial )
		{
			// Create the interstitial.
			mInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
			mInterstitial.setAdUnitId(SEVEN_INTERSTITIAL_ID);
		
			mInterstitial.setAdListener(new SevenInterstitialListener());
		}

		
		if( mGameview.isNexus10Resolution() || mGameview.screenIs1200x1920() )
		{
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}

        // Only this child has a weight, so LinearLayout gives it the height left after the banner
        // row and the margins.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.weight = 200;
        params.gravity = Gravity.TOP;

        RelativeLayout mainLayout = new RelativeLayout(this);
        mainLayout.setBackgroundColor(mGameview.getThemeBackgroundColor());

        // Width comes from the game view; the RelativeLayout centers it, and its background colour
        // fills the sides.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(mGameview.getGameWidth(), ViewGroup.LayoutParams.MATCH_PARENT );

        mGameview.setLayoutParams(layoutParams);
       
        mainLayout.addView(mGameview);
        mainLayout.setGravity(Gravity.CENTER_HORIZONTAL);

        mMasterLayout = null;
        mMasterLayout = new LinearLayout(this);
        mMasterLayout.setOrientation(LinearLayout.VERTICAL);

        // Both parsers set static values on ClickableLetter and WordGameButton before
        // setContentView shows the screen.
        parseClickableLetterAlphaMethod();
        parseGameButtonDisabledAlpha();

        mMasterLayout.addView(mainLayout, params);
        RelativeLayout adMobRelativeLayout = new RelativeLayout(this);
        mMasterLayout.setBackgroundColor(mGameview.getThemeBackgroundColor());
        
        LinearLayout.LayoutParams bannerAdparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // The banner row goes after the game area; onAttachedToWindow later adds margins at both
        // ends.
        placeBanner(mMasterLayout, adMobRelativeLayout, bannerAdparams);

        setContentView(mMasterLayout);

        // This activity is passed as the AdInitializer, and its initializeAds needs the mAdView
        // just made by placeBanner.
        ConsentHelper.initializeConsentInformation(this, this);
     }

    /**
     * Reads clickable_letter_disabled_method. A value starting with ALPHA in any case turns on
     * alpha for disabled letters, and the text after those five characters becomes the value, e.g.
     * "Alpha128" gives 128. If that part does not parse, as with "ALPHA" alone, alpha mode stays
     * on with the default value; other values change nothing.
     */
    private void parseClickableLetterAlphaMethod() {
    	
		try {
			// Acquire the cached configuration
			String configuredValue = getFirebaseConfigValue("clickable_letter_disabled_method");
			System.err.println("FIREBASE: clickableLetterDisabledMethod is "+configuredValue);

			if (configuredValue != null && (!configuredValue.equals(""))) {
				if( configuredValue.toUpperCase().startsWith("ALPHA") )
				{
					ClickableLetter.setAlphaWhenDisabled(true);
					try
					{
						ClickableLetter.setDisabledAlphaValue(Integer.parseInt(configuredValue.substring("ALPHA".length())));
					}catch( Throwable e )
					{
						// The default alpha value stays in use
						System.err.println("Error parsing clickableLetterDisabledMethod, but using default Alpha value");
					}
				}
			}
		} catch (Exception e) {
			System.err.println("Exception in acquiring configured clickableLetterDisabledMethod" + e.getMessage());
		}
	}

	/**
	 * Parses game_button_disabled_alpha as a base-10 int, e.g. "100" gives 100. Null or empty
	 * changes nothing; text that is not a number throws NumberFormatException, which is logged,
	 * leaving the default.
	 */
	private void parseGameButtonDisabledAlpha() {
    	
		try {
			// Acquire the cached configuration
			String gameButtonDisabledAlphaString = getFirebaseConfigValue("game_button_disabled_alpha");
			System.err.println("FIREBASE: game_button_disabled_alpha is "+gameButtonDisabledAlphaString);

			if (gameButtonDisabledAlphaString != null && (!gameButtonDisabledAlphaString.equals(""))) {
				WordGameButton.setDisabledAlpha(Integer.parseInt(gameButtonDisabledAlphaString));
			}
		} catch (Exception e) {
			System.err.println("Exception in acquiring configured gameButtonDisabledAlphaString" + e.getMessage());
		}
	}

	/**
	 * Height starts from the game view for this cutout, doubles when height/width is above 1.9,
	 * and is never below the normal status bar height: at 2160/1080 = 2.0, 40 becomes 80; at
	 * 1920/1080 ≈ 1.78 it stays 40 unless the status bar is taller. Index 0 puts it above the game
	 * area.
	 */
	private void addTopMargin( int aCutout )
	{
		DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
		float displayRatio = (float)displaymetrics.heightPixels/(float)displaymetrics.widthPixels;
		System.err.println("Display Ratio is "+displayRatio);
		int topMarginHeight = mGameview.getTopMarginHeight(aCutout);
		if( displayRatio > 1.9 )
		{
			topMarginHeight *= 2;
		}
		topMarginHeight = Math.max(topMarginHeight, ApplicationPanel.getNormalStatusBarHeight(getResources()));
		ViewGroup.LayoutParams topMarginParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, topMarginHeight);
		mTopMargin = new LinearLayout(this);
		mTopMargin.setLayoutParams(topMarginParams);
		mMasterLayout.addView(mTopMargin, 0);
	}

	/**
	 * Builds the banner centered in its own row, appended to aMasterLayout. use_smart_banner goes
	 * through Boolean.parseBoolean, so only "true" in any case picks SMART_BANNER; null, empty,
	 * other text or a failed read keeps BANNER. Loading happens later in initializeAds.
	 */
	public void placeBanner(ViewGroup aMasterLayout, RelativeLayout aAdMobRelativeLayout,
                            ViewGroup.LayoutParams aBannerAdParams )
	{
        if ( useAdMobBanner() )
        {
    		mAdView = new AdView(this);
    		mAdView.setAdUnitId(OPTIMIZED_SEVEN_BANNER_ID);
    		boolean useSmartBanner = false;
    		try
    		{
    			String forceSmartBanner = mFirebaseInterface.getFirebaseConfigValue("use_smart_banner");
    			if( forceSmartBanner != null && ! forceSmartBanner.isEmpty() )
    			{
    				useSmartBanner = Boolean.parseBoolean(forceSmartBanner);
    			}
    		}catch( Exception e )
    		{
				System.err.println("Error parsing 'use_smart_banner'");
    			e.printStackTrace();
    		}

            if( useSmartBanner )
            {
            	mAdView.setAdSize(AdSize.SMART_BANNER);
            }
            else
            {
            	mAdView.setAdSize(AdSize.BANNER);
            }
            
            RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);

            adParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            mAdView.setLayoutParams(adParams);
            aAdMobRelativeLayout.addView(mAdView, adParams);
            aMasterLayout.addView(aAdMobRelativeLayout, aBannerAdParams);
            mAdView.setBackgroundColor(mGameview.getThemeBackgroundColor());
        }
        else if( ! useAmazonBanner() )
        {
        	useFacebookBanner();
        }
	}

	/**
	 * Delegates to mFirebaseInterface, so it works only after createFirebaseInterface has run.
	 */
	@Override
	public String getFirebaseConfigValue( String aKey )
	{
		return mFirebaseInterface.getFirebaseConfigValue( aKey );
	}

	/**
	 * If fetchConfig throws, performPostFetchEvents runs at once on cached values, so the screen
	 * is still built.
	 */
	private void fetchConfig()
	{
		try
		{
			// fetch the remote config
			mFirebaseInterface.fetchConfig(this, this);
			//after the fetch is done, mFirebaseInterface makes a call-back to performPostFetchEvents() in this class
		}
		catch( Exception e )
		{
			performPostFetchEvents();
		}
	}
	
    public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.game_menu, menu);
		return true;
    }
	
    /**
     * Each known item acts and returns true to mark the event handled; any other id goes to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
        case R.id.sounds:
        	mGameview.toggleSoundEffects();
        	return true;
        case R.id.endround:
        	endRound();
        	return true;
        case R.id.submit_scores:
        	mGameview.highScoreOptions();
        	return true;
        case R.id.high_scores:
        	showHighScores();
        	return true;
        case R.id.daily_scores:
        	showDailyHighScores();
        	return true;
        }
        
        System.err.println("Woah I get here too?");
        return super.onOptionsItemSelected(item);
    }

	/**
	 * On test devices the config token is printed for debugging before the menu is shown as an
	 * alert.
	 */
	@Override
	public void handleSettingsButton() {
		System.err.println("SevenGameActivity.handleSettingsButton()");
		if( GoogleMobileAdsHelper.isTestDevice(this) )
		{
			System.err.println("Firebase token "+ mFirebaseInterface.getFirebaseTokenStringForDebug(this));
		}
		showMenuViaAlert();
	}

	/**
	 * Opens the all-time score page in whatever app handles ACTION_VIEW for that address;
	 * showDailyHighScores does the same for the daily scope.
	 */
	@Override
	public void showHighScores() {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.setData(Uri.parse("http://www.gamehost.example/servlet/HighScore?action=getHighScorePage&scope=all-time&game=seven"));
        startActivity(browserIntent);
	}

	@Override
	public void showDailyHighScores() {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.setData(Uri.parse("http://www.gamehost.example/servlet/HighScore?action=getHighScorePage&scope=daily&game=seven"));
        startActivity(browserIntent);
	}
	
	private void openWordListURL() {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.setData(Uri.parse("http://gamehost.example/TapAWord_word_list.txt"));
        startActivity(browserIntent);
	}

	
	private boolean useFacebookInterstitial() 
	{
		return false;
	}

	private boolean useAdMobBanner() 
	{
		return true;
	}

	private boolean useAmazonBanner() 
	{
		return false;
	}

	private boolean useFacebookBanner() 
	{
		return false;
	}

	@Override
	public void showInterstitial() {
		if( useFacebookInterstitial() )
		{
			loadFacebookInterstitialAd();
		}
		else
		{
			showAdMobInterstitial();
		}
	}

	private void loadFacebookInterstitialAd()
	{
	}
	
	/**
	 * A loaded interstitial is shown, and SevenInterstitialListener.onAdClosed continues the game.
	 * Otherwise the game view starts a new game at once and another interstitial is requested, so
	 * the player never waits on an ad.
	 */
	public void showAdMobInterstitial()
	{
		if( gUseAdMobInterstitial )
		{
			if ( mInterstitial.isLoaded()) {
				mInterstitial.show();
			}
			else
			{
				System.err.println("Interstitial not loaded, so call doneWithInterstitial");
				mGameview.newGame();
		    	requestNewInterstitial(mAllowPersonalizeAds);
			}
		}
	}

	private void showAmazonInterstitial()
	{
		System.err.println("Amazon: mAmazonInterstitial.isReady():"+mAmazonInterstitial.isReady());
    	if( mAmazonInterstitial.isReady() )
    	{
    		mAmazonInterstitial.showAd();
    	}
    	else
    	{
    		mAmazonInterstitial.loadAd();
    		showAdMobInterstitial();
    	}
	}

	/**
	 * Returns at once while ads are not allowed. A failed request is logged instead of thrown; the
	 * next close, or the next miss in showAdMobInterstitial, asks again.
	 */
	private void requestNewInterstitial(boolean aAllowPersonalizeAds) 
	{
		if( ! mAllowAds )
		{
			return;
		}

		try
		{
	        AdRequest adRequest = GoogleMobileAdsHelper.getAdrequest(mAllowAds, aAllowPersonalizeAds);
	        mInterstitial.loadAd(adRequest);
    	}
    	catch( Exception e )
    	{
			System.err.println("Error loading an Interstitial Ad: "+e.getMessage());
		}
	}
	
	/**
	 * Returns true for every value of aCurrentRound, so an interstitial is asked for after each
	 * round.
	 */
	@Override
	public boolean shouldShowInterstitialOnThisRound(int aCurrentRound )
	{
		return true;
	}
	
	/**
	 * After a dismissal the game view continues and the next interstitial starts loading; load
	 * failures are only logged.
	 */
	private class SevenAmazonInterstitialListener extends DefaultAdListener
	{
		@Override
        public void onAdLoaded(Ad ad, AdProperties adProperties)
        {
        }
        
        @Override
        public void onAdFailedToLoad(Ad ad, AdError error)
        {
        	System.err.println(getClass().getName()+".onAdFailedToLoad error:"+error.getMessage());
        }
        
        @Override
        public void onAdDismissed(Ad ad)
        {
        	System.err.println(":Ads: calling doneWithInterstitial() from onAdDismissed");
        	mGameview.doneWithInterstitial();
        	mAmazonInterstitial.loadAd();
        }

	}
	
	/**
	 * Closing the ad lets the game view continue and requests the next one at once, so one can be
	 * ready by the next round. A failed load is only logged with its code and message.
	 */
	private class SevenInterstitialListener extends AdListener 
	{
		@Override
		public void onAdClosed() {
        	mGameview.doneWithInterstitial();
        	requestNewInterstitial(mAllowPersonalizeAds);
		}

	    @Override
	    public void onAdFailedToLoad(int errorCode) {
			System.err.println("Ad Failed to Load! Error Code: " + errorCode+" : "+ GoogleMobileAdsHelper.getErrorMessage(errorCode));
	    }

	    @Override
	    public void onAdLoaded() {
	    	System.err.println("onAdLoaded called. Probably a pre-loaded ad that will be ready");
	    }
	    
	    @Override
	    public void onAdOpened() {
	      // Code to be executed when the ad is displayed.
	        super.onAdOpened();
	    }

	    @Override
	    public void onAdLeftApplication() {
	        // Code to be executed when the user has left the app.
	    }
	}

}
