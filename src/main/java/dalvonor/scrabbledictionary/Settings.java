/*
 * Lets the user choose which of three dictionaries the other screens search, and offers buttons to
 * the search, anagram and list screens. On creation it reads the saved choice into the shared
 * Global application object, checks the matching radio button, and only then attaches the change
 * listener. Each change goes through chooseDictionary. That method saves the name, loads that
 * dictionary's set and list into Global if its set is still null, and points currentDictSet and
 * currentDictList at them. Navigation starts the target with FLAG_ACTIVITY_CLEAR_TOP, so if the
 * target is already in the task, the screens above it are closed.
 */
package dalvonor.scrabbledictionary;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.stefdictapp.myapplication.R;

/**
 * Chooses the dictionary that the word check, anagrams and new lists search: OSPD, CSW or NWL.
 * The choice is saved, and that dictionary is loaded once and made the current one.
 */
public class Settings extends AppCompatActivity {
    /**
     * The Application object, shared with every other screen; it holds the saved setting and all
     * loaded dictionaries.
     */
    Global g;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        // Shows a custom layout in place of the default action bar title.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.action_bar_settings);

        // loadSetting fills g.savedSetting, which the checks below compare against "CSW" and
        // "NWL".
        g = (Global) getApplication();
        g.loadSetting();

        RadioGroup dictChoice = (RadioGroup) findViewById(R.id.dictChoice);
        // The saved choice is checked before the listener is set, so showing it saves nothing.
        if (g.savedSetting.equals("CSW")) {
            dictChoice.check(R.id.cswBtn);
        } else if (g.savedSetting.equals("NWL")) {
            dictChoice.check(R.id.nwlBtn);
        } else {
            dictChoice.check(R.id.ospdBtn);
        }
        // Any id other than the CSW or NWL button falls to OSPD, matching the default branch
        // above.
        dictChoice.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.cswBtn) {
                    chooseDictionary("CSW");
                } else if (checkedId == R.id.nwlBtn) {
                    chooseDictionary("NWL");
                } else {
                    chooseDictionary("OSPD");
                }
            }
        });

        Button mainBtn = (Button) findViewById(R.id.toMain);
        Button anagramsBtn = (Button) findViewById(R.id.toAnagrams);
        Button listsBtn = (Button) findViewById(R.id.toLists);
        mainBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(MainActivity.class);
            }
        });
        anagramsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(Anagrams.class);
            }
        });
        listsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(Lists.class);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passing 0 and 0 turns off the transition animation when this screen is left.
        overridePendingTransition(0, 0);
    }

    /**
     * Used by all three navigation buttons; screen must be an Activity class declared in the app.
     */
    public void openActivity(Class<?> screen) {
        Intent intent = new Intent(this, screen);
        // Clear the activities above the target
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Any name other than "CSW" or "NWL" selects OSPD, so the saved name and the loaded dictionary
     * agree with the radio defaults in onCreate.
     */
    public void chooseDictionary(String setting) {
        g.saveSettings(setting);
        if (setting.equals("CSW")) {
            // A null set means that dictionary has not been loaded yet; once loaded it is reused
            // on later switches.
            if (g.CSWset == null) {
                g.loadCSW();
            }
            // The set and its list are assigned together in every branch, so after this call the
            // two current fields name the same dictionary.
            g.currentDictSet = g.CSWset;
            g.currentDictList = g.CSWList;
        } else if (setting.equals("NWL")) {
            if (g.NWLset == null) {
                g.loadNWL();
            }
            g.currentDictSet = g.NWLset;
            g.currentDictList = g.NWLList;
        } else {
            if (g.OSPDset == null) {
                g.loadOSPD();
            }
            g.currentDictSet = g.OSPDset;
            g.currentDictList = g.OSPDList;
        }
    }
}
