/*
 * Plain mutable record of one puzzle's master word, counts and best time.
 */
package net.priralia.pressed;

public class PuzzleData {
	public String masterWord;
	public int numWordsFound;
	public long bestTime;
	public int masterWordsFound;
}
