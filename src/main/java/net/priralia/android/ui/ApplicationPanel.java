/*
 * Holds what every game panel shares: the resolution class for the display, how layout tables and
 * asset bitmaps are scaled to it, sound and high-score settings kept in SharedPreferences, the
 * player-name dialog and score upload, and small helpers for system bars, fonts and Base64 object
 * serialization. The class lives in the static mResolution, so getValue, getScale, getGameWidth
 * and the asset getBitmap read one value across all instances. Subclasses opt in to the three
 * largest classes and give the game name and height. Sound goes through the protected
 * mSoundManager, which this class never assigns, and redraw requests go to the owning View.
 */
package net.priralia.android.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.provider.Settings;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * The root of a game's components, drawn on one View. Layout tables are indexed by resolution
 * class: 0 HDPI, 1 MDPI, 2 LDPI, 3 XHDPI, 4 HTC One, 5 Quad HD, 6 Nexus 10; art is drawn for class
 * 0 and scaled by the class's width over 480.
 */
public abstract class ApplicationPanel extends Component
{
    /**
     * Marks a table entry that is not set; getValue scales entry 0 instead.
     */
    public static final int NOT_SET = -100;

    /**
     * Pixel width of each resolution class, by class index; entry 0 is the width the art and
     * tables are drawn for, and getScale divides by it.
     */
    private static final int[] GAME_WIDTHS = {
        DefaultResolutionMeasurer.getHDPIWidth(), DefaultResolutionMeasurer.getMDPIWidth(),
        DefaultResolutionMeasurer.getLDPIWidth(), DefaultResolutionMeasurer.getXHDPIWidth(),
        DefaultResolutionMeasurer.getHTCOneWidth(), DefaultResolutionMeasurer.getQuadHDWidth(),
        DefaultResolutionMeasurer.getNexus10Width() };

    /**
     * Preference keys; renaming one loses the values saved under the old key.
     */
    private static final String SOUND_EFFECTS_KEY = "SoundEffectsOn";
    private static final String HIGH_SCORE_KEY = "HighScore";
    private static final String PLAYER_NAME_KEY = "PlayerName";
    /**
     * Used when the highscore.url system property is not set.
     */
    private static final String DEFAULT_HIGH_SCORE_URL = "http://www.gamehost.example/servlet/HighScore";

    /**
     * Static and shared: determineHighContrast overwrites it from the system setting, and it is
     * false until then.
     */
    public static boolean gDoesDeviceRequireHighContrastFonts = false;
    /**
     * determineResolutionNew returns a class without storing it; whatever is stored here drives
     * every scaled lookup, and it must stay 0 to 6 because it indexes GAME_WIDTHS.
     */
    protected static int mResolution = 0;

    protected View mParentView;
    protected SoundManager mSoundManager;
    private SharedPreferences mPreferences;
    private boolean mSoundEffectsOn;

    public ApplicationPanel(View view, SharedPreferences preferences)
    {
        mParentView = view;
        mPreferences = preferences;
        // Sound is on unless the player has turned it off before.
        mSoundEffectsOn = preferences.getBoolean(SOUND_EFFECTS_KEY, true);
    }

    public abstract int getGameHeight();

    public abstract String getGameName();

    /**
     * The largest offered class whose width and minimum height fit the display.
     */
    public int determineResolutionNew()
    {
        // These are the pixel sizes in the current orientation, so the same device may get a
        // different class when rotated.
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        ResolutionMeasurer measurer = new DefaultResolutionMeasurer();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;

        // Classes are tried from largest down and the first fit wins; 6, 5 and 4 also need the
        // subclass to opt in, while 3 checks width alone, so a display wide enough for class 3
        // gets it whatever its height.
        if (hasNexus10Assets() && width >= GAME_WIDTHS[6] && height >= measurer.getMinimumNexus10Height())
        {
            return 6;
        }
        if (supportsQuadHd() && width >= GAME_WIDTHS[5] && height >= measurer.getMinimumQuadHDHeight())
        {
            return 5;
        }
        if (hasHTCOneAssets() && width >= GAME_WIDTHS[4] && height >= measurer.getMinimumHtcOneHeight())
        {
            return 4;
        }
        if (width >= GAME_WIDTHS[3])
        {
            return 3;
        }
        if (width >= GAME_WIDTHS[0] && height >= measurer.getMinimumHDPIHeight())
        {
            return 0;
        }
        if (width >= GAME_WIDTHS[1] && height >= measurer.getMinimumMDPIHeight())
        {
            return 1;
        }
        // Anything narrower than class 1's width, or too short for it, ends here.
        return 2;
    }

