/*
 * Robolectric tests that the dictionary chosen in Settings is saved, survives a restart, and is
 * searched at once by the main, anagram and new-list screens.
 */
package dalvonor.scrabbledictionary;

import static dalvonor.scrabbledictionary.AppHelpers.*;
import static org.junit.Assert.*;

import android.widget.RadioButton;

import com.stefdictapp.myapplication.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private Settings openSettings(MainActivity main) {
        click(main, R.id.toSettings);
        return follow(main, Settings.class);
    }

    @Test
    public void chosenDictionaryIsSavedAndUsedAfterARestart() throws Exception {
        Settings settings = openSettings(launch(MainActivity.class));
        // OSPD is checked on a first run; clicking CSW saves that choice.
        assertTrue(((RadioButton) settings.findViewById(R.id.ospdBtn)).isChecked());
        click(settings, R.id.cswBtn);

        restart();
        MainActivity main = launch(MainActivity.class);
        // After the restart the main screen checks against CSW: "colour" passes and "pepsin"
        // fails.
        search(main, "colour");
        assertEquals("colour is valid!", text(main, R.id.textViewResult));
        search(main, "pepsin");
        assertEquals("pepsin is not valid", text(main, R.id.textViewResult));
        // Reopening Settings shows the saved choice checked.
        assertTrue(((RadioButton) openSettings(main).findViewById(R.id.cswBtn)).isChecked());
    }

    @Test
    public void anagramsAndNewListsSearchTheChosenDictionary() {
        Settings settings = openSettings(launch(MainActivity.class));
        // The NWL choice takes effect without a restart: the anagrams of "ko" give only "ok", and
        // an "emoj" list holds one word.
        click(settings, R.id.nwlBtn);
        click(settings, R.id.toAnagrams);
        Anagrams anagrams = follow(settings, Anagrams.class);
        type(anagrams, R.id.editText, "ko");
        click(anagrams, R.id.searchBtn);
        assertEquals(List.of("2-letter words", "ok"), rows(anagrams, R.id.anagramList));

        click(anagrams, R.id.toLists);
        Lists lists = follow(newList(follow(anagrams, Lists.class), "Emoji", "emoj"), Lists.class);
        assertEquals(List.of("Emoji - 1 words"), rows(lists, R.id.listView));
    }
}
