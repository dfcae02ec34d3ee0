/*
 * Specializes the base word-game panel for a seven-letter anagram game by supplying layout arrays,
 * sound and word-list resources, a length-based score table, the round time and asset names. Much
 * of its look comes from remote config read through the hosting SevenGameActivity: setTheme
 * creates gTheme once and fills in colors, new-game button settings, splash and settings image
 * names and two flags, while the sound getters read their key on every call. Most lookups sit in
 * their own try block, so a missing, empty or unparsable value leaves the earlier value in place.
 * Every method that reads config casts getContext() to SevenGameActivity, so any other host
 * context throws ClassCastException.
 */
package net.priralia.seven;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;

import net.priralia.pressed.AbstractWordGamePanel;

public class BaseSevenGamePanel extends AbstractWordGamePanel {
    /**
     * Fallback asset names; setTheme copies them back into the mutable fields at the start of each
     * call, before any config override.
     */
    private final String DEFAULT_SPLASH_FILENAME = "splash_transparent.png";
    private final String DEFAULT_SETTINGS_FILENAME = "settings.png";

    /**
     * Current splash and settings image names handed to the base panel; only setTheme changes
     * them, from the keys splash_filename and settings_button_filename.
     */
    private String mSplashFilename = DEFAULT_SPLASH_FILENAME;
    private String mSettingsFilename = DEFAULT_SETTINGS_FILENAME;
    /**
     * Both flags start false and are only ever set to true, by the parse methods that setTheme
     * calls; nothing here resets them.
     */
    private boolean mUseHighContrastRevealedWords = false;
    private boolean mAutoAlignSettingsButton = false;

    /**
     * Returned by getRoundTime as the round length in milliseconds.
     */
    public static final long ROUND_TIME = 150000; // 2.5 minutes

    /**
     * Each layout array holds two entries and is handed whole to the base panel through the
     * matching get...Values hook or getValue; this class never indexes them itself.
     */
    private static final int[] FIRST_DUDE_X = 	    { 0,   0 };
    private static final int[] SEVEN_DUDE_SPACING = { 69, 46 };
    private static final int[] WORD_SQUARE_WIDTH =  { 57, 38 };
    private static final int[] WORD_SQUARE_START_X = { 55, 33 };

    public BaseSevenGamePanel(View view, SharedPreferences sharedPreferences) {
        // The theme is not built here; it is built only when setTheme is called.
        super(view, sharedPreferences);
    }

    /**
     * Picks the inherited SETTINGS_BUTTON_X set only when the settings image name is exactly
     * settings_button.png, case-sensitive; the default settings.png, any other configured name, or
     * null all yield SETTINGS_ICON_X. Since setTheme may replace mSettingsFilename, a call made
     * before setTheme runs reflects the default name.
     */
    protected int[] getSettingsXValues() {
        if (mSettingsFilename != null && mSettingsFilename.equals("settings_button.png")) {
            return SETTINGS_BUTTON_X;
        }

        return SETTINGS_ICON_X;
    }

    /**
     * Defers to the hosting activity; the cast throws ClassCastException if the context is not a
     * SevenGameActivity.
     */
    protected boolean shouldDetermineHighContrast() {
        SevenGameActivity activity = (SevenGameActivity)getContext();
        return activity.shouldDetermineHighContrast();
    }

    /**
     * Both names come from fields that setTheme may overwrite, so values returned before setTheme
     * runs are the defaults.
     */
    protected String getSplashBitmapName() {
        return mSplashFilename;
    }

    protected String getSettingsBitmapName() {
        return mSettingsFilename;
    }