    /**
     * These defaults keep classes 4, 5 and 6 out of reach until a subclass returns true.
     */
    protected boolean hasHTCOneAssets()
    {
        return false;
    }

    protected boolean hasNexus10Assets()
    {
        return false;
    }

    public boolean supportsQuadHd()
    {
        return false;
    }

    public static int getResolution()
    {
        return mResolution;
    }

    private static float getScale()
    {
        // Class width over class-0 width, so 1 at class 0; at class 1 it is the ratio that turns
        // 18 into 12.
        return GAME_WIDTHS[mResolution] / (float) GAME_WIDTHS[0];
    }

    /**
     * The entry for this resolution class; where the table is too short or the entry is NOT_SET,
     * entry 0 scaled, so {18} gives 27 on XHDPI.
     */
    public static int getValue(int[] values)
    {
        // The length check lets a table list only its first classes: {65, 41, 33} gives 41 at
        // class 1 but falls back to 65 scaled at class 3.
        if (mResolution < values.length && values[mResolution] != NOT_SET)
        {
            return values[mResolution];
        }
        // Math.round rounds halves up, so 65 at class 3 is 97.5 and becomes 98.
        return Math.round(values[0] * getScale());
    }

    public int getGameWidth()
    {
        // The current class's table width, not the display's measured width.
        return GAME_WIDTHS[mResolution];
    }

