/*
 * Robolectric check that each of the four main screens can open the other three through its
 * navigation buttons. Each click is followed by confirming the started intent and opening that
 * screen.
 */
package dalvonor.scrabbledictionary;

import static dalvonor.scrabbledictionary.AppHelpers.*;

import android.app.Activity;

import com.stefdictapp.myapplication.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /** Clicks each button in turn and opens the screen it starts. */
    @SuppressWarnings("unchecked")
    private void check(Class<? extends Activity> screen, Object... buttonsAndScreens) {
        Activity activity = launch(screen);
        for (int i = 0; i < buttonsAndScreens.length; i += 2) {
            click(activity, (Integer) buttonsAndScreens[i]);
            follow(activity, (Class<? extends Activity>) buttonsAndScreens[i + 1]);
        }
    }

    @Test
    public void everyScreenOpensTheOthers() {
        // Each screen has buttons for the other three, so each line checks three transitions.
        check(MainActivity.class, R.id.toAnagrams, Anagrams.class, R.id.toLists, Lists.class, R.id.toSettings, Settings.class);
        check(Anagrams.class, R.id.toMain, MainActivity.class, R.id.toLists, Lists.class, R.id.toSettings, Settings.class);
        check(Lists.class, R.id.toMain, MainActivity.class, R.id.toAnagrams, Anagrams.class, R.id.toSettings, Settings.class);
        check(Settings.class, R.id.toMain, MainActivity.class, R.id.toAnagrams, Anagrams.class, R.id.toLists, Lists.class);
    }
}