    /**
     * Resets the image names, then builds and configures the theme only while gTheme is still
     * null. Because the reset comes before that guard, a later call with a theme already present
     * restores the default names and returns without reading config again.
     */
    public void setTheme() {
        mSplashFilename = DEFAULT_SPLASH_FILENAME;
        mSettingsFilename = DEFAULT_SETTINGS_FILENAME;

        // Guard: only the call that creates the theme applies any config.
        if (gTheme != null) {
            return;
        }

    	gTheme = new PressedForSevenTheme();

    	// Each setting below has its own try block, so one failed lookup or parse is logged and
    	// skipped without stopping the rest; a null or empty value keeps whatever the theme or
    	// field already held.
    	SevenGameActivity activity = (SevenGameActivity)getContext();
        try {
            String backgroundColor = activity.getFirebaseConfigValue("anagram_game_background_color");
            System.err.println("FIREBASE: anagram_game_background_color is " + backgroundColor);
            if (backgroundColor != null && !backgroundColor.equals("")) {
                // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
                // IllegalArgumentException otherwise; "#FF0000" yields opaque red, while "reddish"
                // lands in the catch and leaves the theme's default background.
                int bColor = Color.parseColor(backgroundColor);
                gTheme.setBackgroundColor(bColor);
            }
        } catch(Exception e) {
            System.err.println ("Exception in acquiring configured background color" + e.getMessage());
        }

        try {
            String color = activity.getFirebaseConfigValue("word_sign_found_color");
            System.err.println("FIREBASE: word_sign_found_color is " + color);
            if (color != null && !color.equals("")) {
                int configColor = Color.parseColor(color);
                gTheme.setWordSignFoundColor(configColor);
            }
        } catch(Exception e) {
            System.err.println ("Exception in acquiring configured word_sign_found_color" + e.getMessage());
        }

        try {
            String color = activity.getFirebaseConfigValue("word_sign_not_found_color");
            System.err.println("FIREBASE: word_sign_not_found_color is " + color);
            if (color != null && !color.equals("")) {
                int configColor = Color.parseColor(color);
                gTheme.setWordSignNotFoundColor(configColor);
            }
        } catch(Exception e) {
            System.err.println ("Exception in acquiring configured word_sign_not_found_color" + e.getMessage());
        }

        try {
            String color = activity.getFirebaseConfigValue("word_square_letter_color");
            System.err.println("FIREBASE: word_square_letter_color is " + color);
            if (color != null && !color.equals("")) {
                int configColor = Color.parseColor(color);
                gTheme.setWordSquareTextColor(configColor);
            }
        } catch(Exception e) {
            System.err.println ("Exception in acquiring configured word_square_letter_color" + e.getMessage());
        }

        try {
            String color = activity.getFirebaseConfigValue("clickable_letter_color");
            System.err.println("FIREBASE: clickable_letter_color is " + color);
            if (color != null && !color.equals("")) {
                int configColor = Color.parseColor(color);
                gTheme.setClickableLetterTextColor(configColor);
            }
        } catch(Exception e) {
            System.err.println ("Exception in acquiring configured clickable_letter_color" + e.getMessage());
        }

        try {
            String color = activity.getFirebaseConfigValue("clickable_letter_disabled_color");
            System.err.println("FIREBASE: clickable_letter_disabled_color is " + color);
            if (color != null && !color.equals("")) {
                int configColor = Color.parseColor(color);
                gTheme.setClickableLetterDisabledColor(configColor);
            }
        } catch(Exception e) {
            System.err.println ("Exception in acquiring configured clickable_letter_disabled_color" + e.getMessage());
        }

        try {
            String delay = activity.getFirebaseConfigValue("new_game_button_delay");
            System.err.println("FIREBASE: new_game_button_delay is " + delay);
            if (delay != null && !delay.equals("")) {
                // Long.parseLong rejects values such as "1.5" with NumberFormatException, which is
                // caught, so the inherited delay keeps its earlier value.
                mNewGameButtonDelay = Long.parseLong(delay);
            }
        } catch(Exception e) {
            System.err.println ("Exception in acquiring configured new_game_button_delay" + e.getMessage());
        }

        try {
            String center = activity.getFirebaseConfigValue("new_game_button_center");
            System.err.println("FIREBASE: new_game_button_center is " + center);
            if (center != null && !center.equals("")) {
                // Boolean.parseBoolean never throws: only "true" in any case gives true, so "yes"
                // or "1" sets the center flag to false rather than leaving it unchanged.
                mNewGameButtonCenter = Boolean.parseBoolean(center);
            }
        } catch(Exception e) {
            System.err.println ("Exception in acquiring configured new_game_button_center" + e.getMessage());
        }

        try {
            String splashString = activity.getFirebaseConfigValue("splash_filename");
            System.err.println("FIREBASE: splash_filename is " + splashString);
            System.err.println("mSplashFilename before config is  " + mSplashFilename);
            if (splashString != null && !splashString.equals("")) {
                System.err.println("splashString: " + splashString);
                // The configured name replaces the splash image name as given, with no check that
                // such an asset exists.
                mSplashFilename = splashString;
            }
        } catch(Exception e) {
            System.err.println ("Exception in acquiring configured splash_filename" + e.getMessage());
        }

        try {
            String settingsButtonName = activity.getFirebaseConfigValue("settings_button_filename");
            System.err.println("FIREBASE: settings_button_filename is " + settingsButtonName);
            if (settingsButtonName != null && !settingsButtonName.equals("")) {
                // Any non-empty value becomes the settings image name; getSettingsXValues then
                // picks button positions only for the exact name settings_button.png.
                mSettingsFilename = settingsButtonName;
            }
        } catch(Exception e) {
            System.err.println ("Exception in acquiring configured settings_button_filename" + e.getMessage());
        }

        // These run last so the high-contrast choice can override the not-found color set above:
        // with not_found_theme set to high_contrast, the theme ends with Color.WHITE whatever
        // word_sign_not_found_color held.
        parseShouldAlignSettingsButton();
        parseHighContrastRevealedWords();
        if (useHighContrastRevealedWords()) {
            gTheme.setWordSignNotFoundColor(Color.WHITE);
        }
    }

