/*
 * Plays the game through GameHarness as a player on a phone-sized screen: launch and splash,
 * tapping letters, clear and shuffle, entering words, ending a round by time or menu, new rounds,
 * restarts, the settings menu and score submission. Saved state lives in the activity's shared
 * preferences, which tests seed before launch and inspect after. Score submissions go to a local
 * socket server whose address reaches the game through the highscore.url system property. tearDown
 * clears that property and the consent debug geography, since both outlive a single test.
 */
package net.priralia.pressed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.DebugGeography;
import com.google.android.gms.ads.AdView;

import net.priralia.android.ui.ApplicationPanel;
import net.priralia.android.ui.Component;
import net.priralia.seven.R;
import net.priralia.seven.SevenGameActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The game, played through SevenGameActivity as a player would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = GameHarness.PHONE)
public class SevenGameActivityTest {
    /**
     * Points indexed by word length: a three-letter word earns 1, a five-letter word 4, and six or
     * seven letters earn 31.
     */
    private static final int[] SCORE_BY_LENGTH = { 0, 0, 0, 1, 2, 4, 31, 31 };
    /**
     * Added for each entered word on top of its length points, so one three-letter word scores 1 +
     * 15 = 16, the high score the later tests expect.
     */
    private static final int FULL_TIME_SCORE = 15;

    @After
    public void tearDown() {
        System.clearProperty("highscore.url");
        ConsentInformation.getInstance(RuntimeEnvironment.getApplication())
                .setDebugGeography(DebugGeography.DEBUG_GEOGRAPHY_DISABLED);
    }

    private static SharedPreferences prefs() {
        // The preference file the game reads and writes; tests write to it before launch and read
        // it afterwards.
        return RuntimeEnvironment.getApplication().getSharedPreferences("SevenGameActivity", Context.MODE_PRIVATE);
    }

    private static boolean adsAllowed(GameHarness h, String field) throws Exception {
        return GameHarness.field(SevenGameActivity.class, field).getBoolean(h.activity);
    }

