/*
 * Checks PlayedPuzzleState over three puzzles: marking 2 and 0 gives the string "101", and marking
 * the last unplayed one resets every puzzle to "000".
 */
package net.priralia.pressed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PlayedPuzzleStateTest {
    @Test
    public void everyPuzzleIsPlayableAgainOnceAllArePlayed() {
        PlayedPuzzleState state = new PlayedPuzzleState(3);
        state.setPuzzlePlayed(2);
        state.setPuzzlePlayed(0);
        assertEquals("101", state.getStateStrings());
        assertTrue(state.hasPuzzleBeenPlayed(2));

        state.setPuzzlePlayed(1);

        assertEquals("000", state.getStateStrings());
    }
}
