/*
 * Shows one saved word list as rows grouped under length headers, built from the launching
 * intent's "words", "number" and "name" extras. onCreate reads the extras, sets the custom action
 * bar title, wires the buttons and row taps, then calls reloadData to build displayList and its
 * adapter. displayList is shared state: the adapter draws it and openDefinition indexes it with
 * the tapped position. Definitions come from the Global application object and are loaded on the
 * first tap that needs them.
 */
package dalvonor.scrabbledictionary;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.stefdictapp.myapplication.R;

import java.util.ArrayList;

public class CustomList extends AppCompatActivity {
    Global g;
    ArrayList<String> words;
    /**
     * Index of this list as passed by the caller; -1 when the intent has no "number" extra. It is
     * only forwarded to Lists by openListsActivityDelete.
     */
    int number;
    ArrayAdapter adapter;
    String name;
    ListView listView;
    ArrayList<String> displayList;
    /**
     * Set by reloadData to the length of the first word of a non-empty list; stays -1 otherwise.
     */
    int maxLength = -1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_list);
        g = ((Global) getApplication());
        words = getIntent().getStringArrayListExtra("words");
        number = getIntent().getIntExtra("number", -1);
        name = getIntent().getStringExtra("name");

        // Interact with custom action bar
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.action_bar_custom_list);
        TextView textView = getSupportActionBar().getCustomView().findViewById(R.id.listName);
        textView.setTextSize(20);
        textView.setGravity(Gravity.CENTER);
        // words must be non-null here; e.g. name "Favourites" with 3 words gives the title
        // "Favourites - 3 words".
        textView.setText(name + " - " + String.valueOf(words.size()) + " words");

        // Get required widgets
        Button backBtn = findViewById(R.id.backBtn);
        Button deleteBtn = findViewById(R.id.deleteBtn);
        listView = findViewById(R.id.listView);

        // Programme specific operations
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openListsActivity();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openDefinition(position);
            }
        });
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openListsActivityDelete();
            }
        });
        reloadData(words);
    }
    @Override
    public void onPause() {
        super.onPause();
        // Passing 0, 0 turns off the transition animation as this activity leaves the foreground.
        overridePendingTransition(0, 0);
    }
    /**
     * Rebuilds displayList with a header before the first word and again wherever a word's length
     * differs from the one before it, so headers group correctly only when the input is ordered by
     * length. Example: [CAT, DOG, HORSE] gives "3-letter words", CAT, DOG, "5-letter words",
     * HORSE. An empty list gives the single row "No words in this list".
     */
    public void reloadData(ArrayList<String> list) {
        displayList = new ArrayList<>();
        if (list.size() == 0) {
            displayList.add("No words in this list");
        }
        else {
            int length = list.get(0).length();
            maxLength = length;
            displayList.add(length + "-letter words");
            for (int i = 0; i < list.size(); i++) {
                String word = list.get(i);
                if (word.length() != length) {
                    length = word.length();
                    displayList.add(length + "-letter words");
                }
                displayList.add(word);
            }
        }

        listView = findViewById(R.id.listView);

        // Each adapter position is the same index in displayList, which lets openDefinition look
        // up the tapped row directly.
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, displayList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView textView= (TextView) view;

                String text = displayList.get(position);

                // Headers are black and larger, words are blue
                if (text.contains("letter words") || text.contains("No words")) {
                    textView.setTextColor(Color.parseColor("#000000"));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                } else {
                    textView.setTextColor(Color.parseColor("#FF3E80F1"));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                }

                textView.setTypeface(Typeface.MONOSPACE, Typeface.BOLD);
                return view;
            }
        };
        listView.setAdapter(adapter);
    }
    public void openListsActivity() {
        Intent intent = new Intent(this, Lists.class);
        startActivity(intent);
    }
    public void openListsActivityDelete() {
        Intent intent = new Intent(this, Lists.class);
        // The list's index goes to Lists under the "position" extra; the plain back button sends
        // no extra.
        intent.putExtra("position", number);
        startActivity(intent);
    }
    public void openDefinition(int position) {
        // Definitions are loaded lazily on the first tap, synchronously on the UI thread.
        if (!g.definitionsLoaded) {
            g.loadDefinitions();
        }
        String word = displayList.get(position);
        // Taps on header rows fall through and show nothing.
        if (!(word.contains("letter words") || word.contains("No words"))) {
            SimpleDialogue dialogue = new SimpleDialogue(this, getSupportFragmentManager());
            // Lookup is by the exact row text; a word missing from the map gets a titled dialog
            // with an empty message.
            if (g.definitions.get(word) == null) {
                dialogue.dialogueTitle = "No definition available";
                dialogue.dialogueMessage = "";
            }
            else {
                dialogue.dialogueTitle = word;
                dialogue.dialogueMessage = g.definitions.get(word);
            }
            dialogue.showSimpleDialogue();
        }
    }
}