    /**
     * Depth-first search of the view tree that returns the first AdView it meets, or null.
     */
    private static AdView findBanner(View view) {
        if (view instanceof AdView) {
            return (AdView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                AdView found = findBanner(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static PlayedPuzzleState savedPlayedPuzzles() {
        // Falls back to an empty string when no played-puzzle state has been saved yet.
        return ApplicationPanel.deserialize(prefs().getString("SavedPlayedPuzzles", ""), PlayedPuzzleState.class);
    }

    private static int count(String state, char c) {
        // Counts a character by how much the string shrinks without it, e.g. "1010" without '1' is
        // "00", so 4 - 2 = 2.
        return state.length() - state.replace(String.valueOf(c), "").length();
    }

    private static String firstWordOfLength(GameHarness h, int length) {
        // Returns the first anagram of that length in the collection's order, or null if there is
        // none.
        for (Object word : h.panel.mWordDataCollection.getAnagrams()) {
            if (((String) word).length() == length) {
                return (String) word;
            }
        }
        return null;
    }

    /**
     * True only if every label of the sign is visible in exactly that colour; a sign with no
     * labels passes.
     */
    private static boolean shown(WordSign sign, int color) {
        for (int i = 0; i < sign.getComponentCount(); i++) {
            Component label = sign.getComponent(i);
            if (!label.isVisible() || label.getForeground() != color) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sorting lets two strings be compared as collections of letters, whatever their order.
     */
    private static char[] sorted(String letters) {
        char[] chars = letters.toCharArray();
        Arrays.sort(chars);
        return chars;
    }

    private static String letterOrder(GameHarness h) {
        StringBuilder order = new StringBuilder();
        // Follows the panel's child order of the letter tiles, which is what shuffle changes.
        for (ClickableLetter letter : h.letters()) {
            order.append(letter.getLetter());
        }
        return order.toString();
    }

    /** The round's banner shows, and the new-game button after its delay. */
    private static void assertRoundOverWith(GameHarness h, Bitmap banner) {
        assertTrue(h.gameOverPanel().isVisible());
        assertSame(banner, h.gameOverPanel().getImage());
        assertFalse(h.panel.mNewGameButton.isVisible());
        // The new-game button must still be hidden before this 1.5-second wait and visible after
        // it.
        h.pass(1500);
        assertTrue(h.panel.mNewGameButton.isVisible());
    }

    @Test
    public void launchShowsTheSplashOverTheBoardAndKeepsAdsOffWithoutConsent() throws Exception {
        // Stored before launch so the high-score label shows 42 from the start.
        prefs().edit().putInt("HighScore", 42).commit();
        GameHarness h = GameHarness.launch();

        assertTrue(h.panel.mSplashButton.isVisible());
        assertSame(h.panel, h.panel.mSplashButton.getParent());
        assertEquals("0", h.scoreLabel().getText());
        assertEquals("42", h.highScoreLabel().getText());
        assertEquals("0:00", h.timer().getText());
        assertEquals(Color.RED, h.scoreLabel().getForeground());
        // The banner still gets a height even while both ad flags stay false without consent.
        assertTrue(findBanner(h.activity.getWindow().getDecorView()).getHeight() > 0);
        assertFalse(adsAllowed(h, "mAllowAds"));
        assertFalse(adsAllowed(h, "mAllowPersonalizeAds"));
    }

    @Test
    public void consentOutsideTheEeaAllowsPersonalizedAds() throws Exception {
        // The consent library's debug geography makes the device count as outside the EEA, which
        // the test expects to turn on both ad flags.
        ConsentInformation.getInstance(RuntimeEnvironment.getApplication())
                .setDebugGeography(DebugGeography.DEBUG_GEOGRAPHY_NOT_EEA);
        GameHarness h = GameHarness.launch();

        assertTrue(adsAllowed(h, "mAllowAds"));
        assertTrue(adsAllowed(h, "mAllowPersonalizeAds"));
    }

    @Test
    public void highTextContrastTurnsTheScoresAndTimerWhite() throws Exception {
        // Set before launch; with it the labels and timer are expected in white instead of the
        // default red.
        Settings.Secure.putInt(RuntimeEnvironment.getApplication().getContentResolver(), "high_text_contrast_enabled", 1);
        GameHarness h = GameHarness.launch();

        assertEquals(Color.WHITE, h.scoreLabel().getForeground());
        assertEquals(Color.WHITE, h.highScoreLabel().getForeground());
        assertEquals(Color.WHITE, h.timer().getForeground());
    }

    @Test
    public void tapOnTheSplashStartsAnUnplayedPuzzle() throws Exception {
        GameHarness h = GameHarness.launch();
        h.startGame();

        String letters = h.panel.mWordDataCollection.getLetters();
        // The shown letters and the puzzle's letters are compared sorted, so only the letters must
        // match, not their order.
        assertEquals(new String(sorted(letters)), new String(sorted(letterOrder(h))));
        assertEquals("       ", h.squares());
        // One sign per anagram, each with its first label hidden until the word is found.
        assertEquals(h.panel.mWordDataCollection.getAnagrams().size(), h.panel.mWordSignHash.size());
        for (WordSign sign : h.panel.mWordSignHash.values()) {
            assertFalse(sign.getComponent(0).isVisible());
        }
        assertFalse(h.panel.mSplashButton.isVisible());
        assertTrue(h.panel.mSettingsButton.isVisible());
        // A round starts at 2:30, and one second of looper time brings it to 2:29.
        assertEquals("2:30", h.timer().getText());
        h.pass(1000);
        assertEquals("2:29", h.timer().getText());
        // Starting the round marks exactly one puzzle as played in the saved state.
        assertEquals(1, count(savedPlayedPuzzles().getStateStrings(), '1'));
    }

    @Test
    public void tappedLettersFillTheSquaresFromTheLeft() throws Exception {
        GameHarness h = GameHarness.launch();
        h.startGame();
        // Tile 3 is tapped before tile 0, so the squares show they fill in tap order rather than
        // tile order.
        ClickableLetter first = h.letters().get(3);
        ClickableLetter second = h.letters().get(0);

        h.tap(first);
        h.tap(second);

        assertEquals("" + first.getLetter() + second.getLetter() + "     ", h.squares());
        assertFalse(first.isEnabled());
        // A used letter is disabled and greyed, and shuffle is off while the squares hold letters.
        assertEquals(Color.parseColor("#9e9e9e"), first.getComponent(0).getForeground());
        assertTrue(h.played(R.raw.click_new_wav));
        assertFalse(h.shuffleButton().isEnabled());
    }

    @Test
    public void clearTakesTheLastLetterBack() throws Exception {
        GameHarness h = GameHarness.launch();
        h.startGame();
        ClickableLetter first = h.letters().get(0);
        ClickableLetter second = h.letters().get(1);
        h.tap(first);
        h.tap(second);

        // Clear takes back only the most recent letter and re-enables its tile.
        h.tap(h.clearButton());

        assertEquals(first.getLetter() + "      ", h.squares());
        assertTrue(second.isEnabled());
        assertFalse(first.isEnabled());
        assertTrue(h.clearButton().isEnabled());
        h.tap(h.clearButton());
        assertEquals("       ", h.squares());
        // With the squares empty, clear disables itself and shuffle is available again.
        assertFalse(h.clearButton().isEnabled());
        assertTrue(h.shuffleButton().isEnabled());
    }

    @Test
    public void shuffleReordersTheLettersWithItsSound() throws Exception {
        GameHarness h = GameHarness.launch();
        h.startGame();
        String before = letterOrder(h);

        // A shuffle can leave the order unchanged, so it is tapped up to 20 times, stopping as
        // soon as the order differs.
        for (int i = 0; i < 20 && letterOrder(h).equals(before); i++) {
            h.tap(h.shuffleButton());
        }

        assertNotEquals(before, letterOrder(h));
        // Shuffling only reorders; the sorted letters stay the same.
        assertEquals(new String(sorted(before)), new String(sorted(letterOrder(h))));
        assertTrue(h.played(R.raw.shuffle));
    }

    @Test
    public void enterScoresAListedWordAndRejectsOthers() throws Exception {
        ShadowToast.reset();
        GameHarness h = GameHarness.launch();
        h.startGame();
        String word = firstWordOfLength(h, 3);

        h.enter(word);

        // 1 point for three letters plus 15 gives 16.
        assertEquals(String.valueOf(SCORE_BY_LENGTH[3] + FULL_TIME_SCORE), h.scoreLabel().getText());
        assertTrue(shown(h.panel.mWordSignHash.get(word), Color.parseColor("#1b6e20")));
        assertTrue(h.played(R.raw.classic_valid_wav));
        assertEquals("       ", h.squares());

        // Both the two-letter and the one-letter entry are refused with the invalid sound, and the
        // test expects one toast across the two.
        h.enter(word.substring(0, 2));
        h.enter(word.substring(0, 1));
        assertTrue(h.played(R.raw.invalid_mono));
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Words must have at least 3 letters", ShadowToast.getTextOfLatestToast());

        // Entering a word already found plays its own sound, adds nothing and still empties the
        // squares.
        h.enter(word);
        assertTrue(h.played(R.raw.found));
        assertEquals(String.valueOf(SCORE_BY_LENGTH[3] + FULL_TIME_SCORE), h.scoreLabel().getText());
        assertEquals("       ", h.squares());
    }

    @Test
    public void theLastWordCompletesThePuzzle() throws Exception {
        GameHarness h = GameHarness.launch();
        h.startGame();
        int score = 0;
        // Enters every anagram in turn and sums its length points plus 15 each.
        for (Object word : h.panel.mWordDataCollection.getAnagrams()) {
            h.enter((String) word);
            score += SCORE_BY_LENGTH[((String) word).length()] + FULL_TIME_SCORE;
        }

        // Finding the last word adds 50 on top of that sum.
        assertEquals(String.valueOf(score + 50), h.scoreLabel().getText());
        assertTrue(h.played(R.raw.puzzle_complete));
        assertFalse(h.enterButton().isVisible());
        assertRoundOverWith(h, GameOverPanel.gPuzzleCompleteBitmap);
    }

    @Test
    public void timeUpEndsTheRoundRevealsTheWordsAndKeepsTheHighScore() throws Exception {
        GameHarness h = GameHarness.launch();
        h.startGame();
        String word = firstWordOfLength(h, 3);
        h.enter(word);

        // 150000 ms is the whole 2:30 round, so the clock reaches 0:00 and the round ends.
        h.pass(150000);

        assertEquals("0:00", h.timer().getText());
        for (String sign : h.panel.mWordSignHash.keySet()) {
            // The found word stays green, and every other sign is revealed in pale yellow.
            int color = sign.equals(word) ? Color.parseColor("#1b6e20") : Color.parseColor("#fff59d");
            assertTrue(sign, shown(h.panel.mWordSignHash.get(sign), color));
        }
        // The round's 1 + 15 = 16 points become the high score, both on screen and in the
        // preferences.
        assertEquals("16", h.highScoreLabel().getText());
        assertEquals(16, prefs().getInt("HighScore", 0));
        assertRoundOverWith(h, GameOverPanel.gTimesUpBitmap);
    }

    @Test
    public void endRoundFromTheMenuShowsRoundEnded() throws Exception {
        GameHarness h = GameHarness.launch();
        h.startGame();

        shadowOf(h.activity).clickMenuItem(R.id.endround);

        assertFalse(h.letters().get(0).isVisible());
        assertRoundOverWith(h, GameOverPanel.gRoundEndedBitmap);
    }

    @Test
    public void newGameStartsTheNextUnplayedPuzzleAlsoPastAnInterstitial() throws Exception {
        GameHarness h = GameHarness.launch();
        h.startGame();
        Set<String> played = new HashSet<String>();
        // Collects each round's master word; add returns false on a repeat, so the assertion fails
        // if a puzzle comes back.
        played.add(h.panel.mWordDataCollection.getMasterWord());

        for (int round = 2; round <= 4; round++) {
            shadowOf(h.activity).clickMenuItem(R.id.endround);
            // Waits the 1.5 seconds the new-game button needs before it shows.
            h.pass(1500);
            h.tap(h.panel.mNewGameButton);
            // One second into the new round the timer must read 2:29, one tick below the 2:30
            // start.
            h.pass(1000);
            assertTrue(h.enterButton().isVisible());
            assertFalse(h.panel.mNewGameButton.isVisible());
            assertEquals("2:29", h.timer().getText());
            assertTrue(played.add(h.panel.mWordDataCollection.getMasterWord()));
        }
        // The first round plus three new ones makes four played puzzles.
        assertEquals(4, count(savedPlayedPuzzles().getStateStrings(), '1'));
    }

    @Test
    public void theHighScoreAndPlayedPuzzlesSurviveARestart() throws Exception {
        GameHarness h = GameHarness.launch();
        h.startGame();
        h.enter(firstWordOfLength(h, 3));
        shadowOf(h.activity).clickMenuItem(R.id.endround);
        // Takes the activity through pause, stop and destroy, so the second launch can only learn
        // the high score and played puzzles from the preferences.
        h.controller.pause().stop().destroy();

        GameHarness again = GameHarness.launch();
        assertEquals("16", again.highScoreLabel().getText());
        again.startGame();
        // The earlier puzzle stays marked, and starting this game marks a second one.
        assertEquals(2, count(savedPlayedPuzzles().getStateStrings(), '1'));
    }

    @Test
    public void theSettingsButtonOffersTheMenu() throws Exception {
        GameHarness h = GameHarness.launch();
        h.startGame();

        h.tap(h.panel.mSettingsButton);
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        // The five settings entries, compared by their text in order.
        assertEquals(Arrays.asList("Sounds", "End round", "Submit scores", "High scores", "Daily scores"),
                Arrays.asList(shadowOf(menu).getItems()).stream().map(Object::toString).collect(java.util.stream.Collectors.toList()));
        // The first entry turns sounds off, stored as false under "SoundEffectsOn".
        shadowOf(menu).clickOnItem(0);
        h.idle();
        assertFalse(prefs().getBoolean("SoundEffectsOn", true));
        h.tap(h.letters().get(0));
        // No click has played before this point in the test, so false shows this tap played none.
        assertFalse(h.played(R.raw.click_new_wav));

        h.tap(h.panel.mSettingsButton);
        // The fourth entry opens the all-time high-score page through a view intent.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        Intent browser = shadowOf(h.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://www.gamehost.example/servlet/HighScore?action=getHighScorePage&scope=all-time&game=seven",
                browser.getDataString());

        // The sounds menu item switches sound back on, so the next letter tap clicks again.
        shadowOf(h.activity).clickMenuItem(R.id.sounds);
        assertTrue(prefs().getBoolean("SoundEffectsOn", false));
        h.tap(h.letters().get(1));
        assertTrue(h.played(R.raw.click_new_wav));
        shadowOf(h.activity).clickMenuItem(R.id.daily_scores);
        // The daily entry opens the same page with scope daily instead of all-time.
        assertEquals("http://www.gamehost.example/servlet/HighScore?action=getHighScorePage&scope=daily&game=seven",
                shadowOf(h.activity).getNextStartedActivity().getDataString());
    }

    /** The game's high-score servlet, on this machine: answers each request and keeps its line. */
    private static BlockingQueue<String> highScoreServer() throws Exception {
        // Port 0 lets the system choose a free loopback port; a backlog of 10 bounds pending
        // connections.
        final ServerSocket server = new ServerSocket(0, 10, InetAddress.getLoopbackAddress());
        // accept gives up after 20 seconds without a connection, which ends the listener loop
        // through the catch below and closes the socket.
        server.setSoTimeout(20000);
        final BlockingQueue<String> requests = new ArrayBlockingQueue<String>(10);
        // Points the game at this server; tearDown clears the property again.
        System.setProperty("highscore.url", "http://localhost:" + server.getLocalPort() + "/servlet/HighScore");
        Thread thread = new Thread(() -> {
            try (ServerSocket s = server) {
                while (true) {
                    try (Socket client = s.accept()) {
                        // Keeps only the first line of each request, which carries the method,
                        // path and query; the queue holds at most 10 lines.
                        requests.add(new BufferedReader(new InputStreamReader(client.getInputStream())).readLine());
                        OutputStream out = client.getOutputStream();
                        // An empty 200 reply; the connection then closes at the end of the try
                        // block.
                        out.write("HTTP/1.0 200 OK\r\nContent-Length: 0\r\n\r\n".getBytes());
                        out.flush();
                    }
                }
            } catch (Exception e) {
                // the listener stops when no request comes for a while
            }
        });
        // Made a daemon so the listener never keeps the JVM running after the tests.
        thread.setDaemon(true);
        thread.start();
        return requests;
    }

    private static void answerNameDialog(GameHarness h, String name) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(name);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the click posted before the test checks what happened.
        h.idle();
    }

    @Test
    public void submitScoresSavesTheNameAndSendsTheHighScore() throws Exception {
        BlockingQueue<String> requests = highScoreServer();
        // This stored high score is the score the submission sends.
        prefs().edit().putInt("HighScore", 57).commit();
        GameHarness h = GameHarness.launch();

        shadowOf(h.activity).clickMenuItem(R.id.submit_scores);
        answerNameDialog(h, "Ann Lee");

        assertEquals("Ann Lee", prefs().getString("PlayerName", ""));
        // The space in the name arrives encoded as '+', and poll waits up to 20 seconds for the
        // server to record the line.
        assertEquals("GET /servlet/HighScore?action=submitHighScore&game=seven&name=Ann+Lee&score=57 HTTP/1.1",
                requests.poll(20, TimeUnit.SECONDS));
    }

    @Test
    public void anEmptyNameIsRefused() throws Exception {
        ShadowToast.reset();
        BlockingQueue<String> requests = highScoreServer();
        GameHarness h = GameHarness.launch();

        shadowOf(h.activity).clickMenuItem(R.id.submit_scores);
        // A name of spaces only is refused with a toast and never saved.
        answerNameDialog(h, "  ");

        assertEquals("Please enter a name", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs().contains("PlayerName"));
        // With no saved name, a direct submission sends nothing, so the one-second poll returns
        // null.
        h.panel.submitScore(5);
        assertEquals(null, requests.poll(1, TimeUnit.SECONDS));
    }

    @Test
    public void aRoundOverFourHundredSendsItsScore() throws Exception {
        BlockingQueue<String> requests = highScoreServer();
        prefs().edit().putString("PlayerName", "Ann").commit();
        // Reads the puzzle list from the source tree, relative to the working directory the tests
        // run in.
        List<String> puzzles = Files.readAllLines(Paths.get("src/main/res/raw/seven_letter_anagrams_may_2016.txt"));
        PlayedPuzzleState allButJuniper = new PlayedPuzzleState(puzzles.size());
        for (int i = 0; i < puzzles.size(); i++) {
            // Marks every puzzle except the line with JUNIPER as played, so starting the game can
            // only pick that one.
            if (!puzzles.get(i).contains("JUNIPER")) {
                allButJuniper.setPuzzlePlayed(i);
            }
        }
        // Saved in the same serialized form the game reads at launch.
        prefs().edit().putString("SavedPlayedPuzzles", ApplicationPanel.serialize(allButJuniper)).commit();
        GameHarness h = GameHarness.launch();
        h.startGame();
        assertEquals("JUNIPER", h.panel.mWordDataCollection.getMasterWord());

        for (Object word : h.panel.mWordDataCollection.getAnagrams()) {
            h.enter((String) word);
        }

        String score = h.scoreLabel().getText();
        // Completing this puzzle scores over 400, and the test then expects the game to submit
        // that score under the saved name.
        assertTrue(Integer.parseInt(score) > 400);
        assertEquals("GET /servlet/HighScore?action=submitHighScore&game=seven&name=Ann&score=" + score + " HTTP/1.1",
                requests.poll(20, TimeUnit.SECONDS));
    }
}
