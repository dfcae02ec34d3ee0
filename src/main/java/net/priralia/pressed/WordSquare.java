/*
 * Single letter cell: an image panel with one centered label whose font, size, position and color
 * come from the local tables and the theme. setLetter updates both the label text and the stored
 * letter, which reads as a space until the first call.
 */
package net.priralia.pressed;

import android.graphics.Bitmap;

import net.priralia.android.ui.ApplicationPanel;
import net.priralia.android.ui.ImagePanel;
import net.priralia.android.ui.Label;

public class WordSquare extends ImagePanel {

    private Label mLabel;
    private char mLetter = ' ';
    private WordGameTheme mTheme;
    /**
     * Each table is passed to ApplicationPanel.getValue, which returns the one int used. They are
     * read only in the constructor, so a label's geometry is fixed once the square is built.
     */
    private static final int[] CHAR_X = new int[] {5, 2, -100, -100, -100, -100, -100, -100, 12};
    private static final int[] CHAR_Y = new int[] {12, 6, -100, -100, -100, -100, -100, -100, 30};
    private static final int[] CHAR_WIDTH = new int[] {48, 35, -100, -100, -100, -100, -100, -100, 120};
    private static final int[] CHAR_HEIGHT = new int[] {34, 34, -100, -100, -100, -100, -100, -100, 85};
    private static final int[] FONT_SIZE = new int[] {50, 38, -100, -100, -100, -100, -100, -100, 125};
    
    public WordSquare(Bitmap bm, WordGameTheme theme) {
        super(bm);
        mTheme = theme;
        mLabel = new Label("", ApplicationPanel.getValue(FONT_SIZE));
        mLabel.setTypeFace(theme.getTypeface());
        mLabel.setSize(ApplicationPanel.getValue(CHAR_WIDTH), ApplicationPanel.getValue(CHAR_HEIGHT));
        mLabel.setForeground(theme.getWordSquareFontColor());
        mLabel.setLocation(ApplicationPanel.getValue(CHAR_X), ApplicationPanel.getValue(CHAR_Y));
        mLabel.setAlignment(Label.ALIGN_CENTER);
        add(mLabel);
    }
    
    /**
     * Changes only the text, the stored letter and the repaint; the label's size, position and
     * color stay as the constructor set them.
     */
    public void setLetter(char c) {
        mLabel.setText(String.valueOf(c));
        mLetter = c;
        invalidate();
    }

    public char getLetter() {
        return mLetter;
    }
}
