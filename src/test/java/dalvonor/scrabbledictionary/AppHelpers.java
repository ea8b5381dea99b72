/*
 * Steps shared by the Robolectric tests: launch a screen, follow the intent a click started, type,
 * click, read list rows and the latest dialogue, and reset Global as a restart would. Each click,
 * row tap and dialogue button idles the main looper for 100 ms, so posted work and new dialogues
 * exist before the test reads them. Global is the application object, and the tests also read and
 * set its fields directly.
 */
package dalvonor.scrabbledictionary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.stefdictapp.myapplication.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The steps the tests take through the app: open screens, type, click, read what shows. */
class AppHelpers {
    /**
     * The running application is Global, the object all screens share; Robolectric gives each test
     * a new one.
     */
    static Global global() {
        return (Global) RuntimeEnvironment.getApplication();
    }

    static <T extends Activity> T launch(Class<T> screen) {
        // NewList's background task runs at once, its result still posted to the main thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // setup drives the activity through create, start and resume, so its listeners are in
        // place before the test acts.
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** The screen that the last step started, opened with its intent. */
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        // Takes the next queued start request; if nothing was started the intent is null and the
        // next line fails with an exception.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The new screen receives the same intent, so extras passed by the caller reach it.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Only sets the text; nothing is submitted until a click or editor action.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * The main looper is paused under Robolectric, so posted tasks run only when the clock is
     * advanced here.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Rows come from the adapter rather than drawn views, so rows scrolled out of sight count too;
     * every item must be a String.
     */
    static List<String> rows(Activity activity, int id) {
        ListView listView = activity.findViewById(id);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < listView.getAdapter().getCount(); i++) {
            rows.add((String) listView.getAdapter().getItem(i));
        }
        return rows;
    }

    static void tapRow(Activity activity, int id, String row) {
        ListView listView = activity.findViewById(id);
        // The row must be present: indexOf would give -1 otherwise. The view argument is null, so
        // the click listener must not rely on it.
        listView.performItemClick(null, rows(activity, id).indexOf(row), 0);
        idle();
    }

    static String dialogueTitle() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The app's dialogues are androidx AlertDialogs, whose title view has the appcompat id
        // rather than the platform one.
        return ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    static String dialogueMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * button is one of the DialogInterface.BUTTON_ constants.
     */
    static void clickDialogue(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    static void search(MainActivity main, String word) {
        type(main, R.id.editTextInput, word);
        click(main, R.id.searchBtn);
    }

    /** Fills in a new list from the Lists screen and presses Create. */
    static NewList newList(Lists lists, String name, String startsWith) {
        click(lists, R.id.addListBtn);
        NewList newList = follow(lists, NewList.class);
        type(newList, R.id.listName, name);
        type(newList, R.id.startsWith, startsWith);
        click(newList, R.id.createBtn);
        return newList;
    }

    /** A new process: Global starts from its first values, only the preferences file is kept. */
    static void restart() throws Exception {
        // Copies each instance field of a newly built Global onto the live one; static fields keep
        // their values.
        Global fresh = new Global();
        for (Field field : Global.class.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                // Needed because the fields may be private.
                field.setAccessible(true);
                field.set(global(), field.get(fresh));
            }
        }
    }
}
