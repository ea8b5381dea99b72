/*
 * Shows a fixed help screen explaining that a digit before a letter fixes that letter's position
 * in an anagram search, and closes when its done button is tapped.
 */
package dalvonor.scrabbledictionary;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.stefdictapp.myapplication.R;

public class AdvancedSearchInfo extends AppCompatActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advanced_search_info);

        // Showing only the custom flag replaces the default title with the layout set on the next
        // line.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.action_bar_advanced_search_info);

        final TextView bodyTitleView = (TextView) findViewById(R.id.bodyTitleTextView);
        final TextView bodyTextView = (TextView) findViewById(R.id.bodyTextView);

        bodyTitleView.setText("Letters in fixed locations");
        // The leading spaces and bullet characters are part of the text, so the bullets line up
        // without list markup.
        bodyTextView.setText("    •Specify any letter's location by putting a\n      " +
                "number before it\n    " +
                "•For example, pe4ras would find 'spare',\n      'pears', etc. The '4r' indicates that\n      'r' " +
                "must be the 4th letter in the word");

        final Button done = (Button) findViewById(R.id.advancedDoneBtn);

        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing removes this screen, so the activity that opened it, such as Anagrams,
                // shows again.
                finish();
            }
        });
    }
}
