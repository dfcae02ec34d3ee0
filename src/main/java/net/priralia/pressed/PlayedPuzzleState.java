/*
 * Serializable record of which puzzle indices have been played, kept as one flag per index.
 * Marking the last unplayed index clears every flag, which starts a new cycle.
 */
package net.priralia.pressed;

import java.io.Serializable;

public class PlayedPuzzleState implements Serializable {
	private boolean[] mPlayedIndices;

	public PlayedPuzzleState(int size) {
		mPlayedIndices = new boolean[size];
	}

	/**
	 * With size 3, marking indices 0 and 1 gives the string "110"; marking 2 completes the set, so
	 * the flags reset to "000". An index outside 0 to size-1 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public void setPuzzlePlayed(int puzzleIndex) {
		mPlayedIndices[puzzleIndex] = true;
		if (haveAllPuzzlesBeenPlayed()) {
			resetIndices();
		}
	}
	
	private void resetIndices() {
		mPlayedIndices = new boolean[mPlayedIndices.length];
	}
	
	public boolean hasPuzzleBeenPlayed(int puzzleIndex) {
		return mPlayedIndices[puzzleIndex];
	}

	/**
	 * With size 0 the loop never runs, so this returns true.
	 */
	public boolean haveAllPuzzlesBeenPlayed() {
		for (int i = 0; i < mPlayedIndices.length; i++) {
			if (!mPlayedIndices[i]) {
				return false;
			}
		}
		return true;
	}
	
	public String getStateStrings() {
		StringBuffer s = new StringBuffer();
		for (int i = 0; i < mPlayedIndices.length; i++) {
			if (!mPlayedIndices[i]) {
				s.append("0");
			} else {
				s.append("1");
			}
		}
		return s.toString();
	}

	public int getSize() {
		return mPlayedIndices.length;
	}
}
