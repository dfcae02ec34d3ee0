/*
 * Runs a timed, round-based anagram game on a custom-drawn panel. It picks an unplayed puzzle line
 * from a raw text resource, then lays out letter tiles, answer squares, word signs, a timer and
 * score labels. Tapping a tile pushes it on an undo stack and fills the next answer square. Enter
 * checks the squares' text against the WordDataCollection, adds word and time points and reveals
 * the matching sign, while the clear button pops the stack. A round ends when the timer reaches
 * zero, when every anagram is found or when the player ends it; endRound then saves a new high
 * score, shows the master word, reveals every sign and schedules the New Game button. Subclasses
 * supply the letter count, layout tables, round time, scoring and sound resources.
 */
package net.priralia.pressed;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Random;
import java.util.Stack;

import net.priralia.anagrams.WordDataCollection;
import net.priralia.android.ui.ActionEvent;
import net.priralia.android.ui.ActionListener;
import net.priralia.android.ui.ApplicationPanel;
import net.priralia.android.ui.Button;
import net.priralia.android.ui.GoogleMobileAdsHelper;
import net.priralia.android.ui.Label;
import net.priralia.android.ui.SoundManager;
import net.priralia.android.ui.TimerListener;
import net.priralia.android.ui.TimerPanel;
import net.priralia.android.ui.TransparentImageButton;

/**
 * Owns the round flow: setup, picking letters, entering words, ending and restarting rounds. It
 * also receives timer ticks and sound-pool load callbacks.
 */
