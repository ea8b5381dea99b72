/*
 * Shows the user's saved word lists, one row each with the title and word count, and applies
 * changes passed in by other screens through the launching intent. A "position" extra deletes that
 * list, and a "words" extra with a "title" appends a new one; each change is saved back through
 * Global before the rows are built. The lists live in g.savedLists as two index-parallel
 * ArrayLists, titles and customLists, and every method here reads both by the same position.
 * Creating a list is limited by a count cap that depends on g.hasPurchased. A BillingProcessor
 * created in onCreate and released in onDestroy lets the upgrade dialogue complete a purchase from
 * this screen.
 */
package dalvonor.scrabbledictionary;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.PurchaseInfo;
import com.stefdictapp.myapplication.R;

import java.util.ArrayList;

public class Lists extends AppCompatActivity implements BillingProcessor.IBillingHandler{

    /**
     * The empty lists created here are discarded once onCreate assigns the lists held in
     * g.savedLists.
     */
    ArrayList<ArrayList<String>> customLists = new ArrayList<ArrayList<String>>();
    ArrayList<String> customTitles = new ArrayList<String>();
    ArrayAdapter adapter;
    ListView listView;
    Global g;
    BillingProcessor bp;
    /**
     * List-count caps checked in openNewListActivity and quoted in the upgrade dialogue text.
     */
    int MAXLISTNUMBERFREE = 3;
    int MAXLISTNUMBERPAID = 15;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_lists);

        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.action_bar_lists);

        // Created before any click handler can open the upgrade dialogue, which receives this
        // processor, so purchase and error callbacks arrive at this activity.
        bp = BillingProcessor.newBillingProcessor(this, "YOUR_LICENSE_KEY", this);
        bp.initialize();

        Button mainBtn = findViewById(R.id.toMain);
        Button anagramsBtn = (Button) findViewById(R.id.toAnagrams);
        Button settingsBtn = (Button) findViewById(R.id.toSettings);

        Button newListBtn = (Button) findViewById(R.id.addListBtn);
        listView = (ListView) findViewById(R.id.listView);
        mainBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                openMainActivity();
            }
        });

        anagramsBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                openAnagramsActivity();
            }
        });
        settingsBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                openSettingsActivity();
            }
        });

        newListBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                openNewListActivity();
            }
        });

        g = ((Global) getApplication());
        // Must run before the fields below read g.savedLists, where the loaded lists are kept.
        g.loadCustomLists();
        // These fields reference the same list objects as g.savedLists, so the edits below also
        // change the global lists before they are saved.
        customLists = g.savedLists.customLists;
        customTitles = g.savedLists.titles;

        // A null "words" extra means the activity was opened without a new list, so nothing is
        // added. A saved state means the screen was recreated and its extras were already acted on.
        ArrayList<String> list = getIntent().getStringArrayListExtra("words");
        String title = getIntent().getStringExtra("title");

        // The default of -1 means no position was passed, so nothing is deleted. Removal runs
        // before the addition below, so the index refers to the lists as loaded.
        int posToRemove = getIntent().getIntExtra("position",-1);
        if (posToRemove != -1 && savedInstanceState == null){
            // Both lists are trimmed at the same index so each title stays matched with its word
            // list.
            customLists.remove(posToRemove);
            customTitles.remove(posToRemove);
            ListSave s2 = new ListSave();
            s2.customLists = customLists;
            s2.titles = customTitles;
            g.saveCustomLists(s2);
        }


        // The new list and its title are appended together at the end, keeping both lists the same
        // length.
        if (list != null && savedInstanceState == null) {
            customLists.add(list);
            customTitles.add(title);
            ListSave s = new ListSave();
            s.customLists = customLists;
            s.titles = customTitles;
            g.saveCustomLists(s);
            // Re-read from g.savedLists so the fields point at whatever lists Global holds after
            // saving.
            customLists = g.savedLists.customLists;
            customTitles = g.savedLists.titles;
        }

        // reloadData builds its rows from g.savedLists rather than from these fields.
        reloadData();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position equals the index into titles and customLists, because
                // reloadData builds rows in that order.
                openCustomList(position);
            }

        });
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passing 0,0 turns off the transition animation when this screen is left.
        overridePendingTransition(0,0);
    }

    public void openMainActivity() {
        Intent intent = new Intent(this,MainActivity.class);
        // Clear the activities above the target
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void openAnagramsActivity() {
        Intent intent = new Intent(this,Anagrams.class);
        // Clear the activities above the target
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void openSettingsActivity() {
        Intent intent = new Intent(this,Settings.class);
        // Clear the activities above the target
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Compares the current number of saved titles with the cap for the user's tier. With
     * MAXLISTNUMBERFREE at 3, a free user holding 3 lists gets the upgrade dialogue, while one
     * holding 2 goes to NewList. Purchased users are capped at 15 instead.
     */
    public void openNewListActivity() {
        if (!g.hasPurchased){
            if (g.savedLists.titles.size() >= MAXLISTNUMBERFREE){
                openListLimitDialogue();
            } else {
                Intent intent = new Intent(this, NewList.class);
                startActivity(intent);
            }
        } else {
            if (g.savedLists.titles.size() >= MAXLISTNUMBERPAID) {
                openListLimitPaidDialogue();
            } else {
                Intent intent = new Intent(this, NewList.class);
                startActivity(intent);
            }
        }
    }

    /**
     * Hands the chosen list's index, title and words to CustomList. The number must be a valid
     * index, or the get calls throw.
     */
    public void openCustomList(Integer number) {
        Intent intent = new Intent(this, CustomList.class);
        intent.putExtra("number", number);
        String listName = customTitles.get(number);
        intent.putExtra("name",listName);
        ArrayList<String> words = g.savedLists.customLists.get(number);
        intent.putExtra("words", words);
        startActivity(intent);
    }

    public void reloadData(){
        listView = (ListView) findViewById(R.id.listView);
        ListSave toShow = g.savedLists;
        // Copies the titles so that appending counts does not alter the saved titles. For example,
        // the title "Verbs" with 12 words shows as "Verbs - 12 words".
        ArrayList<String> displayNames = new ArrayList<>(toShow.titles);
        // Relies on customLists having an entry at every title index.
        for (int i = 0; i < displayNames.size(); i++) {
            displayNames.set(i,(displayNames.get(i) + " - " + toShow.customLists.get(i).size() + " words"));
        }
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, displayNames){
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Get the row view from the default adapter
                TextView tv = (TextView) super.getView(position,convertView,parent);
                // Set the text color of TextView (ListView Item)
                tv.setTextColor(Color.parseColor("#000000"));
                // The size is in density-independent units, so rows keep the same physical size
                // across screens.
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
                tv.setTypeface(tv.getTypeface(), Typeface.NORMAL);
                return tv;
            }
        };
        listView.setAdapter(adapter);
    }
    public void openListLimitDialogue(){
        // The dialogue receives this screen's BillingProcessor, so a purchase started from it
        // reports back to onProductPurchased here.
        UpgradeDialogue dialogue = new UpgradeDialogue(bp,g, this,getSupportFragmentManager());
        dialogue.dialogueTitle = "Full Version feature";
        dialogue.dialogueMessage = "The free version is limited to " + MAXLISTNUMBERFREE +
                " lists at a time.\n\nUpgrade to the Full Version to remove ads, unlock everything, and make up to " +
                MAXLISTNUMBERPAID + " lists.";
        dialogue.showUpgradeDialogue();
    }
    public void openListLimitPaidDialogue(){
        SimpleDialogue dialogue = new SimpleDialogue(this,getSupportFragmentManager());
        dialogue.dialogueTitle = "Maximum list number reached";
        dialogue.dialogueMessage = "";
        dialogue.showSimpleDialogue();
    }
    //billing stuff

    @Override
    public void onBillingInitialized() {

    }

    @Override
    public void onProductPurchased(String productId, PurchaseInfo details) {
        // Grants the purchase through Global before confirming it to the user.
        g.giveProduct();
        openPurchasedDialogue();
    }

    @Override
    public void onPurchaseHistoryRestored()
    {

    }

    @Override
    public void onBillingError(int errorCode, Throwable error)
    {
        // Error codes 1 and 3 end without a dialogue; every other code shows the purchase error
        // message.
        if (errorCode!=1 && errorCode!=3){
            openErrorDialogue();
        }
    }

    @Override
    public void onDestroy()
    {
        // Releases the billing connection opened in onCreate; the null check covers destruction
        // before bp was assigned.
        if (bp != null)
            bp.release();
        super.onDestroy();
    }
    public void openPurchasedDialogue(){
        SimpleDialogue dialogue = new SimpleDialogue(this,getSupportFragmentManager());
        dialogue.dialogueTitle = "Purchase Successful";
        dialogue.dialogueMessage = "";
        dialogue.showSimpleDialogue();
    }

    public void openErrorDialogue(){
        SimpleDialogue dialogue = new SimpleDialogue(this,getSupportFragmentManager());
        dialogue.dialogueTitle = "Error Purchasing";
        dialogue.dialogueMessage = "You have not been charged. Please try again later.";
        dialogue.showSimpleDialogue();
    }
}
