package net.priralia.pressed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.UiModeManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.view.Menu;
import android.widget.PopupMenu;

/**
 * The activity of a word game: the options menu, also offered in a dialog from the settings
 * button, and the interstitials between rounds.
 */
public abstract class AbstractWordGameActivity extends Activity {

	protected AbstractWordGameView mGameview;

	public abstract void handleSettingsButton();

	public abstract void showHighScores();

	public abstract void showDailyHighScores();

	public abstract void showInterstitial();

	public abstract boolean shouldShowInterstitialOnThisRound(int currentRound);

	public void endRound() {
		mGameview.endRound();
	}

	/**
	 * The options menu's items in a dialog; a pick runs onOptionsItemSelected.
	 */
	public void showMenuViaAlert() {
		final Menu menu = new PopupMenu(this, mGameview).getMenu();
		onCreateOptionsMenu(menu);
		CharSequence[] titles = new CharSequence[menu.size()];
		for (int i = 0; i < titles.length; i++) {
			titles[i] = menu.getItem(i).getTitle();
		}
		new AlertDialog.Builder(this)
				.setItems(titles, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						onOptionsItemSelected(menu.getItem(which));
					}
				})
				.show();
	}

	public boolean isTVDevice() {
		UiModeManager uiModeManager = (UiModeManager) getSystemService(Context.UI_MODE_SERVICE);
		return uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
	}
}
