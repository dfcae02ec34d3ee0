/*
 * Runs BaseSevenGamePanel under Robolectric on the GameHarness phone configuration and checks its
 * word scores and the time bonus it stores in mTimeScore.
 */
package net.priralia.seven;

import static org.junit.Assert.assertEquals;

import net.priralia.pressed.AbstractWordGamePanel;
import net.priralia.pressed.GameHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The scoring rules: points by word length, and one point per whole 10 seconds left.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = GameHarness.PHONE)
public class BaseSevenGamePanelTest {
    @Test
    public void scoresByLengthAndWholeTenSecondsLeft() throws Exception {
        BaseSevenGamePanel panel = (BaseSevenGamePanel) GameHarness.launch().panel;

        assertEquals(0, panel.getScoreForWord("BO"));
        assertEquals(1, panel.getScoreForWord("BOY"));
        assertEquals(2, panel.getScoreForWord("BOOT"));
        assertEquals(4, panel.getScoreForWord("BOOTY"));
        // Six and seven letters both score 31, so the expected score stops rising after six
        // letters.
        assertEquals(31, panel.getScoreForWord("COFFIN"));
        assertEquals(31, panel.getScoreForWord("BOYCOTT"));

        // Integer tens: 95000 / 10000 gives 9, and 9999 / 10000 gives 0, so a partial ten counts
        // for nothing.
        panel.calculateTimeScore(95000);
        // mTimeScore is read by reflection on AbstractWordGamePanel, the class that declares it.
        assertEquals(9, GameHarness.field(AbstractWordGamePanel.class, "mTimeScore").getInt(panel));
        panel.calculateTimeScore(9999);
        assertEquals(0, GameHarness.field(AbstractWordGamePanel.class, "mTimeScore").getInt(panel));
    }
}