    /**
     * Sets the flag only for a value equal to TRUE after trimming, in any case; " true " and
     * "True" match, while "yes" or an empty value leave the flag as it was.
     */
    private void parseShouldAlignSettingsButton() {
        SevenGameActivity activity = (SevenGameActivity) getContext();
        String alignString = activity.getFirebaseConfigValue("auto_align_settings_button");
        System.err.println("FIREBASE: onLayout alignSettingsButtonString is " + alignString);
        if (alignString != null && !alignString.equals("")) {
            if (alignString.trim().equalsIgnoreCase("TRUE")) {
                mAutoAlignSettingsButton = true;
            }
        }
    }

    /**
     * Matches white_on_red or high_contrast ignoring case but without trimming, so "
     * high_contrast" with a leading space does not enable the flag.
     */
    protected void parseHighContrastRevealedWords() {
        SevenGameActivity activity = (SevenGameActivity) getContext();
        String revealedThemeString = activity.getFirebaseConfigValue("not_found_theme");
        System.err.println("FIREBASE: revealedTheme is " + revealedThemeString);
        if (revealedThemeString != null && !revealedThemeString.equals("")) {
            if (revealedThemeString.equalsIgnoreCase("white_on_red") ||
                    revealedThemeString.equalsIgnoreCase("high_contrast")) {
                mUseHighContrastRevealedWords = true;
            }
        }
    }

    /**
     * Read by setTheme right after parsing; stays false until parseHighContrastRevealedWords sees
     * a matching value.
     */
    protected boolean useHighContrastRevealedWords() {
        return mUseHighContrastRevealedWords;
    }

    /**
     * Reports the auto_align_settings_button result; false until setTheme has run with that key
     * set to true.
     */
    public boolean autoAlignSettingsButton() {
        return mAutoAlignSettingsButton;
    }

