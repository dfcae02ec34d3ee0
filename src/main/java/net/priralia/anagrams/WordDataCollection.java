/*
 * Holds one anagram puzzle: a set of letters plus the words they can form, split into words not
 * yet guessed and words already entered. A puzzle comes from a text line through readFromLine, or
 * from the constructors and addAnagram. validate then moves each correct guess from the remaining
 * list to the entered list, and the counting, percent and lookup methods read those two lists. The
 * remaining list is ordered shortest-first and then alphabetically by sort, and removal in
 * validate keeps that order.
 */
package net.priralia.anagrams;

import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

public class WordDataCollection
{
    /**
     * The puzzle letters; getMasterWord compares word lengths against the length of this string.
     */
    private String theChars;
    /**
     * Words not yet guessed; validate removes words from here.
     */
    private Vector<String> yetFoundOnes;
    /**
     * Words correctly entered, in the order validate accepted them.
     */
    private Vector<String> enteredOnes;

    /**
     * Return codes of validate.
     */
    public static final int STATUS_WORD_GOOD = 0;
    public static final int STATUS_WORD_BAD = 1;
    public static final int STATUS_ALREADY_ENTERED = 2;


    /**
     * Parses "letters:word1, word2" by splitting on the colon and then on commas, trimming each
     * word. The line must hold a colon with text after it, or parts[1] does not exist. Example:
     * "tae:tea, eat, at" gives letters "tae" and the remaining words at, eat, tea after sorting.
     */
    public static WordDataCollection readFromLine(String line)
    {
        String[] parts = line.split(":");
        String letters = parts[0];
        WordDataCollection data = new WordDataCollection(letters);

        String[] anagrams = parts[1].split(",");
        data.yetFoundOnes = new Vector<String>();
        for (int i = 0; i < anagrams.length; i++)
        {
            data.yetFoundOnes.add(anagrams[i].trim());
        }

        data.sort();

        return data;

    }

    /**
     * Counts only the remaining words; countFoundWords counts the entered ones.
     */
    public int countAnagramsNotFound()
    {
        return yetFoundOnes.size();
    }

    public void sort()
    {
        // Orders by length first and only then alphabetically, so every shorter word comes before
        // any longer one whatever its letters.
        Comparator<String> comparator = new Comparator<String>()
        {
            @Override
            public int compare(String word1, String word2) {

                if (word1.length() != word2.length())
                {
                    return Integer.valueOf(word1.length()).compareTo(word2.length());
                }

                return word1.compareTo(word2);
            }
        };

        Collections.sort(yetFoundOnes, comparator);
    }

    public String getLetters()
    {
        return theChars;
    }

    public int countFoundWords() {
        return enteredOnes.size();
    }

    /**
     * Gives the share of all words, remaining plus entered, that have been entered, as a rounded
     * whole percent. Example: 3 entered and 5 remaining give 3/8 = 0.375, so 38. With no words at
     * all, 0f/0 is NaN and Math.round returns 0.
     */
    public int findThePercentFound() {
        int totalWords = yetFoundOnes.size() + enteredOnes.size();

        float percentFound = (float) enteredOnes.size() / totalWords;

        int rounded = Math.round(percentFound * 100);

        return rounded;
    }

    public WordDataCollection()
    {
        theChars = "";
        yetFoundOnes = new Vector<String>();
        enteredOnes = new Vector<String>();
    }

    public WordDataCollection(String chars)
    {
        theChars = chars;
        yetFoundOnes = new Vector<String>();
        enteredOnes = new Vector<String>();
    }

    /**
     * Copies the given words element by element, so later changes to the caller's vector do not
     * affect this puzzle.
     */
    public WordDataCollection(String chars, Vector<String> anagrams)
    {
        theChars = chars;
        yetFoundOnes = new Vector<String>(anagrams.size());
        for (int n = 0; n < anagrams.size(); n++)
        {
            yetFoundOnes.addElement(anagrams.elementAt(n));
        }
        enteredOnes = new Vector<String>();
    }

    /**
     * Returns a new vector of the remaining words, so callers can add or remove entries without
     * touching this object.
     */
    public Vector<String> getAnagrams()
    {
        Vector<String> anagrams = new Vector<String>();

        for (int n = 0; n < yetFoundOnes.size(); n++)
        {
            anagrams.addElement(yetFoundOnes.elementAt(n));
        }

        return anagrams;

    }

    public void addAnagram(String anagram)
    {
        yetFoundOnes.addElement(anagram);
    }

    public int getNumberAnagramsOfLength(int length)
    {
        int num = 0;

        for (int n = 0; n < yetFoundOnes.size(); n++)
        {
            if (yetFoundOnes.elementAt(n).length() == length)
            {
                num++;
            }
        }

        return num;
    }



    /**
     * True if the word is among either the remaining or the entered words, using exact,
     * case-sensitive comparison.
     */
    public boolean contains(String word)
    {
        for (int n = 0; n < yetFoundOnes.size(); n++)
        {
            if (yetFoundOnes.elementAt(n).equals(word))
            {
                return true;
            }
        }

        for (int i = 0; i < enteredOnes.size(); i++)
        {
            if (enteredOnes.elementAt(i).equals(word))
            {
                return true;
            }

        }


        return false;
    }

    /**
     * Returns the first word whose length equals the number of puzzle letters, searching the
     * remaining list before the entered list. If no word matches, a fixed fallback word is
     * returned.
     */
    public String getMasterWord()
    {
        for (int n = 0; n < yetFoundOnes.size(); n++)
        {
            String word = yetFoundOnes.elementAt(n);
            if  (word.length() == theChars.length())
            {
                return word;
            }
        }

        for (int n = 0; n < enteredOnes.size(); n++)
        {
            String word = enteredOnes.elementAt(n);

            if (word.length() == theChars.length())
            {
                return word;
            }
        }

        return "PRESSE";
    }

    public Vector<String> getRemainingAnagramsOfLength(int length)
    {
        Vector<String> anagrams = new Vector<String>();

        for (int n = 0; n < yetFoundOnes.size(); n++)
        {
            String word = yetFoundOnes.elementAt(n);
            if (word.length() == length)
            {
                anagrams.addElement(word);
            }
        }

        return anagrams;
    }

    /**
     * A correct guess moves from the remaining list to the entered list before returning. A second
     * try of the same word therefore hits the entered list and yields STATUS_ALREADY_ENTERED.
     */
    public int validate(String wordEntered)
    {
        for (int n = 0; n < yetFoundOnes.size(); n++)
        {
            if (yetFoundOnes.elementAt(n).equals(wordEntered))
            {
                enteredOnes.addElement(yetFoundOnes.elementAt(n));
                yetFoundOnes.removeElementAt(n);

                return STATUS_WORD_GOOD;
            }
        }

        for (int n = 0; n < enteredOnes.size(); n++)
        {
            if (enteredOnes.elementAt(n).equals(wordEntered))
            {
                return STATUS_ALREADY_ENTERED;
            }
        }

        return STATUS_WORD_BAD;
    }

    /**
     * Writes "letters: w1, w2, w3" from the remaining words only, in the layout readFromLine
     * parses. The last word is appended outside the loop so no comma trails it.
     */
    public String toString()
    {
        String data = theChars + ": ";

        for (int n = 0; n < yetFoundOnes.size() - 1; n++)
        {
            data += yetFoundOnes.elementAt(n) + ", ";
        }
        if (yetFoundOnes.size() > 0)
        {
            data += yetFoundOnes.elementAt(yetFoundOnes.size() - 1);
        }

        return data;
    }
}
