/*
 * Launches the game through GameHarness on displays of chosen size and checks the resolution class
 * picked and the seven WordSquare positions, plus getValue on hand-made tables and a damaged saved
 * state.
 */
package net.priralia.android.ui;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import net.priralia.pressed.GameHarness;
import net.priralia.pressed.PlayedPuzzleState;
import net.priralia.pressed.WordSquare;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The rules every layout rests on: the resolution class a display gets, and the table entry
 * getValue reads for it.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplicationPanelTest {
    @After
    public void tearDown() {
        // mResolution is static, so each test resets it to keep one test's class out of the next.
        ApplicationPanel.mResolution = 0;
    }

    private static void assertSquaresAt(int x, int width, int y) throws Exception {
        List<WordSquare> squares = GameHarness.launch().find(WordSquare.class);
        assertEquals(7, squares.size());
        for (int i = 0; i < squares.size(); i++) {
            // The squares sit in one row, each one width further right.
            assertEquals(x + width * i, squares.get(i).getLocation().x);
            assertEquals(y, squares.get(i).getLocation().y);
        }
    }

    @Test
    @Config(qualifiers = "w480dp-h800dp-mdpi")
    public void a480x800DisplayIsHdpiLaidOutAsTheTablesSay() throws Exception {
        // mdpi density is 1, so the display is 480x800 px and class 0's own numbers apply.
        assertSquaresAt(55, 57, 360);
        assertEquals(0, ApplicationPanel.getResolution());
    }

    @Test
    public void theDefault320x470DisplayIsMdpi() throws Exception {
        assertSquaresAt(33, 38, 232);
        assertEquals(1, ApplicationPanel.getResolution());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void a720x1280DisplayIsXhdpiWithTheTablesScaled() throws Exception {
        // 55, 57 and 360 times 1.5, rounded half up, give 83, 86 and 540; xhdpi density 2 makes
        // the display 720x1280 px.
        assertSquaresAt(83, 86, 540);
        assertEquals(3, ApplicationPanel.getResolution());
    }

    @Test
    public void getValueReadsTheClassEntryOrScalesTheFirst() {
        ApplicationPanel.mResolution = 1;
        assertEquals(41, ApplicationPanel.getValue(new int[] { 65, 41, 33 }));
        // NOT_SET makes getValue scale entry 0: 60 at class 1 becomes 40.
        assertEquals(40, ApplicationPanel.getValue(new int[] { 60, ApplicationPanel.NOT_SET }));
        // A one-entry table is always scaled, 18 to 12 here.
        assertEquals(12, ApplicationPanel.getValue(new int[] { 18 }));
        ApplicationPanel.mResolution = 3;
        assertEquals(27, ApplicationPanel.getValue(new int[] { 18 }));
    }

    @Test
    @Config(qualifiers = GameHarness.PHONE)
    public void aDamagedSavedPlayedPuzzleStringGivesAFreshState() throws Exception {
        // Stores a saved-puzzle string that will not deserialize, before the game starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("SevenGameActivity", Context.MODE_PRIVATE)
                .edit().putString("SavedPlayedPuzzles", "rO0ABXNy-damaged").commit();
        GameHarness h = GameHarness.launch();

        h.startGame();

        String saved = h.panel.getPreferences().getString("SavedPlayedPuzzles", "");
        String state = ApplicationPanel.deserialize(saved, PlayedPuzzleState.class).getStateStrings();
        // Exactly one '1' in the state strings means the damaged save was replaced by a fresh
        // state.
        assertEquals(1, state.length() - state.replace("1", "").length());
    }
}
