/*
 * Drives SevenGameActivity under Robolectric as a player would: launch builds and sets up the
 * activity, and private fields then give the game view and its panel. tap turns a component's
 * position into panel coordinates and sends a down and an up touch to the view. The other helpers
 * read labels, squares and buttons from the panel's direct children by type. Time moves only
 * through idle and pass, which run the paused main looper, so every tap ends with idle. Sound
 * checks reach the sound pool through two private fields.
 */
package net.priralia.pressed;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Point;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;

import net.priralia.android.ui.Component;
import net.priralia.android.ui.Label;
import net.priralia.android.ui.PanelView;
import net.priralia.android.ui.SoundManager;
import net.priralia.android.ui.TimerPanel;
import net.priralia.seven.SevenGameActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays the device and the player: launches SevenGameActivity and touches its view where the
 * panel's components are.
 */
public class GameHarness {
    /**
     * Resource qualifiers for a small high-density phone screen, which the game tests use as their
     * configuration.
     */
    public static final String PHONE = "w320dp-h533dp-hdpi";

    public final ActivityController<SevenGameActivity> controller;
    public final SevenGameActivity activity;
    public final AbstractWordGameView view;
    public final AbstractWordGamePanel panel;

    private GameHarness(ActivityController<SevenGameActivity> controller) throws Exception {
        this.controller = controller;
        activity = controller.get();
        // Runs the work the activity posted during setup before the view and panel are read.
        idle();
        view = activity.mGameview;
        // getDeclaredField sees only fields declared on the named class itself, so the class
        // declaring mPanel must be given rather than the view's own class.
        panel = (AbstractWordGamePanel) field(PanelView.class, "mPanel").get(view);
    }

    public static GameHarness launch() throws Exception {
        // Stores a fixed Android ID before the activity is built, so code that reads it during
        // creation finds a value.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "0123456789abcdef");
        // setup takes the activity through create, start, resume and visible before the harness
        // reads it.
        return new GameHarness(Robolectric.buildActivity(SevenGameActivity.class).setup());
    }

    public static Field field(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public void pass(long millis) {
        // Advances the main looper's clock by millis and runs the tasks that fall due in that
        // span, which is how timer ticks and delayed steps happen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Touches the middle of a component, down then up. */
    public void tap(Component c) {
        int x = c.getWidth() / 2;
        int y = c.getHeight() / 2;
        // Adds the location of each component up to the panel, so c must sit inside the panel; for
        // the panel itself no offset is added.
        for (Component at = c; at != panel; at = at.getParent()) {
            x += at.getLocation().x;
            y += at.getLocation().y;
        }
        // The panel's coordinates are taken to match the view's, so the point must fall within the
        // view's bounds.
        assertTrue("off screen", x >= 0 && y >= 0 && x < view.getWidth() && y < view.getHeight());
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down in event time, at the same point; idle then runs
        // whatever the touch handlers posted.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    public <T extends Component> List<T> find(Class<T> type) {
        List<T> found = new ArrayList<T>();
        // Only the panel's direct children are checked, in child order, and the button and label
        // getters depend on that order.
        for (int i = 0; i < panel.getComponentCount(); i++) {
            if (type.isInstance(panel.getComponent(i))) {
                found.add(type.cast(panel.getComponent(i)));
            }
        }
        return found;
    }

    public void startGame() {
        tap(panel.mSplashButton);
    }

    public List<ClickableLetter> letters() {
        return find(ClickableLetter.class);
    }

    public String squares() {
        StringBuilder word = new StringBuilder();
        for (WordSquare square : panel.mWordSquares) {
            word.append(square.getLetter());
        }
        return word.toString();
    }

    /** Taps an enabled letter for each character. */
    public void spell(String word) {
        for (char c : word.toCharArray()) {
            // The letters are fetched again for each character because a tapped letter becomes
            // disabled; a repeated character then goes to the next enabled copy, and a character
            // with no enabled letter is skipped without failing.
            for (ClickableLetter letter : letters()) {
                if (letter.isEnabled() && letter.getLetter() == c) {
                    tap(letter);
                    break;
                }
            }
        }
    }

    public WordGameButton shuffleButton() {
        // The three buttons are told apart only by their order among the panel's children: shuffle
        // first, then enter, then clear.
        return find(WordGameButton.class).get(0);
    }

    public WordGameButton enterButton() {
        return find(WordGameButton.class).get(1);
    }

    public WordGameButton clearButton() {
        return find(WordGameButton.class).get(2);
    }

    public void enter(String word) {
        spell(word);
        tap(enterButton());
    }

    /** The score label stands left of the high-score label. */
    public Label scoreLabel() {
        return plainLabels().get(0);
    }

    public Label highScoreLabel() {
        return plainLabels().get(1);
    }

    private List<Label> plainLabels() {
        List<Label> labels = new ArrayList<Label>();
        for (Label label : find(Label.class)) {
            // TimerPanel is itself a Label, so it is left out to keep the score and high-score
            // labels at indexes 0 and 1.
            if (!(label instanceof TimerPanel)) {
                labels.add(label);
            }
        }
        return labels;
    }

    public TimerPanel timer() {
        return find(TimerPanel.class).get(0);
    }

    public GameOverPanel gameOverPanel() {
        return find(GameOverPanel.class).get(0);
    }

    public SoundPool soundPool() throws Exception {
        SoundManager soundManager = (SoundManager) field(net.priralia.android.ui.ApplicationPanel.class, "mSoundManager").get(panel);
        return (SoundPool) field(SoundManager.class, "mSoundPool").get(soundManager);
    }

    public boolean played(int resource) throws Exception {
        // The shadow pool records every resource played, so this stays true for the rest of a test
        // once the sound has played.
        return shadowOf(soundPool()).wasResourcePlayed(resource);
    }
}
