/*
 * Reads the raw seven-letter puzzle file line by line, parses each line with
 * WordDataCollection.readFromLine and checks that every puzzle is playable. A word must be in the
 * system word list and spell only letters the puzzle has, counting repeats.
 */
package net.priralia.seven;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import net.priralia.anagrams.WordDataCollection;

import org.junit.Test;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Every puzzle: seven upper-case letters, then real words of three to seven of them, one of all
 * seven, at most 27 so the signs fit their three columns.
 */
public class PuzzleListTest {
    /**
     * Tallies each letter at index c - 'A'; only upper-case A to Z fit, and any other character
     * throws ArrayIndexOutOfBoundsException.
     */
    private static int[] counts(String letters) {
        int[] counts = new int[26];
        for (char c : letters.toCharArray()) {
            counts[c - 'A']++;
        }
        return counts;
    }

    @Test
    public void everyLineIsAPlayablePuzzleOfRealWords() throws Exception {
        // The system word list is lower case, so each anagram is lower-cased before lookup.
        Set<String> dictionary = new HashSet<String>(Files.readAllLines(Paths.get("/usr/share/dict/words")));
        List<String> lines = Files.readAllLines(Paths.get("src/main/res/raw/seven_letter_anagrams_may_2016.txt"));
        assertTrue(lines.size() >= 12);
        for (String line : lines) {
            WordDataCollection puzzle = WordDataCollection.readFromLine(line);
            String letters = puzzle.getLetters();
            assertTrue(line, letters.matches("[A-Z]{7}"));
            assertEquals(line, 7, puzzle.getMasterWord().length());
            assertTrue(line, puzzle.getAnagrams().size() <= 27);
            // A repeated anagram makes the set smaller than the list and fails here.
            assertEquals(line, puzzle.getAnagrams().size(), new HashSet<String>(puzzle.getAnagrams()).size());
            for (String word : puzzle.getAnagrams()) {
                assertTrue(word, word.length() >= 3 && word.length() <= 7);
                assertTrue(word, dictionary.contains(word.toLowerCase()));
                // A word fits if no letter is needed more often than the puzzle has it: BOOT needs
                // two Os, so seven letters with one O would fail.
                int[] have = counts(letters);
                int[] need = counts(word);
                for (int i = 0; i < 26; i++) {
                    assertTrue(line + " " + word, need[i] <= have[i]);
                }
            }
        }
    }
}
