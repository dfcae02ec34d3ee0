/*
 * Builds its panel through the subclass's createGamePanel during construction and installs it as
 * the view's application panel. Afterwards each public call here forwards to that one panel, and
 * each layout pass repositions the panel's settings button.
 */
package net.priralia.pressed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.DisplayMetrics;

import net.priralia.android.ui.ApplicationPanel;
import net.priralia.android.ui.PanelView;

/**
 * The View a word game draws on: it makes the game panel and hands the activity's calls on to it.
 */
public abstract class AbstractWordGameView extends PanelView {

	private AbstractWordGamePanel mGamePanel;

	public AbstractWordGameView(Context context, SharedPreferences prefs) {
		super(context);
		// createGamePanel runs inside this constructor, before the subclass's own field
		// initializers, so it cannot rely on them.
		mGamePanel = createGamePanel(prefs);
		setApplicationPanel(mGamePanel);
	}

	public abstract AbstractWordGamePanel createGamePanel(SharedPreferences prefs);

	public boolean isNexus10Resolution() {
		return ApplicationPanel.getResolution() == 6;
	}

	public boolean screenIs1200x1920() {
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// Compares pixel size exactly in the current orientation, so 1920x1200 gives false.
		return metrics.widthPixels == 1200 && metrics.heightPixels == 1920;
	}

	public int getThemeBackgroundColor() {
		return mGamePanel.getThemeBackgroundColor();
	}

	public int getGameWidth() {
		return mGamePanel.getGameWidth();
	}

	/**
	 * The panel's top margin, never less than the display cutout's inset.
	 */
	public int getTopMarginHeight(int cutoutInset) {
		// A margin of 20 with a 60 px cutout gives 60.
		return Math.max(mGamePanel.getTopMarginHeight(), cutoutInset);
	}

	public void toggleSoundEffects() {
		mGamePanel.toggleSoundEffects();
	}

	public void highScoreOptions() {
		mGamePanel.highScoreOptions();
	}

	public void newGame() {
		mGamePanel.newGame();
	}

	public void doneWithInterstitial() {
		mGamePanel.doneWithInterstitial();
	}

	public void endRound() {
		mGamePanel.handleEndRoundClicked();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Runs after the superclass layout, on every pass, so the button follows each new size.
		mGamePanel.setSettingsButtonLocation(this);
		if (mGamePanel.autoAlignSettingsButton()) {
			mGamePanel.alignSettingsButton();
		}
	}
}
