/*
 * Supplies the word game view for this game: it keeps the base view's behaviour and only picks
 * BaseSevenGamePanel as the panel, built with this view and the given preferences.
 */
package net.priralia.seven;

import android.content.Context;
import android.content.SharedPreferences;

import net.priralia.pressed.AbstractWordGamePanel;
import net.priralia.pressed.AbstractWordGameView;

public class BaseSevenGameView extends AbstractWordGameView {

    private static BaseSevenGamePanel gGamePanel = null;

    public BaseSevenGameView(Context context, SharedPreferences aPrefs) {
        super(context, aPrefs);
    }
    
    public AbstractWordGamePanel createGamePanel(SharedPreferences aPrefs)
    {
    	return new BaseSevenGamePanel(this, aPrefs);
    }

}
