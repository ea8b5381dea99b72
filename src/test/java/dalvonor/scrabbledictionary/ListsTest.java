/*
 * Robolectric tests of custom word lists. They make a list from the Lists screen through NewList,
 * then show, open and delete it. They check NewList's input checks and the limits that the full
 * version lifts: over 500 words, and a fourth list up to fifteen. Purchases are simulated by
 * calling onProductPurchased directly with the app's product id.
 */
package dalvonor.scrabbledictionary;

import static dalvonor.scrabbledictionary.AppHelpers.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.stefdictapp.myapplication.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {
    Global g = global();

    /**
     * Reaches Lists from the main screen, as a user would, so the intent comes from a real click.
     */
    private Lists openLists() {
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.toLists);
        return follow(main, Lists.class);
    }

    @Test
    public void aNewListIsShownOpenedAndDeleted() {
        // Turning the screen recreates Lists with the same intent: the list is added once.
        Intent created = shadowOf(newList(openLists(), "P words", "pe")).getNextStartedActivity();
        // recreate rebuilds the screen as a rotation would; the row must still appear once.
        Lists lists = Robolectric.buildActivity(Lists.class, created).setup().recreate().get();
        assertEquals(List.of("P words - 11 words"), rows(lists, R.id.listView));

        // Each row reads "name - count words"; the same text becomes the opened list's action bar
        // title.
        tapRow(lists, R.id.listView, "P words - 11 words");
        CustomList list = follow(lists, CustomList.class);
        assertEquals("P words - 11 words", ((TextView) list.getSupportActionBar().getCustomView()).getText().toString());
        List<String> rows = rows(list, R.id.listView);
        // The list shows its words under length headers, shortest first.
        assertEquals(List.of("3-letter words", "pea", "per", "4-letter words", "pear", "peas"), rows.subList(0, 6));
        tapRow(list, R.id.listView, "pear");
        assertEquals("pear", dialogueTitle());
        // A word with no stored definition gets a dialogue titled "No definition available".
        tapRow(list, R.id.listView, "peeps");
        assertEquals("No definition available", dialogueTitle());

        click(list, R.id.backBtn);
        lists = follow(list, Lists.class);
        tapRow(lists, R.id.listView, "P words - 11 words");
        list = follow(lists, CustomList.class);
        // Deleting returns to Lists with no rows and also removes the list from the saved
        // preferences.
        click(list, R.id.deleteBtn);
        lists = follow(list, Lists.class);
        assertEquals(List.of(), rows(lists, R.id.listView));
        g.loadCustomLists();
        assertEquals(List.of(), g.savedLists.titles);
    }

    @Test
    public void aNameAndANumericLengthAreRequired() {
        // An empty name is refused with a toast; a length that is not a number gets its own toast,
        // and no screen is started.
        NewList newList = newList(openLists(), "", "");
        assertEquals("Lists must have a name", ShadowToast.getTextOfLatestToast());
        type(newList, R.id.listName, "Fives");
        type(newList, R.id.length, "five");
        click(newList, R.id.createBtn);
        assertEquals("Length must be a number", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(newList).getNextStartedActivity());
        click(newList, R.id.cancelBtn);
        assertTrue(newList.isFinishing());
    }

    @Test
    public void overFiveHundredWordsNeedsTheFullVersion() {
        // An empty prefix takes the whole OSPD dictionary, which is over 500 words, so a dialogue
        // appears and no screen starts.
        NewList newList = newList(openLists(), "All", "");
        assertEquals("List exceeds 500 words.", dialogueTitle());
        assertNull(shadowOf(newList).getNextStartedActivity());
        // With no real purchase completed, the Upgrade button leads to "Error Purchasing".
        clickDialogue(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Error Purchasing", dialogueTitle());

        // A simulated purchase lets the same input through, giving one list of the full OSPD size.
        newList.onProductPurchased(g.productID, null);
        click(newList, R.id.createBtn);
        Lists lists = follow(newList, Lists.class);
        assertEquals(List.of("All - " + g.OSPDList.size() + " words"), rows(lists, R.id.listView));
    }

    @Test
    public void aFourthListNeedsTheFullVersionWhichAllowsFifteen() {
        // Three saved lists reach the free limit, so adding a fourth shows the upgrade dialogue
        // instead of NewList.
        ListSave saved = new ListSave();
        for (int i = 0; i < 3; i++) {
            saved.titles.add("List " + i);
            saved.customLists.add(new ArrayList<>(List.of("cat")));
        }
        g.saveCustomLists(saved);
        Lists lists = openLists();
        click(lists, R.id.addListBtn);
        assertEquals("Full Version feature", dialogueTitle());
        assertNull(shadowOf(lists).getNextStartedActivity());

        lists.onProductPurchased(g.productID, null);
        click(lists, R.id.addListBtn);
        follow(lists, NewList.class);
        // Lists 3 to 14 are added straight to the loaded lists, making fifteen, the most even the
        // full version allows.
        for (int i = 3; i < 15; i++) {
            g.savedLists.titles.add("List " + i);
            g.savedLists.customLists.add(new ArrayList<>(List.of("cat")));
        }
        click(lists, R.id.addListBtn);
        assertEquals("Maximum list number reached", dialogueTitle());
        assertNull(shadowOf(lists).getNextStartedActivity());
    }
}