public abstract class AbstractWordGamePanel extends ApplicationPanel implements TimerListener,
        SoundPool.OnLoadCompleteListener {

    /**
     * Shared by every instance and replaced each time a panel is constructed; the constructor also
     * hands it to the theme.
     */
    protected static Typeface pressedTypeface;

    /**
     * Set by the subclass's setTheme during construction; being static, it is the theme passed to
     * every tile, square and sign built after that.
     */
    protected static WordGameTheme gTheme;

    /**
     * Passed as the fallback when loading the digital font; addComponents checks by identity
     * whether the loaded typeface is this object and, if so, shrinks the timer and score text to
     * 85 percent.
     */
    private static final Typeface BACKUP_TIMER_TYPEFACE = Typeface.DEFAULT;


    /**
     * Clickable letter tiles, one per puzzle letter; their letters come from
     * shuffleClickableLetters or dudesShowWord, and their positions from alignDudes.
     */
    private ClickableLetter[] dudes;
    /**
     * Answer slots, one per letter, filled left to right by letterClicked and read back by
     * getWordFromSquares; a blank slot holds a space.
     */
    protected WordSquare[] mWordSquares;
    protected Button mNewGameButton;


    /**
     * Only ever raised through Math.max in addWordSigns; adjustGameOverPanelForWordSigns centres
     * the game-over panel below it.
     */
    private int mWordSignBottomY = 0; // The max y for all word signs

    /**
     * Each int array in this block is a layout table handed to the inherited getValue, which
     * yields the single coordinate, size or font size that is used.
     */
    protected static final int[] GAME_OVER_X = {0};

    private static final int[] TOP_MARGIN_HEIGHT = {18};

    private static final int[] SPLASH_X = {0, 0, 0, 0, 0};

    private static final int[] SPLASH_Y = {100, 60, -100, -100, 240, -100, -100, -100, 0};


    private static final int[] DUDES_Y = {440, 280};

    private static final int[] WORD_SIGN_Y = {110, 67, -100, -100, -100, -100, -100, -100, 270};
    private static final int[] WORD_SIGN_X = {5, 1};
    private static final int[] WORD_SIGN_WIDTH = {130, 100};

    private static final int[] HIGH_SCORE_Y = {34, 25, -100, 50, 76, 102, 112, -100, 105};
    private static final int[] HIGH_SCORE_X = {360, 244, -100, 541, 812, 1083, 1203, -100, 1107};
    private static final int[] HIGH_SCORE_WIDTH = {102, 58, -100, 153, 230, 307, 341, -100, 165};
    private static final int[] HIGH_SCORE_HEIGHT = {56, 10, -100, 85, 127, 169, 188, -100};
    private static final int[] HIGH_SCORE_FONT_SIZE = {70, 40, -100, 105, 158, 211, 234, -100, 105};

    private static final int[] SCORE_LABEL_Y = {34, 25, -100, 50, 76, 102, 112, -100, 105};
    private static final int[] SCORE_LABEL_X = {17, 18, -100, 27, 40, 54, 60, -100, 480};
    private static final int[] SCORE_WIDTH = {102, 58, -100, 153, 230, 307, 341, -100, 165};
    private static final int[] SCORE_HEIGHT = {56, 10, -100, 85, 127, 169, 188, -100};

    private static final int[] SCORE_LABEL_FONT_SIZE = {70, 40, -100, 105, 158, 211, 234, -100, 105};


    private static final int[] TIMER_PANEL_HEIGHT = {100, 100};
    private static final int[] TIMER_PANEL_WIDTH = {200, 200};
    private static final int[] TIMER_PANEL_Y = {16, 11, -100, 23, 34, 45, 50, -100, 90};
    private static final int[] TIMER_PANEL_X = {175, 110, -100, 261, 392, 523, 581, -100, 765};
    private static final int[] TIMER_FONT_SIZE = {85, 60, -100, 135, 203, 270, 300, -100, 140};

    protected static final int[] SETTINGS_ICON_X = {424, 275, 205, 630};
    protected static final int[] SETTINGS_BUTTON_X = {400};

    private static int[] SETTINGS_Y = {622, 235, 183, 935, 1490, 1935, 2100};

    private static final int[] SHUFFLE_BUTTON_X = {6, 5, -100, 9, 12, 18, 20};
    private static final int[] ENTER_BUTTON_X = {133, 90, -100, 199, 298, 398, 441};

    private static final int[] CLEAR_LTR_X = {358, 240, -100, 537, 807, 1074, 1193};
    private static final int[] CLEAR_LTR_X_WIDE = {353, 240, -100, 528, 794, 1057, 1172};
    private static final int[] WORD_SQUARE_Y = {360, 232, -100, -100, -100, -100, -100, -100, 683};
    /**
     * Shares the WORD_SQUARE_Y array, so the game-over panel starts at the word squares' y until
     * adjustGameOverPanelForWordSigns moves it.
     */
    protected static final int[] GAME_OVER_Y = WORD_SQUARE_Y;


    private static int[] BUTTON_LINE_Y = {535, 346, 264, -100, 1225, -100, -100, -100, 656};
    private static int[] BUTTON_LINE_Y_NO_SETTINGS = {570, 346, 264, -100, 1225};

    private static final int[] NEW_CLASSIC_BUTTON_X = { 20, -100, -100, -100, -100, -100, -100, -100, 912};

    /**
     * Preferences key under which the serialized PlayedPuzzleState is kept between launches.
     */
    private static String SAVED_PLAYED_PUZZLES_KEY = "SavedPlayedPuzzles";

    protected Bitmap mBgImage;
    private Bitmap mSplashImage;
    protected Button mSplashButton;
    protected Button mSwipedPromoButton;
    private Label mScoreLabel;
    private Label mHighScoreLabel;
    private Label mScoreCaption;
    protected Button mSettingsButton;
    /**
     * Number of lines in the anagram resource, counted once by countAnagrams; it bounds
     * getRandomIndex and sizes PlayedPuzzleState.
     */
    private int mAnagramCount;
    private Typeface digitalTypeface;
    private TimerPanel mTimerPanel;
    private WordGameButton mEnterButton;
    private WordGameUndoButton mClearLetterButton;
    private GameOverPanel mGameOverPanel;
    private WordGameButton mShuffleButton;
    /**
     * Puzzle for the current round, replaced in newGame; it is null until the first round loads,
     * which endRound and dudesShowWord test for.
     */
    protected WordDataCollection mWordDataCollection;
    /**
     * Maps each anagram of the current puzzle to its sign; addWordSigns rebuilds it, so
     * handleEnterClicked can look up a good word's sign.
     */
    protected Hashtable<String, WordSign> mWordSignHash;
    /**
     * Best result for each master word; it is created only when puzzle tracking is on.
     */
    private Hashtable<String, PuzzleData> mPuzzleDataHash;

    /**
     * Order matters here. The theme and resolution must be set before addComponents reads layout
     * tables and gTheme, and countAnagrams must run before intializePuzzlesPlayedArray, which
     * sizes its state by mAnagramCount. This class's field initializers run after super returns,
     * so flags such as mTrackPuzzleData already hold their declared values in this body.
     */
    public AbstractWordGamePanel(View view, SharedPreferences preferences) {
        super(view, preferences);
        if (shouldDetermineHighContrast()) {
            ApplicationPanel.determineHighContrast(getContext());
        }
        mWordSquares = new WordSquare[getNumLetters()];
        setTheme();
        mResolution = determineResolutionNew();
        // The stored high score is loaded only when none is set yet.
        if (mHighScore == 0) {
            mHighScore = readHighScoreFromPreferences();
        }
        if (mTrackPuzzleData) {
            initializePuzzleDataHash();
        }
        setBackground(Color.parseColor("#3d5482"));
        digitalTypeface = ApplicationPanel.createTypefaceFromAssets(getContext().getAssets(), "priralia_digital.ttf",
                BACKUP_TIMER_TYPEFACE);
        pressedTypeface = ApplicationPanel.createTypefaceFromAssets(getContext().getAssets(), "newfont.otf",
                Typeface.DEFAULT_BOLD);
        gTheme.setTypeface(pressedTypeface);
        mBgImage = getBitmap("background.png");
        mSplashImage = getBitmap(getSplashBitmapName());
        mSoundManager = new SoundManager();
        mSoundManager.initSounds(16, getContext());
        // All eight click ids are registered with the same click resource, so letterClicked can
        // play a separate id for each pick position.
        mSoundManager.addSound(SOUND_CLICK, getClickSoundResource());
        mSoundManager.addSound(SOUND_CLICK1, getClickSoundResource());
        mSoundManager.addSound(SOUND_CLICK2, getClickSoundResource());
        mSoundManager.addSound(SOUND_CLICK3, getClickSoundResource());
        mSoundManager.addSound(SOUND_CLICK4, getClickSoundResource());
        mSoundManager.addSound(SOUND_CLICK5, getClickSoundResource());
        mSoundManager.addSound(SOUND_CLICK6, getClickSoundResource());
        mSoundManager.addSound(SOUND_CLICK7, getClickSoundResource());
        mSoundManager.addSound(SOUND_VALID, getValidSoundResource());
        mSoundManager.addSound(SOUND_FOUND, getFoundSoundResource());
        mSoundManager.addSound(SOUND_PUZZLE_COMPLETE, getPuzzleCompleteSoundResource());
        mSoundManager.addSound(SOUND_INVALID, getInvalidSoundResource());
        mSoundManager.addSound(SOUND_SHUFFLE, getShuffleSoundResource());
        mSoundManager.addSound(SOUND_SIX_LETTER, getAllLettersSoundResource());
        mSoundManager.addSound(SOUND_GAME_OVER, getGameOverSoundResource());
        mSoundManager.setOnLoadCompleteListener(this);
        addComponents();
        // If counting fails, mAnagramCount keeps the number of lines read so far, and
        // intializePuzzlesPlayedArray sizes its state from that.
        try {
            countAnagrams();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        intializePuzzlesPlayedArray();
    }

    protected int getThemeBackgroundColor() {
        return gTheme.getBackgroundColor();
    }

    public int getTopMarginHeight() {
        return getValue(TOP_MARGIN_HEIGHT);
    }

    public abstract int getNumLetters();

    protected abstract boolean shouldDetermineHighContrast();

    protected boolean useHighContrastRevealedWords() {
        return false;
    }

    private String getShuffleButtonPath() {
        if (useWideButtons()) {
            return "shuffle_wide.png";
        }
        return "shuffle.png";
    }

    private String getClearButtonPath() {
        if (useWideButtons()) {
            return "clear_button_wide.png";
        }
        return "clear_button.png";
    }

    private String getClearButtonPressedPath() {
        if (GoogleMobileAdsHelper.isTestDevice(getContext())) {
            if (useWideButtons()) {
                return "clear_button_pressed_wide.png";
            }
            return "clear_button_pressed.png";
        } else {
            return getClearButtonPath();
        }
    }

    /**
     * Returns true here, so the wide shuffle and clear images and the wide clear-button x table
     * are chosen unless a subclass overrides this.
     */
    public boolean useWideButtons() {
        return true;
    }

    /**
     * The panel's context must be an AbstractWordGameActivity; any other context makes the cast
     * throw ClassCastException.
     */
    @Override
    public boolean isTVDevice() {
        AbstractWordGameActivity wordGameAct =
                (AbstractWordGameActivity) getContext();
        return wordGameAct.isTVDevice();
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        System.err.println("SoundPool.onLoadComplete");
    }

    /**
     * Hook with no effect here; endRound passes false and newGame passes true.
     */
    protected void setTVWordSquaresVisible(boolean b) {
    }

    /**
     * Leaves mPuzzleDataHash null when tracking is off; endRound only touches it under the same
     * flag.
     */
    protected void initializePuzzleDataHash() {
        if (mTrackPuzzleData) {
            mPuzzleDataHash = new Hashtable<String, PuzzleData>();
        }
    }

    /**
     * Maps mResolution to a fixed game height: 0 and 10 share 686, and any unlisted value falls
     * back to 400. For example, mResolution 4 gives 1610.
     */
    @Override
    public int getGameHeight() {
        int height = 400;
        switch (mResolution) {
            case 0:
            case 10: {
                height = 686;
                break;
            }
            case 1: {
                height = 404;
                break;
            }
            case 2: {
                height = 344;
                break;
            }
            case 3: {
                height = 1040;
                break;
            }
            case 4: {
                height = 1610;
                break;
            }
            case 5: {
                height = 2100;
                break;
            }
            case 6: {
                height = 2263;
                break;
            }
        }
        return height;
    }

    /**
     * Restores the played-puzzle flags from preferences. A missing entry, a null result from
     * deserialize, or a stored size that differs from mAnagramCount gives a fresh state of the
     * current size; for example, a saved state sized 500 is dropped when the resource now has 520
     * lines.
     */
    private void intializePuzzlesPlayedArray() {
        String saved = getPreferences().getString(SAVED_PLAYED_PUZZLES_KEY, "");
        if (saved != null && !saved.equals("")) {
            mPlayedPuzzlesState = deserialize(saved, PlayedPuzzleState.class);
        }
        if (mPlayedPuzzlesState == null || mPlayedPuzzlesState.getSize() != mAnagramCount) {
            mPlayedPuzzlesState = new PlayedPuzzleState(mAnagramCount);
        }
    }

    /**
     * Counts the lines of the raw anagram resource, one puzzle per line; the reader is closed in
     * finally even when reading throws.
     */
    private void countAnagrams() throws Exception {
        Resources resources = getContext().getResources();
        int id = getAnagramTextFileId();
        InputStream inputStream = resources.openRawResource(id);
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        try {
            while (reader.readLine() != null) {
                mAnagramCount++;
            }
        } finally {
            reader.close();
        }
    }

    /**
     * Layout-table getters; the protected ones let subclasses supply their own tables.
     */
    protected int[] getWordSignWidthValues() {
        return WORD_SIGN_WIDTH;
    }

    protected int[] getWordSignXValues() {
        return WORD_SIGN_X;
    }

    protected int[] getWordSignYValues() {
        return WORD_SIGN_Y;
    }

    private int[] getDudesYValues() {
        return DUDES_Y;
    }

    private int[] getButtonLineYValues() {
        return BUTTON_LINE_Y;
    }

    private int[] getWordSquareYValues() {
        return WORD_SQUARE_Y;
    }

    private int[] getShuffleButtonXValues() {
        return SHUFFLE_BUTTON_X;
    }

    private int[] getEnterButtonXValues() {
        return ENTER_BUTTON_X;
    }

    private int[] getClearLetterXValues() {
        if (useWideButtons()) {
            return CLEAR_LTR_X_WIDE;
        }
        return CLEAR_LTR_X;
    }

    private int[] getTimerFontSizeValues() {
        return TIMER_FONT_SIZE;
    }

    private int[] getTimerPanelXValues() {
        return TIMER_PANEL_X;
    }

    private int[] getTimerPanelYValues() {
        return TIMER_PANEL_Y;
    }

    private int[] getTimerPanelWidthValues() {
        return TIMER_PANEL_WIDTH;
    }

    private int[] getTimerPanelHeightValues() {
        return TIMER_PANEL_HEIGHT;
    }

    private int[] getScoreLabelFontSizeValues() {
        return SCORE_LABEL_FONT_SIZE;
    }

    private int[] getScoreLabelXValues() {
        return SCORE_LABEL_X;
    }

    private int[] getScoreLabelYValues() {
        return SCORE_LABEL_Y;
    }

    private int[] getScoreWidthValues() {
        return SCORE_WIDTH;
    }

    private int[] getScoreHeightValues() {
        return SCORE_HEIGHT;
    }

    private int[] getHighScoreFontSizeValues() {
        return HIGH_SCORE_FONT_SIZE;
    }

    private int[] getHighScoreXValues() {
        return HIGH_SCORE_X;
    }

    private int[] getHighScoreYValues() {
        return HIGH_SCORE_Y;
    }

    private int[] getHighScoreWidthValues() {
        return HIGH_SCORE_WIDTH;
    }

    private int[] getHighScoreHeightValues() {
        return HIGH_SCORE_HEIGHT;
    }

    protected int[] getSettingsXValues() {
        return SETTINGS_ICON_X;
    }

    private int[] getSettingsYValues() {
        return SETTINGS_Y;
    }

    private int[] getNewClassicButtonXValues() {
        return NEW_CLASSIC_BUTTON_X;
    }

    private int[] getSplashXValues() {
        return SPLASH_X;
    }

    private int[] getSplashYValues() {
        return SPLASH_Y;
    }

    /**
     * Re-syncs the clear button's enabled state with dudesClicked: it is enabled only while at
     * least one letter is picked.
     */
    public void undoButtonUp() {
        mClearLetterButton.setEnabled(dudesClicked > 0);
    }

    /**
     * Undoes the most recent pick by re-enabling the last tile pushed and blanking the last filled
     * square. For example, with three letters picked, dudesClicked drops to 2 and square 2 becomes
     * a space. Shuffle comes back on only when no picks remain, and an empty stack returns with
     * nothing changed.
     */
    public void handleClearLetter() {
        if (mDudeStack.empty()) {
            return;
        }
        mDudeStack.pop().setEnabled(true);
        int ord = --dudesClicked;
        mWordSquares[ord].setLetter(' ');
        mShuffleButton.setEnabled(dudesClicked == 0);
        System.err.println("BUTTONS : dudesClicked: " + dudesClicked);
        mClearLetterButton.setEnabled(dudesClicked > 0);
    }

    /**
     * Builds every child component once. Positions come from layout tables through getValue, so
     * mResolution must already be set. Most controls start hidden until newGame or the splash
     * button shows them; on TV devices the tiles and the tap buttons are created but not added to
     * the panel.
     */
    private void addComponents() {
        Bitmap clickableLetterImage = getBitmap("clickable_letter.png");

        Bitmap letterSquareImage = getSquareImage();


        Bitmap enterImage = getBitmap("enter.png");
        Bitmap newGameImage = getBitmap("new_button.png");
        Bitmap newGamePressedImage = getBitmap("new_button_pressed.png");
        Bitmap settingsImage = getBitmap(getSettingsBitmapName());

        Bitmap wordSignImage = getWordSignImage();
        Bitmap wordSignNotFoundImage = getWordSignNotFoundImage();
        Bitmap shuffleImage = getBitmap(getShuffleButtonPath());
        Bitmap clearImage = getBitmap(getClearButtonPath());
        getBitmap(getClearButtonPressedPath());
        // Word-sign images are static and are set here, before addWordSigns builds any sign.
        WordSign.setBitmap(wordSignImage);
        WordSign.setNotFoundBitmap(wordSignNotFoundImage);
        dudes = new ClickableLetter[getNumLetters()];
        for (int i = 0; i < dudes.length; i++) {
            dudes[i] = new ClickableLetter(clickableLetterImage, this, gTheme);
            if (!isTVDevice()) {
                add(dudes[i]);
            }
        }
        // Positions and enables the tiles and creates the empty undo stack before any click can
        // arrive.
        resetDudes();
        addTVDirectionalButtons();

        for (int i = 0; i < mWordSquares.length; i++) {
            mWordSquares[i] = new WordSquare(letterSquareImage, gTheme);
            // Squares sit in one row at x = start + width * i; with start 20 and width 70, square
            // 3 lands at 230.
            mWordSquares[i].setLocation(
                    getValue(getWordSquareStartXValues()) + (getValue(getWordSquareWidthValues()) * i),
                    getValue(getWordSquareYValues()));
            add(mWordSquares[i]);
        }
        mShuffleButton = new WordGameButton(shuffleImage, shuffleImage);
        mShuffleButton.setLocation(getValue(getShuffleButtonXValues()), getValue(getButtonLineYValues()));
        mShuffleButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                handleShuffleButtonClicked();
            }
        });
        if (!isTVDevice()) {
            add(mShuffleButton);
        }
        mShuffleButton.setVisible(false);

        mEnterButton = new WordGameButton(enterImage, enterImage);
        mEnterButton.setLocation(getValue(getEnterButtonXValues()), getValue(getButtonLineYValues()));

        mEnterButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                handleEnterClicked();
            }
        });

        if (!isTVDevice()) {
            add(mEnterButton);
        }

        mEnterButton.setEnabled(false);
        mEnterButton.setVisible(false);

        mClearLetterButton = new WordGameUndoButton(this, clearImage, clearImage);

        mClearLetterButton.setLocation(getValue(getClearLetterXValues()), getValue(getButtonLineYValues()));

        mClearLetterButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                handleClearLetter();
            }
        });
        if (!isTVDevice()) {
            add(mClearLetterButton);
        }

        mClearLetterButton.setEnabled(false);
        mClearLetterButton.setVisible(false);

        int timerFontSize = getValue(getTimerFontSizeValues());
        // When the loaded typeface is the fallback object itself, the timer font drops to 85
        // percent; for example, 85 becomes 72 after the int cast.
        if (digitalTypeface == BACKUP_TIMER_TYPEFACE) {
            timerFontSize = (int) (timerFontSize * 0.85f);
        }
        mTimerPanel = new TimerPanel(this, timerFontSize);

        mTimerPanel.setTypeFace(digitalTypeface);
        mTimerPanel.setLocation(getValue(getTimerPanelXValues()), getValue(getTimerPanelYValues()));
        mTimerPanel.setSize(getValue(getTimerPanelWidthValues()), getValue(getTimerPanelHeightValues()));
        // Ticks arrive at timerTicked, which updates the time score and handles times-up.
        mTimerPanel.addTimerListener(this);
        mTimerPanel.setForeground(Color.parseColor("#ff8300"));
        add(mTimerPanel);


        mScoreLabel = new Label("0", getValue(getScoreLabelFontSizeValues()));
        mScoreLabel.setTypeFace(digitalTypeface);

        mScoreLabel.setLocation(getValue(getScoreLabelXValues()), getValue(getScoreLabelYValues()));
        mScoreLabel.setForeground(Color.RED);
        if (ApplicationPanel.gDoesDeviceRequireHighContrastFonts) {
            mScoreLabel.setForeground(Color.WHITE);
        }
        mScoreLabel.setAlignment(Label.ALIGN_RIGHT);
        mScoreLabel.setSize(getValue(getScoreWidthValues()), getValue(getScoreHeightValues()));
        add(mScoreLabel);


        mHighScoreLabel = new Label("0", getValue(getHighScoreFontSizeValues()));
        mHighScoreLabel.setForeground(Color.RED);
        mHighScoreLabel.setTypeFace(digitalTypeface);
        mHighScoreLabel.setLocation(getValue(getHighScoreXValues()), getValue(getHighScoreYValues()));
        mHighScoreLabel.setAlignment(Label.ALIGN_RIGHT);
        mHighScoreLabel.setSize(getValue(getHighScoreWidthValues()), getValue(getHighScoreHeightValues()));
        updateHighScoreLabel();
        add(mHighScoreLabel);

        // High-contrast devices get white score, timer and high-score text, overriding the colours
        // set above.
        if (ApplicationPanel.gDoesDeviceRequireHighContrastFonts) {
            mScoreLabel.setForeground(Color.WHITE);
            mTimerPanel.setForeground(Color.WHITE);
            mHighScoreLabel.setForeground(Color.WHITE);
        }
        System.err.println(newGameImage);
        // Same fallback check as for the timer: both score labels take 85 percent of the score
        // label's size.
        if (digitalTypeface == BACKUP_TIMER_TYPEFACE) {
            int fontSize = (int) (mScoreLabel.getFontSize() * 0.85f);
            mScoreLabel.setFontSize(fontSize);
            mHighScoreLabel.setFontSize(fontSize);
        }
        mSettingsButton = new Button(settingsImage);
        mSettingsButton.setLocation(getValue(getSettingsXValues()), getValue(getSettingsYValues()));
        mSettingsButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                handleSettingsButton();
            }
        });

        mSettingsButton.setVisible(false);
        if (!isTVDevice()) {
            add(mSettingsButton);
        }

        mNewGameButton = new Button(newGameImage, newGamePressedImage);
        // Centred placement puts the button at the Enter button's x on the button line, the spot
        // the hidden round controls leave free.
        if (mNewGameButtonCenter) {
            mNewGameButton.setLocation(getValue(ENTER_BUTTON_X), getValue(getButtonLineYValues()));
        } else {
            mNewGameButton.setLocation(getValue(getNewClassicButtonXValues()),
                    getValue(getButtonLineYValues()));
        }
        mNewGameButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                // Sets tap mode, so the newGame that follows shows the tiles and round buttons.
                mSwipeMode = false;
                handleNewGameClicked();
            }
        });
        add(mNewGameButton);
        mNewGameButton.setVisible(false);

        Bitmap timesUpImage = getBitmap("times_up.png");
        Bitmap puzzleCompleteImage = getBitmap("puzzle_complete.png");

        Bitmap roundEndedImage = getBitmap("round_ended.png");
        GameOverPanel.gTimesUpBitmap = timesUpImage;
        GameOverPanel.gPuzzleCompleteBitmap = puzzleCompleteImage;
        GameOverPanel.gRoundEndedBitmap = roundEndedImage;
        // The game-over panel exists only if all three images loaded; otherwise mGameOverPanel
        // stays null, and showRoundEnded, timerTicked, newGame and handleEnterClicked check for
        // that.
        if (timesUpImage != null && puzzleCompleteImage != null && roundEndedImage != null) {
            mGameOverPanel = new GameOverPanel();
            mGameOverPanel.setVisible(false);
            mGameOverPanel.setLocation(getValue(GAME_OVER_X), getValue(GAME_OVER_Y));
            add(mGameOverPanel);
            System.err.println("GAME_OVER! we add the panel: " + mGameOverPanel.getSize());
        }
        mSplashButton = new TransparentImageButton(mSplashImage, gTheme.getBackgroundColor());

        mSplashButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent arg0) {
                // Starts the first round only if none is active, then takes the splash and promo
                // out of the panel and shows the settings button.
                handleNewGameButton();
                mSplashButton.setVisible(false);

                mSettingsButton.setVisible(true);
                remove(mSplashButton);
                remove(mSwipedPromoButton);
            }
        });
        mSplashButton.setLocation(getValue(getSplashXValues()), getValue(getSplashYValues()));
        add(mSplashButton);

    }

    /**
     * Places the settings button two image heights above the view's bottom, but never higher than
     * its current y. For example, a view height of 1200 and an image height of 80 give 1040; if
     * the button was already at 1100 it stays there. The table-derived y is only logged.
     */
    public void setSettingsButtonLocation(View view) {
        int prevSettingsY = mSettingsButton.getLocation().y;
        System.err.println("onGlobalLayout: setSettingsButtonLocation");
        int settingsX = getValue(getSettingsXValues());
        int settingsY = getValue(getSettingsYValues());

        System.err.println("onGlobalLayout: settingsY before: " + settingsY);

        settingsY = view.getHeight() - (mSettingsButton.getImage().getHeight() * 2);

        System.err.println("onGlobalLayout: settingsY after: " + settingsY);


        settingsY = Math.max(prevSettingsY, settingsY);
        mSettingsButton.setLocation(settingsX, settingsY);
    }

    /**
     * Shows the round-ended panel first, then ends the round.
     */
    public void handleEndRoundClicked() {
        System.err.println("\n\n\nHandle EndRound Clicked!!!!\n\n\n");
        showRoundEnded();
        endRound(false);
    }

    /**
     * Hides the tiles and squares so the game-over panel takes their place.
     */
    public void showRoundEnded() {
        if (mGameOverPanel != null) {
            System.err.println("GAME_OVER! We try to show Round Ended");
            mGameOverPanel.setRoundEnded();
            setDudesVisible(false);
            setWordSquaresVisible(false);
            mGameOverPanel.setVisible(true);
        }
    }

    protected Bitmap getSquareImage() {
        return getBitmap("letterbox.png");
    }

    protected Bitmap getWordSignImage() {
        return getBitmap("wordsign.png");
    }

    /**
     * High-contrast devices, or subclasses that opt in, use the high-contrast image; if the chosen
     * image fails to load, the plain word-sign image is used.
     */
    private Bitmap getWordSignNotFoundImage() {
        Bitmap wordSignNotFoundImage = null;
        if (ApplicationPanel.gDoesDeviceRequireHighContrastFonts || useHighContrastRevealedWords()) {
            wordSignNotFoundImage = getBitmap("high_contrast/wordsign_not_found.png");
        } else {
            wordSignNotFoundImage = getBitmap("wordsign_not_found.png");
        }
        if (wordSignNotFoundImage == null) {
            wordSignNotFoundImage = getBitmap("wordsign.png");
        }
        return wordSignNotFoundImage;
    }

    /**
     * Per-layout tables for the square row, read through getValue.
     */
    protected abstract int[] getWordSquareStartXValues();

    protected abstract int[] getWordSquareWidthValues();

    /**
     * Per-layout tables for the tile row that alignDudes reads.
     */
    protected abstract int[] getDudeSpacingValues();

    protected abstract int[] getFirstDudeXValues();

    /**
     * Paints the theme colour first so any transparent parts of the background bitmap show it,
     * then draws the bitmap at the origin and the child components on top.
     */
    @Override
    public void onDraw(Canvas aGraphics) {
        aGraphics.drawColor(gTheme.getBackgroundColor());
        aGraphics.drawBitmap(mBgImage, 0, 0, null);
        super.paintComponents(aGraphics);
    }

    private void updateHighScoreLabel() {
        String str = String.valueOf(mHighScore);
        mHighScoreLabel.setText(str);
    }

    /**
     * Running score for the current round; newGame and the end of endRound reset it to zero.
     */
    private int mScore = 0;
    /**
     * Time bonus kept current by the subclass's calculateTimeScore on each tick and added to every
     * good word.
     */
    protected int mTimeScore = 0;
    /**
     * Once set, the short-word toast is not shown again for the life of this panel.
     */
    private boolean mInvalidToastShown = false;

    /**
     * Ends the current round; off TV it returns at once when the New Game button is already
     * showing. Otherwise it stores a new high score, writes the master word into the tiles and
     * squares, hides the round controls, stops the timer, counts the round, schedules the New Game
     * button, clears roundActive and reveals every sign. mScore is zeroed last, so the submission
     * step sees the final total.
     */
    public void endRound(boolean shouldWait) {

        if (!isTVDevice() && mNewGameButton.isVisible()) {
            System.err.println("End Round Aborted. New Game Button is visible");
            return;
        }
        if (mTrackPuzzleData) {
            PuzzleData puzzleData = new PuzzleData();
            puzzleData.masterWord = mWordDataCollection.getMasterWord();
            puzzleData.numWordsFound = mWordDataCollection.countFoundWords();
            if (mWordDataCollection.countAnagramsNotFound() == 0) {
                // Time used is recorded only for a fully solved puzzle: a 120000 ms round with
                // 45000 ms left records 75000.
                long timeUsed = getRoundTime() - mTimerPanel.getMillisRemaining();
                puzzleData.bestTime = timeUsed;
            } else {
                puzzleData.bestTime = 0;
            }
            PuzzleData storedPuzzleData = mPuzzleDataHash.get(mWordDataCollection.getMasterWord());

            if (storedPuzzleData == null) {
                storedPuzzleData = puzzleData;
            }

            if (puzzleData.numWordsFound > storedPuzzleData.numWordsFound) {
                // Found more words this time for the same puzzle.
                // Update the stored data
                mPuzzleDataHash.put(puzzleData.masterWord, puzzleData);
            }
        }
        System.err.println("end round");

        if (mWordDataCollection == null) {
            System.err.println("Returning because mWordDataCollection is null");
            return;
        }
        if (mScore > mHighScore) {
            mHighScore = mScore;

            saveHighScore(mHighScore);

            mHighScoreLabel.setText("" + mHighScore);
        }
        dudesShowWord();
        setTVWordSquaresVisible(false);
        mEnterButton.setEnabled(false);
        mEnterButton.setVisible(false);
        mShuffleButton.setVisible(false);
        mClearLetterButton.setVisible(false);

        // mRoundsPlayed feeds the interstitial decision in handleNewGameClickedNew.
        mRoundsPlayed++;
        System.err.println("About to stop the timer");
        mTimerPanel.stop();
        setNewGameButtonVisibleAfterDelay();
        roundActive = false;
        revealAllWords();
        if (mScore > 400) {
            submitScore(mScore);
        }
        mScore = 0;
    }

    /**
     * Lays the master word across the tiles and squares, letter i in position i, and disables the
     * tiles; the master word needs at least as many characters as there are tiles and squares.
     */
    public void dudesShowWord() {
        if (mWordDataCollection == null) {
            return;
        }
        alignDudes();
        char[] chars = mWordDataCollection.getMasterWord().toCharArray();
        for (int i = 0; i < (dudes.length); i++) {
            dudes[i].setEnabled(false);
            dudes[i].setLetter(chars[i]);
        }
        for (int i = 0; i < mWordSquares.length; i++) {
            mWordSquares[i].setLetter(chars[i]);
        }
    }

    protected int dudesClicked = 0;

    /**
     * Does not reset dudesClicked; callers pair it with clearWordSquares or newGame's own reset.
     */
    private void resetDudes() {
        alignDudes();
        for (int i = 0; i < dudes.length; i++) {
            dudes[i].setEnabled(true);
        }
        mDudeStack = new Stack<>();
    }

    private void clearWordSquares() {
        for (int i = 0; i < mWordSquares.length; i++) {
            mWordSquares[i].setLetter(' ');
        }
        dudesClicked = 0;
    }

    private int mRoundsPlayed = 0;

    /**
     * Tiles in the order they were picked; handleClearLetter pops the latest. resetDudes and
     * newGame replace it with an empty stack.
     */
    private Stack<LetterComponent> mDudeStack = null;

    private int mStat = -1;

    /**
     * Picks a random start, walks forward (wrapping at mAnagramCount) to the first unplayed
     * puzzle, marks it played and saves the state. For example, with 5 puzzles, a start of 3, and
     * 3 and 4 already played, the walk returns 0.
     */
    private int getRandomIndex() {
        int index = (int)(Math.random() * mAnagramCount);
        boolean done = false;
        // Walk forward (wrapping) to the first puzzle not yet played
        while (!done) {
            if (!mPlayedPuzzlesState.hasPuzzleBeenPlayed(index)) {
                done = true;
                mPlayedPuzzlesState.setPuzzlePlayed(index);
            } else {
                index++;
                if (index == mAnagramCount) {
                    index = 0;
                }
            }
        }
        savePlayedPuzzleState();
        return index;
    }

    private String getPlayedPuzzleStateAsString() {
        return ApplicationPanel.serialize(mPlayedPuzzlesState);
    }

    /**
     * apply writes in the background, so the in-memory state is what later picks rely on.
     */
    private void savePlayedPuzzleState() {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(SAVED_PLAYED_PUZZLES_KEY, getPlayedPuzzleStateAsString());
        editor.apply();
    }

    /**
     * Called by the timer panel with the time remaining. The time score is updated on every tick;
     * at zero the times-up panel replaces the tiles and squares before the round ends.
     */
    @Override
    public void timerTicked(long aMillisRemaining) {

        calculateTimeScore(aMillisRemaining);
        if (aMillisRemaining == 0) {
            if (mGameOverPanel != null) {
                mGameOverPanel.setTimesUp();
                setDudesVisible(false);
                setWordSquaresVisible(false);
                mGameOverPanel.setVisible(true);
            }
            endRound(false);
        }
    }

    /**
     * Resets the score, tiles, squares and undo stack, then shows the tap controls unless in swipe
     * mode. Old signs are removed before the new puzzle loads. calculateTimeScore runs with the
     * full round time before the timer restarts, so a word entered at once gets the full bonus.
     * Any exception while loading is printed and leaves roundActive false.
     */
    public void newGame() {
        if (mGameOverPanel != null) {
            mGameOverPanel.setVisible(false);
        }
        dudesClicked = 0;
        mScore = 0;
        mScoreLabel.setText(String.valueOf(0));
        resetDudes();
        mShuffleButton.setEnabled(true);
        clearWordSquares();
        setTVWordSquaresVisible(true);
        mDudeStack = new Stack<LetterComponent>();
        mNewGameButton.setVisible(false);
        setWordSquaresVisible(true);
        if (!mSwipeMode) {
            setDudesVisible(true);
            mEnterButton.setEnabled(true);
            mEnterButton.setVisible(true);
            mShuffleButton.setVisible(true);
            mClearLetterButton.setVisible(true);
        } else {
            setDudesVisible(false);
        }
        clearWordSigns();
        try {
            mWordDataCollection = getWordDataCollectionAt(getRandomIndex());
            addWordSigns();
            adjustGameOverPanelForWordSigns();
            shuffleClickableLetters();
            calculateTimeScore(getRoundTime());
            mTimerPanel.restart(getRoundTime());
            roundActive = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Centres the game-over panel in the gap between the lowest word sign and the New Game button.
     * For example, with the button at y 600, the sign bottom at 400 and a panel height of 100, the
     * shift is 50 and the panel moves to y 450.
     */
    private void adjustGameOverPanelForWordSigns() {
        int shiftAmount =
                (mNewGameButton.getLocation().y - mWordSignBottomY - mGameOverPanel.getSize().getHeight()) / 2;
        int adjustment = mWordSignBottomY + shiftAmount;

        mGameOverPanel.setLocation(mGameOverPanel.getLocation().x, adjustment);
    }

    private boolean mSwipeMode = false;
    protected float mSoundVolume = 1.0f;

    /**
     * The shuffle sound is posted to the main looper only when no tile is picked, which matches
     * shuffleClickableLetters doing nothing otherwise.
     */
    private void handleShuffleButtonClicked() {
        if (allDudesEnabled()) {
            Runnable command = new Runnable() {
                public void run() {
                    playSound(SOUND_SHUFFLE, mSoundVolume);
                }
            };
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(command);
        }
        shuffleClickableLetters();
    }

    protected boolean allDudesEnabled() {
        for (int i = 0; i < dudes.length; i++) {
            if (!dudes[i].isEnabled()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Swaps each position with a random one and assigns the result to the tiles in order. It
     * returns early while any tile is picked or no puzzle is loaded, and the letters string needs
     * at least as many characters as there are tiles.
     */
    protected void shuffleClickableLetters() {
        if (!allDudesEnabled()) {
            return;
        }

        if (mWordDataCollection == null) {
            return;
        }
        Random rand = new Random();
        char[] chars = mWordDataCollection.getLetters().toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int randomPosition = rand.nextInt(chars.length);
            char temp = chars[i];
            chars[i] = chars[randomPosition];
            chars[randomPosition] = temp;
        }
        for (int i = 0; i < dudes.length; i++) {
            dudes[i].setLetter(chars[i]);
        }
        invalidate();

    }

    /**
     * Hands the press to the hosting activity; the context must be an AbstractWordGameActivity.
     */
    protected void handleSettingsButton() {
        System.err.println("Settings Button Pressed");
        AbstractWordGameActivity activity =
                (AbstractWordGameActivity) getContext();
        activity.handleSettingsButton();

    }


    /**
     * Continues after an interstitial: it hides the New Game button and the game-over panel, then
     * starts a round 500 ms later on the main thread.
     */
    public void doneWithInterstitial() {
        doneWithInterstitialNew();
    }

    /**
     * Shows the New Game button right away unless the Enter button is visible.
     */
    public void doneWithInterstitialOld() {
        setNewGameButtonVisibleImmediatelyA();
    }

    private void doneWithInterstitialNew() {
        mNewGameButton.setVisible(false);
        if (mGameOverPanel != null) {
            mGameOverPanel.setVisible(false);
        }
        invalidate();
        Runnable r = new Runnable() {
            public void run() {
                newGame();
            }
        };

        Handler h = new Handler(Looper.getMainLooper());
        h.postDelayed(r, 500);
    }

    /**
     * The button is hidden after 200 ms, while the new-round decision is posted to the main looper
     * straight away.
     */
    protected void handleNewGameClicked() {
        Runnable r = new Runnable() {
            public void run() {
                mNewGameButton.setVisible(false);
                invalidate();
            }
        };

        Handler h = new Handler(Looper.getMainLooper());
        h.postDelayed(r, 200);
        handleNewGameClickedNew();
    }


    public void handleNewGameClickedOld() {
        newGame();

    }

    /**
     * From the second round on, the activity decides whether an interstitial shows; on that branch
     * no round starts here, and otherwise newGame runs.
     */
    private void handleNewGameClickedNew() {
        final AbstractWordGameActivity activity = (AbstractWordGameActivity) getContext();
        Runnable command = new Runnable() {
            public void run() {
                if (mRoundsPlayed > 1 && activity.shouldShowInterstitialOnThisRound(mRoundsPlayed)) {
                    activity.showInterstitial();
                } else {
                    AbstractWordGamePanel.this.newGame();
                }


            }
        };

        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(command);

    }

    /**
     * Letter values for scoring. Only upper-case letters are matched, so lower case and any other
     * char score 1. For example, QUIZ scores 10 + 1 + 1 + 10 = 22.
     */
    protected int getPointsForChar(char c) {
        switch (c) {
            case 'Z':
            case 'Q':
                return 10;
            case 'J':
            case 'X':
                return 8;
            case 'K':
                return 5;
            case 'F':
            case 'V':
            case 'Y':
            case 'W':
            case 'H':
                return 4;
            case 'B':
            case 'C':
            case 'P':
            case 'M':
                return 3;
            case 'G':
            case 'D':
                return 2;
            default:
                return 1;
        }
    }

    /**
     * Records a tile pick: it pushes the tile for undo and writes its letter into the next empty
     * square. A free square must remain, since dudesClicked indexes mWordSquares before it is
     * increased. The click sound is chosen by position, 1 to 7, with the generic click after that.
     * After any pick, shuffle is disabled and clear is enabled.
     */
    public void letterClicked(LetterComponent letterDude) {
        mDudeStack.push(letterDude);
        mWordSquares[dudesClicked].setLetter(letterDude.getLetter());
        ++dudesClicked;
        if (dudesClicked == 1) {
            playSound(SOUND_CLICK1);
        } else if (dudesClicked == 2) {
            playSound(SOUND_CLICK2);
        } else if (dudesClicked == 3) {
            playSound(SOUND_CLICK3);
        } else if (dudesClicked == 4) {
            playSound(SOUND_CLICK4);
        } else if (dudesClicked == 5) {
            playSound(SOUND_CLICK5);
        } else if (dudesClicked == 6) {
            playSound(SOUND_CLICK6);
        } else if (dudesClicked == 7) {
            playSound(SOUND_CLICK7);
        } else {
            playSound(SOUND_CLICK);
        }
        mShuffleButton.setEnabled(dudesClicked == 0);

        invalidate();
        mClearLetterButton.setEnabled(dudesClicked > 0);
    }

    private void playSoundAsync(final String id, final float volume) {
        Runnable command = new Runnable() {
            public void run() {
                playSound(id, volume);
            }
        };

        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(command);
    }

    private void playSoundAsync(final String id) {
        Runnable command = new Runnable() {
            public void run() {
                playSound(id);
            }
        };

        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(command);
    }

    /**
     * Ignored while a round is active, so extra taps cannot restart a round in progress.
     */
    protected void handleNewGameButton() {
        if (!roundActive) {
            newGame();
        }
    }

    /**
     * Reads the squares in order and trims the result, so trailing blank squares drop out: C, A, T
     * plus three spaces gives CAT, and all blanks give an empty string.
     */
    private String getWordFromSquares() {
        char[] word = new char[getNumLetters()];
        for (int i = 0; i < mWordSquares.length; i++) {
            word[i] = mWordSquares[i].getLetter();
        }
        return new String(word).trim();
    }

    /**
     * A good word scores and reveals its sign, and a bad one is rejected. A word already entered
     * only plays the found sound.
     */
    protected void handleEnterClicked() {
        String word = getWordFromSquares();
        int validationResult = mWordDataCollection.validate(word);
        if (validationResult == WordDataCollection.STATUS_WORD_GOOD) {
            mScore += getScoreForWord(word);
            // The current time bonus is added on top of the word's own points for every good word.
            mScore += mTimeScore;
            mScoreLabel.setText(String.valueOf(mScore));
            // A word that completes the puzzle plays no word sound here, because the
            // puzzle-complete sound plays below.
            if (mWordDataCollection.countAnagramsNotFound() != 0) { // puzzle not yet complete
                // A word that uses every letter gets its own sound.
                if (word.length() == getNumLetters()) {
                    playSound(SOUND_SIX_LETTER, mSoundVolume);
                } else {
                    playSound(SOUND_VALID, mSoundVolume);
                }
            }
            // A good word is one of the anagrams, so its sign is in
            // mWordSignHash.
            mWordSignHash.get(word).revealFoundWord();

        } else if (validationResult == WordDataCollection.STATUS_WORD_BAD) {
            playSound(SOUND_INVALID, mSoundVolume);
            // Only too-short words get a toast, with separate text for an empty entry; other bad
            // words get just the sound.
            if (word.length() < 3) {
                String toastStr = (word.length() < 1) ? "No word entered" : "Words must have at least 3 letters";
                if (!mInvalidToastShown) {
                    Toast toast = Toast.makeText(getContext(), toastStr, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, -10);
                    toast.show();
                    mInvalidToastShown = true;
                }
            }

        } else {
            playSound(SOUND_FOUND, mSoundVolume);
        }
        // Every outcome clears the squares and re-enables the tiles; clearWordSquares zeroes
        // dudesClicked, so shuffle comes back on.
        clearWordSquares();
        resetDudes();
        mShuffleButton.setEnabled(dudesClicked == 0);
        if (mWordDataCollection.countAnagramsNotFound() == 0) {
            // Finding every anagram adds a 50-point bonus before endRound, so the bonus counts
            // toward the high score and the submission.
            mScore += 50;
            mScoreLabel.setText(String.valueOf(mScore));
            playSound(SOUND_PUZZLE_COMPLETE);
            if (mGameOverPanel != null) {
                mGameOverPanel.setPuzzleComplete();
                setDudesVisible(false);
                setWordSquaresVisible(false);
                mGameOverPanel.setVisible(true);
            }
            endRound(false);
        }
        invalidate();
    }

    /**
     * Round length in milliseconds, given to the timer and subtracted from the remaining time to
     * get the time used.
     */
    protected abstract long getRoundTime();

    protected boolean roundActive = false;

    /**
     * Sets mTimeScore from the remaining time; it is called on every tick and once at round start.
     */
    protected abstract void calculateTimeScore(long timeRemaining);

    protected abstract int getScoreForWord(String word);

    /**
     * Lays out one sign per anagram in columns of nine rows, filling each column top to bottom.
     * With 18 or fewer anagrams, columns are spaced by the fixed sign width. With more, each new
     * column starts one letter-image width past the end of the previous column's ninth word. For
     * example, with x 5, a letter image of 30 and a ninth word of 4 letters, nextColumnX is 125
     * and column 1 starts at 155.
     */
    public void addWordSigns() {
        clearWordSigns();
        mWordSignHash = new Hashtable<String, WordSign>();
        int columnX = 0;
        int nextColumnX = 0;
        int numAnagrams = mWordDataCollection.getAnagrams().size();
        for (int i = 0; i < numAnagrams; i++) {
            // For example, anagram 10 goes to column 1, row 1.
            int column = i / 9;
            int row = i % 9;
            if (row == 0) {
                columnX = nextColumnX;
            }
            String anagram = mWordDataCollection.getAnagrams().get(i);
            WordSign wordSign = new WordSign(anagram, gTheme);
            int startX = getValue(getWordSignWidthValues()) * column + getValue(getWordSignXValues());
            if (column > 0 && numAnagrams > 18) {
                startX = WordSign.getImageWidth() + columnX;
            }
            // Puzzles with more than six letters clamp each column's x, so a sign of the full
            // letter count still fits on the background.
            if (getNumLetters() > 6) {
                startX = Math.min(startX, getMaxXForWordSet(mBgImage.getWidth(), getNumLetters()));
            }
            int startY = getValue(getWordSignYValues()) + wordSign.getHeight() * row;
            mWordSignBottomY = Math.max(mWordSignBottomY, startY + wordSign.getHeight());
            wordSign.setLocation(startX, startY);

            if (row == 8) {
                // Next column starts after the last word of this one
                nextColumnX = startX + anagram.length() * WordSign.getImageWidth();
            }
            add(wordSign);
            mWordSignHash.put(anagram, wordSign);
        }
    }


    /**
     * Right-most start x at which a numLetters-letter sign still fits; for example, width 1080,
     * margin 5, a letter image of 60 and 8 letters give 595.
     */
    protected static int getMaxXForWordSet(int screenWidth, int numLetters) {
        return screenWidth - getValue(WORD_SIGN_X) - (numLetters * WordSign.getImageWidth());
    }

    /**
     * Skips index lines, then parses the next one, so index is zero-based: index 2 parses the
     * third line. The reader is closed in finally.
     */
    private WordDataCollection getWordDataCollectionAt(int index) throws Exception {
        int count = 0;
        Resources resources = getContext().getResources();
        int id = getAnagramTextFileId();
        InputStream inputStream = resources.openRawResource(id);
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        try {
            while ((count < index) && reader.readLine() != null) {
                count++;
            }
            return WordDataCollection.readFromLine(reader.readLine());
        } finally {
            reader.close();
        }
    }

    protected abstract int getAnagramTextFileId();

    /**
     * Removes the signs from the panel but keeps the hash; addWordSigns replaces it afterwards.
     */
    protected void clearWordSigns() {
        if (mWordSignHash == null) {
            return;
        }
        Enumeration<WordSign> elements = mWordSignHash.elements();
        while (elements.hasMoreElements()) {
            WordSign wordSign = elements.nextElement();
            remove(wordSign);
        }
        invalidate();
    }

    /**
     * Places the tiles in one row at startX + i * spacing on a shared y.
     */
    private void alignDudes() {
        int y = getValue(getDudesYValues());
        int deltaX = getValue(getDudeSpacingValues());
        int startX = getValue(getFirstDudeXValues());
        for (int i = 0; i < dudes.length; i++) {
            dudes[i].setLocation((startX + (i * deltaX)), y);
        }
    }

    private void setDudesVisible(boolean visible) {
        for (int i = 0; i < dudes.length; i++) {
            dudes[i].setVisible(visible);
        }
    }

    private void setWordSquaresVisible(boolean visible) {
        for (int i = 0; i < mWordSquares.length; i++) {
            mWordSquares[i].setVisible(visible);
        }
    }

    private int mHighScore;
    private PlayedPuzzleState mPlayedPuzzlesState = null;
    private boolean mTrackPuzzleData = false;
    protected boolean mNewGameButtonCenter = true;

    /**
     * Reached from endRound only after the puzzle null check, so mWordSignHash is set; every sign
     * gets revealNotFound.
     */
    private void revealAllWords() {
        Enumeration<WordSign> elements = mWordSignHash.elements();
        while (elements.hasMoreElements()) {
            WordSign wordSign = elements.nextElement();
            wordSign.revealNotFound();
        }
    }

    /**
     * After mNewGameButtonDelay ms, the button appears only if the Enter button is still hidden,
     * so a round started during the delay keeps it hidden.
     */
    private void setNewGameButtonVisibleAfterDelay() {
        Runnable r = new Runnable() {
            public void run() {
                if (!mEnterButton.isVisible()) {
                    mNewGameButton.setVisible(true);
                }
            }
        };

        Handler h = new Handler(Looper.getMainLooper());
        h.postDelayed(r, mNewGameButtonDelay);
    }

    /**
     * Delay in milliseconds before the New Game button appears; subclasses may change it.
     */
    protected long mNewGameButtonDelay = 1500;

    private void setNewGameButtonVisibleImmediatelyA() {
        if (!mEnterButton.isVisible()) {
            mNewGameButton.setVisible(true);
        }
    }

    public abstract void setTheme();

    /**
     * Centres the settings button vertically between the Enter button's bottom and the parent
     * view's bottom. For example, Enter at y 500 and 80 tall, a view 1000 tall and a button 60
     * tall give 580 + 210 - 30 = 760.
     */
    public void alignSettingsButton() {

        System.err.println("onLayout...alignSettingsButton, GamePanel.height:" + mParentView.getHeight());
        if (mSettingsButton != null) {
            // Center the settings button between the enter button and the bottom of the view
            int enterBottom = mEnterButton.getLocation().y + mEnterButton.getHeight();
            int settingsY = enterBottom + ((mParentView.getHeight() - enterBottom) / 2) - (mSettingsButton.getHeight() / 2);
            mSettingsButton.setLocation(mSettingsButton.getLocation().x, settingsY);
            invalidate();

        }
    }

    public boolean autoAlignSettingsButton() {
        return false;
    }

    /**
     * Key hooks that report every key as unhandled; subclasses override them.
     */
    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean handleKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Hook for TV controls, called by addComponents right after the tiles are set up; it does
     * nothing here.
     */
    protected void addTVDirectionalButtons() {
    }

    /**
     * Raw sound resource ids, registered with the SoundManager in the constructor.
     */
    protected abstract int getFoundSoundResource();

    protected abstract int getInvalidSoundResource();

    protected abstract int getValidSoundResource();

    protected abstract int getPuzzleCompleteSoundResource();

    protected abstract int getClickSoundResource();

    protected abstract int getAllLettersSoundResource();

    protected abstract int getGameOverSoundResource();

    protected abstract int getShuffleSoundResource();

    protected String getSettingsBitmapName() {
        return "settings.png";
    }

    protected String getSplashBitmapName() {
        return "splash_transparent.png";
    }

    /**
     * Sound ids used as SoundManager keys; letterClicked picks a click id by pick position.
     */
    protected String SOUND_CLICK = "click";
    protected String SOUND_CLICK1 = "click1";
    protected String SOUND_CLICK2 = "click2";
    protected String SOUND_CLICK3 = "click3";
    protected String SOUND_CLICK4 = "click4";
    protected String SOUND_CLICK5 = "click5";
    protected String SOUND_CLICK6 = "click6";
    protected String SOUND_CLICK7 = "click7";

    private String SOUND_VALID = "valid";
    private String SOUND_FOUND = "found";
    private String SOUND_PUZZLE_COMPLETE = "puzzleComplete";
    private String SOUND_GAME_OVER = "gameOver";
    private String SOUND_INVALID = "invalid";
    private String SOUND_SHUFFLE = "shuffle";
    private String SOUND_SIX_LETTER = "six letter";

}