    /**
     * A PNG from the assets, drawn for class 0 and scaled to this class; null if there is none.
     */
    public Bitmap getBitmap(String name)
    {
        Bitmap bitmap;
        try
        {
            // Any failure, including a missing asset, is logged and gives null.
            InputStream in = getContext().getAssets().open(name);
            bitmap = BitmapFactory.decodeStream(in);
            in.close();
        }
        catch (Exception e)
        {
            System.err.println("No bitmap " + name + ": " + e.getMessage());
            return null;
        }
        // Class 0 skips scaling, and so does null, which decodeStream returns for data it can't
        // decode.
        if (bitmap == null || getScale() == 1f)
        {
            return bitmap;
        }
        // Each side is rounded separately, with filtering on, so a 65x65 image at class 3 becomes
        // 98x98.
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * getScale()),
            Math.round(bitmap.getHeight() * getScale()), true);
    }

    public Bitmap getBitmap(int id)
    {
        // A resource, unlike an asset, is decoded with Android's own density scaling and never
        // with getScale.
        return BitmapFactory.decodeResource(getContext().getResources(), id);
    }

    public Bitmap getHdpiAssetBitmap(int id, BitmapFactory.Options opts)
    {
        // This writes into the caller's options; turning off density scaling gives the resource at
        // its stored pixel size.
        opts.inScaled = false;
        return BitmapFactory.decodeResource(getContext().getResources(), id, opts);
    }

    public Bitmap getHTCONEBitmap(int id, BitmapFactory.Options opts)
    {
        return getHdpiAssetBitmap(id, opts);
    }

    /**
     * mSoundManager must be set before a sound plays while effects are on.
     */
    public void playSound(String id)
    {
        if (mSoundEffectsOn)
        {
            mSoundManager.playSound(id);
        }
    }

    public void playSound(String id, float volume)
    {
        if (mSoundEffectsOn)
        {
            mSoundManager.playSound(id, volume);
        }
    }

    public void toggleSoundEffects()
    {
        mSoundEffectsOn = !mSoundEffectsOn;
        // The flag changes at once; apply writes the preference in the background.
        mPreferences.edit().putBoolean(SOUND_EFFECTS_KEY, mSoundEffectsOn).apply();
    }

    public Context getContext()
    {
        return mParentView.getContext();
    }

    public SharedPreferences getPreferences()
    {
        return mPreferences;
    }

    public int readHighScoreFromPreferences()
    {
        // 0 until a score has been saved.
        return mPreferences.getInt(HIGH_SCORE_KEY, 0);
    }

    public void saveHighScore(int highScore)
    {
        // Stores the given score as is, with no comparison to the saved one.
        mPreferences.edit().putInt(HIGH_SCORE_KEY, highScore).apply();
    }

    /**
     * Sends the score under the saved player name, off the UI thread, to the high-score servlet
     * (the system property highscore.url); without a name nothing is sent.
     */
    public void submitScore(int score)
    {
        String name = mPreferences.getString(PLAYER_NAME_KEY, "");
        // A player who has never entered a name uploads nothing.
        if (name.equals(""))
        {
            return;
        }
        try
        {
            // Built on the caller's thread so encoding and URL errors land in the outer catch;
            // game and player names are URL-encoded, and the score goes in as a plain decimal.
            final URL url = new URL(System.getProperty("highscore.url", DEFAULT_HIGH_SCORE_URL)
                + "?action=submitHighScore&game=" + URLEncoder.encode(getGameName(), "UTF-8")
                + "&name=" + URLEncoder.encode(name, "UTF-8") + "&score=" + score);
            // Network work runs on a new thread because Android refuses it on the main thread; the
            // outcome is only logged, never reported back.
            new Thread(new Runnable() {
                public void run() {
                    try
                    {
                        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                        // getResponseCode is what sends the request; openConnection alone does not
                        // connect.
                        System.err.println("High score sent: " + connection.getResponseCode());
                        connection.disconnect();
                    }
                    catch (Exception e)
                    {
                        System.err.println("High score not sent: " + e.getMessage());
                    }
                }
            }).start();
        }
        catch (Exception e)
        {
            System.err.println("High score not sent: " + e.getMessage());
        }
    }

    /**
     * Asks for the player name; a name is saved and the high score sent with it.
     */
    public void highScoreOptions()
    {
        final EditText nameField = new EditText(getContext());
        // Prefilled with the saved name so the player can just confirm it.
        nameField.setText(mPreferences.getString(PLAYER_NAME_KEY, ""));
        new AlertDialog.Builder(getContext())
            .setTitle("Player name")
            .setView(nameField)
            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    String name = nameField.getText().toString().trim();
                    // A blank entry shows a toast, but the dialog still closes and the saved name
                    // stays as it was.
                    if (name.equals(""))
                    {
                        Toast.makeText(getContext(), "Please enter a name", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    mPreferences.edit().putString(PLAYER_NAME_KEY, name).apply();
                    // Sends the stored high score, not a current one, now that a name exists.
                    submitScore(readHighScoreFromPreferences());
                }
            })
            .setNegativeButton("Cancel", null)
            .show();
    }

    public static void hideDefaultControls(Activity activity)
    {
        // In sticky immersive mode a swipe shows the bars for a moment, and they then hide again
        // by themselves.
        activity.getWindow().getDecorView().setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    public static boolean hasSoftNavBar(Resources resources)
    {
        // Looks the framework flag up by name; id 0 means the platform has no such resource, which
        // counts as no soft bar.
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && resources.getBoolean(id);
    }

    public static int getNormalStatusBarHeight(Resources resources)
    {
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        // 0 when the platform has no such dimension.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static void determineHighContrast(Context context)
    {
        // A missing setting reads as 0, so high contrast stays off.
        gDoesDeviceRequireHighContrastFonts =
            Settings.Secure.getInt(context.getContentResolver(), "high_text_contrast_enabled", 0) == 1;
    }

    /**
     * The backup object itself when the font can't be made, so callers can compare by reference.
     */
    public static Typeface createTypefaceFromAssets(AssetManager assets, String name, Typeface backup)
    {
        try
        {
            // createFromAsset throws a RuntimeException when the font asset is missing or
            // unreadable.
            return Typeface.createFromAsset(assets, name);
        }
        catch (RuntimeException e)
        {
            System.err.println("No typeface " + name + ": " + e.getMessage());
            return backup;
        }
    }

    public static String serialize(Serializable object)
    {
        try
        {
            // Java serialization, then Base64 with NO_WRAP so the result has no line breaks and
            // fits in one preference string.
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(object);
            out.close();
            return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
        }
        catch (Exception e)
        {
            System.err.println("Could not serialize: " + e.getMessage());
            // Null when any object in the graph is not serializable, or on any other failure.
            return null;
        }
    }

    /**
     * Null for anything that does not read back as a T.
     */
    public static <T> T deserialize(String string, Class<T> type)
    {
        try
        {
            // Bad Base64, a broken stream or an unknown class throws here and gives null.
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(string, Base64.NO_WRAP)));
            Object object = in.readObject();
            in.close();
            // isInstance is false for null, so a stored null also comes back as null.
            return type.isInstance(object) ? type.cast(object) : null;
        }
        catch (Exception e)
        {
            System.err.println("Could not deserialize: " + e.getMessage());
            return null;
        }
    }

    @Override
    public void invalidate()
    {
        // Redraws the whole owning View.
        mParentView.invalidate();
    }

    @Override
    public void invalidate(Rect bounds)
    {
        // The bounds are not used; the whole View redraws.
        mParentView.invalidate();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Key presses go to handleKeyDown, which subclasses override; its false lets Android
        // handle the key as usual.
        return handleKeyDown(keyCode, event);
    }

    public boolean handleKeyDown(int keyCode, KeyEvent event)
    {
        return false;
    }

    public boolean isTVDevice()
    {
        return false;
    }

    public void onPause()
    {
    }

    public void onResume()
    {
    }
}
