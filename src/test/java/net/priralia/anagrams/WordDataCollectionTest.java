/*
 * Builds puzzles from letters-colon-words lines and checks how validate changes the counts, the
 * master word and toString.
 */
package net.priralia.anagrams;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The rules a round rests on: what validate says of a word, and which word is the master word.
 */
public class WordDataCollectionTest {
    private static WordDataCollection puzzle() {
        // Seven letters before the colon, five listed words after.
        return WordDataCollection.readFromLine("OBYTTOC:BOO, BOY, BOOTY, BOYCOTT, TOY");
    }

    @Test
    public void validateTellsGoodBadAndAlreadyEnteredWords() {
        WordDataCollection puzzle = puzzle();

        assertEquals(WordDataCollection.STATUS_WORD_GOOD, puzzle.validate("BOY"));
        assertEquals(WordDataCollection.STATUS_ALREADY_ENTERED, puzzle.validate("BOY"));
        // COB fits the letters but is not listed, so only listed words count; BO is bad too.
        assertEquals(WordDataCollection.STATUS_WORD_BAD, puzzle.validate("COB"));
        assertEquals(WordDataCollection.STATUS_WORD_BAD, puzzle.validate("BO"));
        // Five listed words less the one found leaves 4.
        assertEquals(4, puzzle.countAnagramsNotFound());
        assertEquals(1, puzzle.countFoundWords());
    }

    @Test
    public void theMasterWordUsesEveryLetterAndStaysOnceFound() {
        WordDataCollection puzzle = puzzle();
        assertEquals("BOYCOTT", puzzle.getMasterWord());
        assertEquals("BOO", puzzle.getAnagrams().get(0));

        puzzle.validate("BOYCOTT");

        assertEquals("BOYCOTT", puzzle.getMasterWord());
    }

    @Test
    public void toStringListsTheWordsLeftUntilNoneAre() {
        WordDataCollection puzzle = WordDataCollection.readFromLine("TAE:TEA, AT");
        // Listed as TEA, AT, they come back sorted as AT, TEA.
        assertEquals("TAE: AT, TEA", puzzle.toString());

        puzzle.validate("AT");
        puzzle.validate("TEA");

        // Found words drop out, leaving the letters and the separator.
        assertEquals("TAE: ", puzzle.toString());
    }
}