    /**
     * Chooses the asset source by mResolution: 0 loads the hdpi asset for idx, 4 the HTC One
     * variant, and every other value goes to the base class. The fresh Options object is passed
     * only to the first two branches.
     */
    public Bitmap getBitmap(int idx) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        if (mResolution == 0) {
            return getHdpiAssetBitmap(idx, opts);
        }
        else if (mResolution == 4) {
        	return getHTCONEBitmap(idx, opts);
        }
        else {
        	return super.getBitmap(idx);
        }
    }

    /**
     * Loads filename from the default location, then, if configKey names a non-empty folder, tries
     * folder/filename and keeps it only when it loads: folder "dark" with "wordsign.png" looks up
     * "dark/wordsign.png". A null folder result or any exception returns the default bitmap.
     */
    protected Bitmap getRemoteConfigImageViaFolder(String filename, String configKey) {
        // Loaded before the try so a result exists even when the config lookup throws.
        Bitmap wordsignBitmap = getBitmap(filename);

        try {
            SevenGameActivity activity = (SevenGameActivity)getContext();
            String squareFolder = activity.getFirebaseConfigValue(configKey);
            System.err.println("FIREBASE: squareFolder is " + squareFolder);
            if (squareFolder != null && !squareFolder.equals("")) {
                Bitmap tryBitmap = getBitmap(squareFolder + "/" + filename);

                // keep the default bitmap unless the configured folder provides one
                if (tryBitmap != null) {
                    wordsignBitmap = tryBitmap;
                }
            }
        } catch(Exception e) {
            System.err.println ("Exception in acquiring no_border bitmap: " + e.getMessage());
        }

        return wordsignBitmap;
    }

    /**
     * Fixed paths under no_border; unlike getRemoteConfigImageViaFolder, these ignore remote
     * config.
     */
    protected Bitmap getSquareImage() {
        return getBitmap("no_border/letterbox.png");
    }

    protected Bitmap getWordSignImage() {
        return getBitmap("no_border/wordsign.png");
    }

    //////////////////////////
    // AbstractWordGamePanel METHODS

    protected int[] getDudeSpacingValues() {
        // The layout hooks return the shared static arrays themselves, so writing into a returned
        // array changes the values for every instance.
        return SEVEN_DUDE_SPACING;
    }

    protected int[] getFirstDudeXValues() {
        return FIRST_DUDE_X;
    }

    protected int[] getWordSquareStartXValues() {
        return WORD_SQUARE_START_X;
    }

    protected int[] getWordSquareWidthValues() {
        return WORD_SQUARE_WIDTH;
    }

    /**
     * Starts from the classic valid sound and replaces it with the resource whose name equals the
     * configured _2018_valid_volume_sound value. The names are distinct, so at most one branch
     * matches and the run of separate ifs acts as a lookup table; an unknown name keeps the
     * default.
     */
    protected int getValidSoundResource() {
        int validSoundResource = R.raw.classic_valid_wav;
        // A null config value makes the first equals call throw NullPointerException, which the
        // catch absorbs, so the default is returned.
        try {
            SevenGameActivity activity = (SevenGameActivity) getContext();
            String validVolumeSound = activity.getFirebaseConfigValue("_2018_valid_volume_sound");
            System.err.println("FIREBASE: _2018_valid_volume_sound is " + validVolumeSound);

            // Adding a variant takes a raw resource and a branch here plus the matching invalid_
            // branch in getInvalidSoundResource, which reads the same key.
            if (validVolumeSound.equals("classic_valid_wav")) {
                validSoundResource = R.raw.classic_valid_wav;
            }

            if (validVolumeSound.equals("classic_valid_wav_m_0_0")) {
                validSoundResource = R.raw.classic_valid_wav_m_0_0;
            }

            if (validVolumeSound.equals("classic_valid_wav_m_1_0")) {
                validSoundResource = R.raw.classic_valid_wav_m_1_0;
            }

            if (validVolumeSound.equals("classic_valid_wav_m_1_1")) {
                validSoundResource = R.raw.classic_valid_wav_m_1_1;
            }

            if (validVolumeSound.equals("classic_valid_wav_m_1_6")) {
                validSoundResource = R.raw.classic_valid_wav_m_1_6;
            }

            if (validVolumeSound.equals("classic_valid_wav_m_2_0")) {
                validSoundResource = R.raw.classic_valid_wav_m_2_0;
            }

            if (validVolumeSound.equals("classic_valid_wav_m_2_1")) {
                validSoundResource = R.raw.classic_valid_wav_m_2_1;
            }

            if (validVolumeSound.equals("classic_valid_wav_m_2_2")) {
                validSoundResource = R.raw.classic_valid_wav_m_2_2;
            }

            if (validVolumeSound.equals("classic_valid_wav_m_2_3")) {
                validSoundResource = R.raw.classic_valid_wav_m_2_3;
            }

            if (validVolumeSound.equals("classic_valid_wav_m_2_4")) {
                validSoundResource = R.raw.classic_valid_wav_m_2_4;
            }

            if (validVolumeSound.equals("classic_valid_wav_m_2_5")) {
                validSoundResource = R.raw.classic_valid_wav_m_2_5;
            }

            if (validVolumeSound.equals("classic_valid_wav_m_2_6")) {
                validSoundResource = R.raw.classic_valid_wav_m_2_6;
            }

            if (validVolumeSound.equals("classic_valid_wav_m_2_7")) {
                validSoundResource = R.raw.classic_valid_wav_m_2_7;
            }

            if (validVolumeSound.equals("classic_valid_wav_m_2_8")) {
                validSoundResource = R.raw.classic_valid_wav_m_2_8;
            }

            if (validVolumeSound.equals("classic_valid_wav_m_2_9")) {
                validSoundResource = R.raw.classic_valid_wav_m_2_9;
            }

            if (validVolumeSound.equals("classic_valid_wav_m_3_0")) {
                validSoundResource = R.raw.classic_valid_wav_m_3_0;
            }

            if (validVolumeSound.equals("classic_valid_wav_m_3_2")) {
                validSoundResource = R.raw.classic_valid_wav_m_3_2;
            }

            if (validVolumeSound.equals("classic_valid_wav_m_3_3")) {
                validSoundResource = R.raw.classic_valid_wav_m_3_3;
            }

            if (validVolumeSound.equals("classic_valid_wav_m_3_4")) {
                validSoundResource = R.raw.classic_valid_wav_m_3_4;
            }

            if (validVolumeSound.equals("classic_valid_wav_m_3_5")) {
                validSoundResource = R.raw.classic_valid_wav_m_3_5;
            }

            if (validVolumeSound.equals("classic_valid_wav_m_3_6")) {
                validSoundResource = R.raw.classic_valid_wav_m_3_6;
            }

            if (validVolumeSound.equals("classic_valid_wav_m_3_7")) {
                validSoundResource = R.raw.classic_valid_wav_m_3_7;
            }

            if (validVolumeSound.equals("classic_valid_wav_m_3_8")) {
                validSoundResource = R.raw.classic_valid_wav_m_3_8;
            }

            if (validVolumeSound.equals("classic_valid_wav_m_3_9")) {
                validSoundResource = R.raw.classic_valid_wav_m_3_9;
            }

            if (validVolumeSound.equals("classic_valid_wav_m_4_0")) {
                validSoundResource = R.raw.classic_valid_wav_m_4_0;
            }

            if (validVolumeSound.equals("classic_valid_wav_m_4_1")) {
                validSoundResource = R.raw.classic_valid_wav_m_4_1;
            }

            if (validVolumeSound.equals("classic_valid_wav_m_4_6")) {
                validSoundResource = R.raw.classic_valid_wav_m_4_6;
            }

            if (validVolumeSound.equals("classic_valid_wav_m_5_0")) {
                validSoundResource = R.raw.classic_valid_wav_m_5_0;
            }

            if (validVolumeSound.equals("classic_valid_wav_m_5_1")) {
                validSoundResource = R.raw.classic_valid_wav_m_5_1;
            }

            if (validVolumeSound.equals("classic_valid_wav_m_5_6")) {
                validSoundResource = R.raw.classic_valid_wav_m_5_6;
            }

            if (validVolumeSound.equals("classic_valid_wav_m_6_0")) {
                validSoundResource = R.raw.classic_valid_wav_m_6_0;
            }

            if (validVolumeSound.equals("classic_valid_wav_m_6_1")) {
                validSoundResource = R.raw.classic_valid_wav_m_6_1;
            }

            if (validVolumeSound.equals("classic_valid_wav_m_6_6")) {
                validSoundResource = R.raw.classic_valid_wav_m_6_6;
            }

            if (validVolumeSound.equals("classic_valid_wav_m_7_0")) {
                validSoundResource = R.raw.classic_valid_wav_m_7_0;
            }

            if (validVolumeSound.equals("classic_valid_wav_m_8_0")) {
                validSoundResource = R.raw.classic_valid_wav_m_8_0;
            }

            if (validVolumeSound.equals("classic_valid_wav_m_9_0")) {
                validSoundResource = R.raw.classic_valid_wav_m_9_0;
            }

            if (validVolumeSound.equals("classic_valid_wav_m_10_0")) {
                validSoundResource = R.raw.classic_valid_wav_m_10_0;
            }

            if (validVolumeSound.equals("classic_valid_wav_m_11_0")) {
                validSoundResource = R.raw.classic_valid_wav_m_11_0;
            }

            if (validVolumeSound.equals("classic_valid_wav_m_12_0")) {
                validSoundResource = R.raw.classic_valid_wav_m_12_0;
            }

            if (validVolumeSound.equals("classic_valid_wav_m_13_0")) {
                validSoundResource = R.raw.classic_valid_wav_m_13_0;
            }

            if (validVolumeSound.equals("classic_valid_wav_m_14_0")) {
                validSoundResource = R.raw.classic_valid_wav_m_14_0;
            }

            if (validVolumeSound.equals("classic_valid_wav_m_15_0")) {
                validSoundResource = R.raw.classic_valid_wav_m_15_0;
            }
        }
        catch(Exception e) {
            System.err.println("Exception in acquiring sounds_prefix resource: " + e.getMessage());
        }

        return validSoundResource;
    }

    /**
     * Reads the same _2018_valid_volume_sound key as getValidSoundResource, so both sounds come
     * from one matched pair: classic_valid_wav_m_2_5 selects invalid_m_2_5, while
     * classic_valid_wav, an unknown name or null give invalid_mono.
     */
    protected int getInvalidSoundResource() {
        int invalidSoundResource = R.raw.invalid_mono;
        try {
            SevenGameActivity activity = (SevenGameActivity) getContext();
            String validVolumeSound = activity.getFirebaseConfigValue("_2018_valid_volume_sound");
            System.err.println("FIREBASE: _2018_valid_volume_sound is " + validVolumeSound);

            if (validVolumeSound.equals("classic_valid_wav")) {
                invalidSoundResource = R.raw.invalid_mono;
            }

            if (validVolumeSound.equals("classic_valid_wav_m_0_0")) {
                invalidSoundResource = R.raw.invalid_m_0_0;
            }

            if (validVolumeSound.equals("classic_valid_wav_m_1_0")) {
                invalidSoundResource = R.raw.invalid_m_1_0;
            }

            if (validVolumeSound.equals("classic_valid_wav_m_1_1")) {
                invalidSoundResource = R.raw.invalid_m_1_1;
            }

            if (validVolumeSound.equals("classic_valid_wav_m_1_6")) {
                invalidSoundResource = R.raw.invalid_m_1_6;
            }

            if (validVolumeSound.equals("classic_valid_wav_m_2_0")) {
                invalidSoundResource = R.raw.invalid_m_2_0;
            }

            if (validVolumeSound.equals("classic_valid_wav_m_2_1")) {
                invalidSoundResource = R.raw.invalid_m_2_1;
            }

            if (validVolumeSound.equals("classic_valid_wav_m_2_2")) {
                invalidSoundResource = R.raw.invalid_m_2_2;
            }

            if (validVolumeSound.equals("classic_valid_wav_m_2_3")) {
                invalidSoundResource = R.raw.invalid_m_2_3;
            }

            if (validVolumeSound.equals("classic_valid_wav_m_2_4")) {
                invalidSoundResource = R.raw.invalid_m_2_4;
            }

            if (validVolumeSound.equals("classic_valid_wav_m_2_5")) {
                invalidSoundResource = R.raw.invalid_m_2_5;
            }

            if (validVolumeSound.equals("classic_valid_wav_m_2_6")) {
                invalidSoundResource = R.raw.invalid_m_2_6;
            }

            if (validVolumeSound.equals("classic_valid_wav_m_2_7")) {
                invalidSoundResource = R.raw.invalid_m_2_7;
            }

            if (validVolumeSound.equals("classic_valid_wav_m_2_8")) {
                invalidSoundResource = R.raw.invalid_m_2_8;
            }

            if (validVolumeSound.equals("classic_valid_wav_m_2_9")) {
                invalidSoundResource = R.raw.invalid_m_2_9;
            }

            if (validVolumeSound.equals("classic_valid_wav_m_3_0")) {
                invalidSoundResource = R.raw.invalid_m_3_0;
            }

            if (validVolumeSound.equals("classic_valid_wav_m_3_2")) {
                invalidSoundResource = R.raw.invalid_m_3_2;
            }

            if (validVolumeSound.equals("classic_valid_wav_m_3_3")) {
                invalidSoundResource = R.raw.invalid_m_3_3;
            }

            if (validVolumeSound.equals("classic_valid_wav_m_3_4")) {
                invalidSoundResource = R.raw.invalid_m_3_4;
            }

            if (validVolumeSound.equals("classic_valid_wav_m_3_5")) {
                invalidSoundResource = R.raw.invalid_m_3_5;
            }

            if (validVolumeSound.equals("classic_valid_wav_m_3_6")) {
                invalidSoundResource = R.raw.invalid_m_3_6;
            }

            if (validVolumeSound.equals("classic_valid_wav_m_3_7")) {
                invalidSoundResource = R.raw.invalid_m_3_7;
            }

            if (validVolumeSound.equals("classic_valid_wav_m_3_8")) {
                invalidSoundResource = R.raw.invalid_m_3_8;
            }

            if (validVolumeSound.equals("classic_valid_wav_m_3_9")) {
                invalidSoundResource = R.raw.invalid_m_3_9;
            }

            if (validVolumeSound.equals("classic_valid_wav_m_4_0")) {
                invalidSoundResource = R.raw.invalid_m_4_0;
            }

            if (validVolumeSound.equals("classic_valid_wav_m_4_1")) {
                invalidSoundResource = R.raw.invalid_m_4_1;
            }

            if (validVolumeSound.equals("classic_valid_wav_m_4_6")) {
                invalidSoundResource = R.raw.invalid_m_4_6;
            }

            if (validVolumeSound.equals("classic_valid_wav_m_5_0")) {
                invalidSoundResource = R.raw.invalid_m_5_0;
            }

            if (validVolumeSound.equals("classic_valid_wav_m_5_1")) {
                invalidSoundResource = R.raw.invalid_m_5_1;
            }

            if (validVolumeSound.equals("classic_valid_wav_m_5_6")) {
                invalidSoundResource = R.raw.invalid_m_5_6;
            }

            if (validVolumeSound.equals("classic_valid_wav_m_6_0")) {
                invalidSoundResource = R.raw.invalid_m_6_0;
            }

            if (validVolumeSound.equals("classic_valid_wav_m_6_1")) {
                invalidSoundResource = R.raw.invalid_m_6_1;
            }

            if (validVolumeSound.equals("classic_valid_wav_m_6_6")) {
                invalidSoundResource = R.raw.invalid_m_6_6;
            }

            if (validVolumeSound.equals("classic_valid_wav_m_7_0")) {
                invalidSoundResource = R.raw.invalid_m_7_0;
            }

            if (validVolumeSound.equals("classic_valid_wav_m_8_0")) {
                invalidSoundResource = R.raw.invalid_m_8_0;
            }

            if (validVolumeSound.equals("classic_valid_wav_m_9_0")) {
                invalidSoundResource = R.raw.invalid_m_9_0;
            }

            if (validVolumeSound.equals("classic_valid_wav_m_10_0")) {
                invalidSoundResource = R.raw.invalid_m_10_0;
            }

            if (validVolumeSound.equals("classic_valid_wav_m_11_0")) {
                invalidSoundResource = R.raw.invalid_m_11_0;
            }

            if (validVolumeSound.equals("classic_valid_wav_m_12_0")) {
                invalidSoundResource = R.raw.invalid_m_12_0;
            }

            if (validVolumeSound.equals("classic_valid_wav_m_13_0")) {
                invalidSoundResource = R.raw.invalid_m_13_0;
            }

            if (validVolumeSound.equals("classic_valid_wav_m_14_0")) {
                invalidSoundResource = R.raw.invalid_m_14_0;
            }

            if (validVolumeSound.equals("classic_valid_wav_m_15_0")) {
                invalidSoundResource = R.raw.invalid_m_15_0;
            }
        }
        catch(Exception e) {
            System.err.println("Exception in acquiring sounds_prefix resource: " + e.getMessage());
        }

        return invalidSoundResource;
    }

    /**
     * Shares the valid sound, and with it the same remote config selection.
     */
    protected int getAllLettersSoundResource() {
        return getValidSoundResource();
    }

    /**
     * Integer division truncates: 150000 ms gives 15, 25000 gives 2, and anything under 10000
     * gives 0.
     */
    protected void calculateTimeScore(long timeInMillis) {
        mTimeScore = (int) (timeInMillis / (10 * 1000));
    }

    /**
     * Passes the two-entry spacing pair to the inherited getValue and returns its single int.
     */
    public int getDudesSpacing() {
        return getValue(SEVEN_DUDE_SPACING);
    }

    /**
     * The score depends only on word length: 3 letters give 1, 4 give 2, 5 give 4, and 6 or 7 both
     * give 31; any other length, including an empty word, leaves 0. For example "stone" scores 4
     * and "seventy" scores 31.
     */
    protected int getScoreForWord(String word) {
        char[] letters = word.toCharArray();
        int score = 0;

        for (int x = 0; x < letters.length; x++) {
            getPointsForChar(letters[x]);
        }

        switch(word.length()) {
            case 3:
                score = 1;
                break;
            case 4:
                score = 2;
                break;
            case 5:
                score = 4;
                break;
            case 6:
            case 7:
                score = 31;
                break;
            default:
                break;
        }

        return score;
    }

    /**
     * Identifies the raw word-list resource for this game.
     */
    protected int getAnagramTextFileId() {
        return R.raw.seven_letter_anagrams_may_2016;
    }

    protected int getClickSoundResource() {
        return R.raw.click_new_wav;
    }

    protected int getFoundSoundResource() {
        return R.raw.found;
    }

    public String getGameName() {
        return "seven";
    }

    protected int getGameOverSoundResource() {
        return R.raw.game_over;
    }

    /**
     * Both counts are 7, in step with the seven-letter anagram resource and the 7-letter case in
     * getScoreForWord.
     */
    public int getNumDudes() {
        return 7;
    }

    public int getNumLetters() {
        return 7;
    }

    protected int getPuzzleCompleteSoundResource() {
        return R.raw.puzzle_complete;
    }

    protected long getRoundTime() {
        return ROUND_TIME;
    }

    protected int getShuffleSoundResource() {
        return R.raw.shuffle;
    }

    /**
     * These fixed true answers tell the base panel that HTC One, Nexus 10 and quad-HD assets exist
     * and that wide buttons are used; getBitmap's mResolution 4 branch loads the HTC One assets.
     */
    protected boolean hasHTCOneAssets() {
    	return true;
    }
    
    protected boolean hasNexus10Assets() {
    	return true;
    }
    
    public boolean supportsQuadHd() {
        return true;
    }

    public boolean useWideButtons() {
        return true;
    }
}
