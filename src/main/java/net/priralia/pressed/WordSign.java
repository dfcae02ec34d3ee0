/*
 * Row of letter cells showing one word, drawn as one background bitmap per letter with a hidden
 * centered label over each. The labels stay hidden until the word is revealed either as found, in
 * the found color, or as not found, in the not-found color with the cells redrawn from the
 * not-found bitmap. Both bitmaps are static and shared, so setBitmap must run before any WordSign
 * is built or measured.
 */
package net.priralia.pressed;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import net.priralia.android.ui.ApplicationPanel;
import net.priralia.android.ui.Component;
import net.priralia.android.ui.Label;

public class WordSign extends Component {

    private String mWord;
    private Label[] mLabels;
    private boolean mFound = false;
    private boolean mRevealedNotFound = false;
    private WordGameTheme mTheme;
    private static Bitmap gBitmap;
    private static Bitmap gNotFoundBitmap;

    
    public WordSign(String word, WordGameTheme theme) {
        mTheme = theme;
        mWord = word;
        // Width is one bitmap width per letter plus one pixel; for "CAT" and a 40-pixel bitmap,
        // that is 121 wide by the bitmap's height.
        setSize(gBitmap.getWidth()*word.length() + 1, gBitmap.getHeight());
        mLabels = new Label[word.length()];
        for (int i = 0; i < mLabels.length; i++) {
            mLabels[i] = new Label(String.valueOf(word.charAt(i)),
                                   ApplicationPanel.getValue(theme.getWordSignFontSize()));
            mLabels[i].setTypeFace(theme.getTypeface());
            mLabels[i].setAlignment(Label.ALIGN_CENTER);
            // Label i starts at its cell's left edge plus the theme's x inset, so with a 40-pixel
            // bitmap, label 2 starts at 80 plus that inset. A 'W' moves one more pixel right.
            int x = 
            	i*gBitmap.getWidth() + ApplicationPanel.getValue(theme.getWordSignCharX());
            if (word.charAt(i) == 'W') {
            	x += 1;
            }
            int y = ApplicationPanel.getValue(theme.getWordSignCharY());
            mLabels[i].setLocation(x, y);
            mLabels[i].setSize(ApplicationPanel.getValue(theme.getWordSignLetterWidth()),
                               ApplicationPanel.getValue(theme.getWordSignLetterHeight()));
            // Hidden so the word stays concealed until one of the reveal methods runs.
            mLabels[i].setVisible(false);
            add(mLabels[i]);
        }
    }
    
    static public void setBitmap(Bitmap bitmap) {
        gBitmap = bitmap;
    }

    static public void setNotFoundBitmap(Bitmap bitmap) {
        gNotFoundBitmap = bitmap;
    }

    static public int getImageWidth() {
    	return gBitmap.getWidth();
    }

    public void revealFoundWord() {
        mFound = true;
        for (int i = 0; i < mLabels.length; i++) {
            mLabels[i].setVisible(true);
            mLabels[i].setForeground(mTheme.getWordSignFoundColor());
        }
        invalidate();
    }
    
    public void revealNotFound() {
        // A word that is already found keeps its found coloring and background; only the repaint
        // runs.
        if (!mFound) {
            for (int i = 0; i < mLabels.length; i++) {
                mLabels[i].setVisible(true);
                mLabels[i].setForeground(mTheme.getWordSignNotFoundColor());
            }
            mRevealedNotFound = true;
        }
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        for (int i = 0; i < mWord.length(); i++){
        	int x = i*gBitmap.getWidth();
        	Bitmap bm = gBitmap;
	        // The not-found bitmap is used only after revealNotFound and only when one has been
	        // set; otherwise every cell keeps gBitmap.
	        if (mRevealedNotFound && gNotFoundBitmap != null) {
	            bm = gNotFoundBitmap;
	        }
        	canvas.drawBitmap(bm, x, 0, null);
        }
        // Cell backgrounds are drawn first, then super.onDraw runs.
        super.onDraw(canvas);
    }
}
