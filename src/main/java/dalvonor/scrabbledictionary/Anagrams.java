/*
 * Finds dictionary words that can be built from the typed letters and shows them grouped by
 * length. A search runs from searchAction to getAdvancedAnagrams, which parses digit-letter pairs
 * into fixed positions, then to getAnagrams. That tries each word length from longest down, and
 * getAnagramsFixedLength scans the shared dict and appends matches to the listOfAnagrams field.
 * reloadData turns that field into header and word rows in displayList. The searched field must be
 * set before the list is drawn, because each row's letters are coloured by comparing the row to
 * the search.
 */
package dalvonor.scrabbledictionary;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.PurchaseInfo;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.stefdictapp.myapplication.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Set;

public class Anagrams extends AppCompatActivity implements BillingProcessor.IBillingHandler{

    EditText edittext;
    ListView listView;
    Global g;
    /**
     * Raw results of the latest search, filled by getAnagramsFixedLength; reset at the start of
     * each search and by the clear button.
     */
    ArrayList<String> listOfAnagrams = new ArrayList<String>();
    /**
     * Rows actually shown, words plus "N-letter words" header rows, so list positions index this
     * list and not listOfAnagrams.
     */
    ArrayList<String> displayList = new ArrayList<String>();
    ArrayAdapter adapter;
    /**
     * Word list of the current dictionary, taken from Global; it is scanned in full once for every
     * word length tried.
     */
    ArrayList<String> dict;
    BillingProcessor bp;
    /**
     * Lowercased input of the last search, digits included; the row renderer counts its characters
     * to find which letters came from wildcards.
     */
    String searched;
    int maxLength = -1; //never can be this length


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anagrams);

        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.action_bar_anagrams);

        // The application object holds the dictionaries, settings and counters shared across
        // activities.
        g = (Global) getApplication();
        g.loadReviewSuccessCount();

        // This activity is passed as the handler, so purchase and error callbacks arrive in the
        // methods at the end of the class; onDestroy releases it.
        bp = BillingProcessor.newBillingProcessor(this, "YOUR_LICENSE_KEY", this);
        bp.initialize();


        dict = g.currentDictList;

        g.loadSetting();
        // A dictionary is loaded only when Global has no current list yet; the saved setting picks
        // which one, and any unrecognised value falls back to OSPD.
        if(dict == null) {
            if (g.savedSetting.equals("OSPD")) {
                g.loadOSPD();
                g.currentDictSet = g.OSPDset;
                g.currentDictList = g.OSPDList;
            } else if (g.savedSetting.equals("CSW")) {
                g.loadCSW();
                g.currentDictSet = g.CSWset;
                g.currentDictList = g.CSWList;
            } else if (g.savedSetting.equals("NWL")) {
                g.loadNWL();
                g.currentDictSet = g.NWLset;
                g.currentDictList = g.NWLList;
            } else {
                g.loadOSPD();
                g.currentDictSet = g.OSPDset;
                g.currentDictList = g.OSPDList;
            }
        }
        // Read again because the branch above may have just assigned the current list.
        dict = g.currentDictList;

        //sets up all of the buttons
        final Button searchButton = (Button) findViewById(R.id.searchBtn);
        final Button toMain = (Button) findViewById(R.id.toMain);
        final Button toSettings = (Button) findViewById(R.id.toSettings);
        final Button toLists = (Button) findViewById(R.id.toLists);
        final Button clear = (Button) findViewById(R.id.clearBtn);
        final Button advancedSearchInfo = (Button) findViewById(R.id.advancedSearchInfoButton);

        listView = (ListView) findViewById(R.id.anagramList);

        edittext = (EditText) findViewById(R.id.editText);
        edittext.setCursorVisible(false);

        //when the enter key is hit on the edit text the search and hide keyboard
        edittext.setOnEditorActionListener( new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                edittext.setCursorVisible(false);
                searchAction();
                return true;
            }
        });

        //when the edit text is clicked shows a cursor
        edittext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edittext.setCursorVisible(true);
            }
        });

        advancedSearchInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAdvancedSearchInfoActivity();
            }
        });


        // Positions count header rows too; openDefinition ignores taps on them.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openDefinition(position);
            }
        });

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchAction();
            }
        });

        //clears the search field and the results
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText et = (EditText) findViewById(R.id.editText);
                et.setText("");
                // Only the results are reset here; searched keeps its old value until the next
                // search.
                listOfAnagrams = new ArrayList<String>();
                clearList();
                edittext.requestFocus();
                g.showKeyboard(Anagrams.this);
                edittext.setCursorVisible(true);
            }
        });

        toMain.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openMainActivity();
            }
        });

        toSettings.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openSettingsActivity();
            }
        });

        toLists.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openListsActivity();
            }
        });
    }



    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Passing 0 for both animations turns off the transition when leaving this screen.
        overridePendingTransition(0, 0);
    }

    /**
     * With CLEAR_TOP, if the target activity is already in the back stack the activities above it
     * are closed and it is brought forward instead of a new copy being stacked; the other open
     * methods below use the same flag.
     */
    public void openSettingsActivity() {
        Intent intent = new Intent(Anagrams.this, Settings.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void openMainActivity() {
        Intent intent = new Intent(Anagrams.this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void openListsActivity() {
        Intent intent = new Intent(Anagrams.this, Lists.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void openAdvancedSearchInfoActivity() {
        Intent intent = new Intent(Anagrams.this, AdvancedSearchInfo.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void clearList() {
        listView = (ListView) findViewById(R.id.anagramList);
        // A new empty list and adapter blank the results, and replacing displayList keeps later
        // taps from reading old rows.
        displayList = new ArrayList<String>();

        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, displayList);
        listView.setAdapter(adapter);
    }


    //reload the list for the words that were entered
    public void reloadData(ArrayList<String> anagramList ) {
        listView = (ListView) findViewById(R.id.anagramList);
        displayList = new ArrayList<String>();

        // Expects anagramList to be grouped by length: a header goes before the first word and
        // again each time the length changes. For example spare, pears, pare gives "5-letter
        // words", spare, pears, "4-letter words", pare.
        if(anagramList.size() == 0) {
            displayList.add("No results");
        } else {
            int lastLen = anagramList.get(0).length();
            displayList.add(lastLen + "-letter words");
            for (int i = 0; i < anagramList.size(); i++) {
                String s = anagramList.get(i);
                if (s.length() != lastLen) {
                    lastLen = s.length();
                    displayList.add(lastLen + "-letter words");
                }
                displayList.add(s);
            }
        }



        // getView is overridden so each row is styled as it is drawn, using the displayList and
        // searched fields at that moment.
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, displayList) {

            @Override
            public View getView(int position, View convertView,
                                ViewGroup parent) {
                TextView textView = (TextView) super.getView(position, convertView, parent);
                String currWord = displayList.get(position);

                // Rows are told apart by their text: headers and the empty marker contain these
                // phrases, word rows do not.
                if(!(currWord.contains("letter words") || currWord.contains("No results"))) {

                    ArrayList<Integer> blankIndices = new ArrayList<Integer>();

                    // Counts each character of the search, so "cat?" gives c=1, a=1, t=1 and ?=1.
                    HashMap<Character, Integer> searchedLetters = new HashMap<Character, Integer>();

                    for(int i=0; i<searched.length();i++) {
                        Character c = searched.charAt(i);
                        Integer count = searchedLetters.get(c);
                        if(count == null) {
                            count=0;
                        }
                        searchedLetters.put(c,count+1);
                    }

                    // Each word letter uses up one from its count, and a letter with none left is
                    // marked, since only a wildcard could have supplied it. With search "cat?",
                    // the word "cats" marks index 3, the s.
                    for(int i=0; i<currWord.length();i++) {
                        Character c = currWord.charAt(i);
                        Integer count = searchedLetters.get(c);
                        if (count == null || count == 0) {
                            blankIndices.add(i);
                        }
                        else
                        {
                            searchedLetters.put(c, count - 1);
                        }
                    }


                    SpannableStringBuilder s = new SpannableStringBuilder();
                    SpannableString coloredWord = new SpannableString(currWord);

                    // Each marked index gets a one-character red span.
                    for (int k : blankIndices) {
                        coloredWord.setSpan(new ForegroundColorSpan(Color.RED), k, k + 1, 0);
                    }
                    s.append(coloredWord);
                    textView.setText(s, TextView.BufferType.SPANNABLE);

                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                    // A word whose length equals maxLength is drawn blue, any other black.
                    if(textView.getText().toString().length() == maxLength)
                        textView.setTextColor(Color.parseColor("#FF3E80F1"));
                    else
                        textView.setTextColor(Color.parseColor("#000000"));
                }
                else
                {
                    // Header and "No results" rows stay black and slightly larger than words.
                    textView.setTextColor(Color.parseColor("#000000"));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                }

                textView.setTypeface(Typeface.MONOSPACE, Typeface.BOLD);
                return textView;
            }
        };


        listView.setAdapter(adapter);

    }



    //when the definition is clicked, load the on click
    public void openDefinition(int index) {
        // Definitions are loaded on the first tap rather than when the screen opens.
        if(!g.definitionsLoaded)
            g.loadDefinitions();

        String s = displayList.get(index);
        if(!(s.contains("letter words") || s.contains("No results"))) {
            SimpleDialogue dialogue = new SimpleDialogue(this, getSupportFragmentManager());
            // A word missing from the definitions map shows a fixed title with an empty message.
            if (g.definitions.get(s) == null) {
                dialogue.dialogueTitle = "No definition available";
                dialogue.dialogueMessage = "";
            } else {
                dialogue.dialogueTitle = s;
                dialogue.dialogueMessage = g.definitions.get(s);
            }
            dialogue.showSimpleDialogue();
        }
    }



    //===============MATH===============

    //takes the string to find an anagram of and maxNumres to be displayed as parameters
    public void getAnagrams(String s, Integer maxNumRes, HashMap<Character, ArrayList<Integer>> fixedLocations) {
        // When any position is fixed, every length pass also filters words by letter position.
        Boolean hasFixedLetters = false;
        if(fixedLocations.size() > 0)
            hasFixedLetters = true;
        //iterates all possible word sizes up to the length of S
        //iterate down so that the largest words are found first and the shortest found last
        for(Integer i=s.length(); i>=2; i--) {
            getAnagramsFixedLength(s,maxNumRes,i, hasFixedLetters, fixedLocations);
            //breaks when the max number of results have been found
            if(listOfAnagrams.size() >= maxNumRes)
                break;
        }
        // Results are appended longest length first, then sorted with SortByLength; reloadData
        // needs equal lengths to sit together to place its headers.
        SortByLength s1 = new SortByLength();
        Collections.sort(listOfAnagrams, s1);
    }

    /**
     * Parses input such as "pe4ras": a digit run followed by a letter fixes that letter at the
     * run's value minus one, so 4r maps 'r' to [3]. Any input error shows an alert and returns
     * without searching, which leaves listOfAnagrams empty. The digits stay in s, where they never
     * match a dictionary letter, but they raise the longest length getAnagrams tries.
     */
    public void getAdvancedAnagrams(String s, Integer maxNumRes) {
        //maps each letter to the zero-based indices it is fixed at (input positions start at 1)
        HashMap<Character,ArrayList<Integer>> singleIndices = new HashMap<Character, ArrayList<Integer>>();
        int i = 0;
        while(i < s.length()) {
            char c = s.charAt(i);
            // Only 1 to 9 can start a position; a leading 0 falls to the isZero branch and is
            // rejected, while zeros inside a run such as 10 are accepted.
            if(isNumber(c)) {
                //save the full index
                int fullIndex = getFullIndex(s,i);
                if(fullIndex == -1) { //an error occurred
                    return;
                }
                //update the index to be after the number(s)
                i = getIndexAfterNumber(s,i);
                if(i == -1)
                    return;
                if(i >= s.length()) { //the number cannot be the end of the string
                    inputCannotEndWithNumberAlert();
                    return;
                } else {
                    char c2 = s.charAt(i);
                    //dont allow ? to be at a fixed position -- not supported
                    if(c2 == '?') {
                        wildcardsCannotHaveSpecifiedLocationsAlert();
                        return;
                    }
                    // A letter can hold several positions, so 1a3a maps 'a' to [0, 2].
                    ArrayList<Integer> arr = singleIndices.get(c2);
                    if(arr == null) arr = new ArrayList<Integer>();
                    arr.add(fullIndex);
                    singleIndices.put(c2,arr);
                }
            } else if(isZero(c)) {
                numbersMustBeFromOnetoNineAlert();
                return;
            }
            // After a position, i is on the fixed letter, so this step moves past it; the letter
            // itself stays in s and counts as one of the available letters.
            i++;
        }
        getAnagrams(s,maxNumRes, singleIndices);

    }
    //gets the entire index when integers are next to each other
    public int getFullIndex(String s, int i) {
        // Reads the digit run starting at i as a decimal number and makes it zero-based: "12x"
        // gives 1, then 12, and returns 11. Running off the end of s inside the run shows the
        // alert and returns -1.
        int index = 0;
        while(isNumber(s.charAt(i)) || isZero(s.charAt(i))) {
            index*=10;
            index += charToNumber(s.charAt(i));

            //increment i for every number seen
            i++;
            if (i >= s.length()) {
                inputCannotEndWithNumberAlert();
                return -1;
            }
        }
        index--;
        return index;
    }
    //returns the index after a series of integers
    public int getIndexAfterNumber(String s, int i) {
        // Walks past the same digit run and returns the index of the letter after it, or -1 with
        // the same alert when the run ends the string.
        while(isNumber(s.charAt(i)) || isZero(s.charAt(i))) {
            i++;
            if (i >= s.length()) {
                inputCannotEndWithNumberAlert();
                return -1;
            }
        }
        return i;
    }

    public int charToNumber(char c) {
        // Maps '0' to '9' onto 0 to 9 by their distance from '0'.
        return c - '0';
    }
    public boolean isNumber(char c) {
        if(c >= '1' && c <= '9')
            return true;
        return false;
    }
    public boolean isZero(char c) {
        if(c == '0')
            return true;
        return false;
    }

    public void inputCannotEndWithNumberAlert() {
        SimpleDialogue dialogue = new SimpleDialogue(this, getSupportFragmentManager());
        dialogue.dialogueTitle = "Input Error";
        dialogue.dialogueMessage = "Numbers must be followed by a letter.";
        dialogue.showSimpleDialogue();
    }
    public void numbersMustBeFromOnetoNineAlert() {
        SimpleDialogue dialogue = new SimpleDialogue(this, getSupportFragmentManager());
        dialogue.dialogueTitle = "Input Error";
        dialogue.dialogueMessage = "The minimum letter position is 1";
        dialogue.showSimpleDialogue();
    }
    public void wildcardsCannotHaveSpecifiedLocationsAlert() {
        SimpleDialogue dialogue = new SimpleDialogue(this, getSupportFragmentManager());
        dialogue.dialogueTitle = "Input Error";
        dialogue.dialogueMessage = "Wildcards may not have fixed locations";
        dialogue.showSimpleDialogue();
    }




    //all the anagrams of S with length fixed length or a wildcard
    public void getAnagramsFixedLength(String s, Integer maxNumRes, Integer fixedLength, Boolean hasFixedLetters, HashMap<Character, ArrayList<Integer>> fixedLocations) {
        //check to see if the index is automatically out of range. Don't have to check the who dictionary if it is
        if(hasFixedLetters) {
            // Finds the highest fixed index; if it does not fit in a word of this length no word
            // can match, so the dictionary scan is skipped. With 4r, index 3, length 3 returns
            // here while length 4 goes on.
            int max = -1;
            Collection<ArrayList<Integer>> set = fixedLocations.values();
            for(ArrayList<Integer> arr : set) {
                for(int i : arr) {
                    if(i>max)
                        max = i;
                }
            }
            if(max >= fixedLength) {
                return;
            }
        }
        //goes through every word of the dictionary and checks it the S contains the letters
        for(String word : dict) {
            // Only words of exactly this length are checked in this pass; getAnagrams covers other
            // lengths with other calls.
            if(word.length() != fixedLength)
                continue;

            if(hasFixedLetters) {
                Boolean goodAnagram = true;
                Boolean seenBad = false;
                Set<Character> setOfCharactersInFixedLocations = fixedLocations.keySet();
                // Every fixed position must hold its letter and the first mismatch rejects the
                // word; the check above keeps each index below the word length, so charAt stays in
                // range.
                for(Character c : setOfCharactersInFixedLocations) {
                    ArrayList<Integer> arr = fixedLocations.get(c);
                    for(int i : arr) {
                        if(word.charAt(i) != c) {
                            goodAnagram = false;
                            break;
                        }
                    }
                    if(!goodAnagram) {
                        seenBad = true;
                        break;
                    }
                }
                if(seenBad)
                    continue;
            }

            //assume the anagram is from S using every letter
            Boolean anagram = true;
            //letters of S not yet used by this word
            String remaining = s;
            //loop through each letter of the word from the dictionary
            for(Integer pointer = 0; pointer < word.length(); pointer++) {
                String letter = String.valueOf(word.charAt(pointer));
                // A word letter is taken from a matching letter in remaining first, and only when
                // none is left does it use up one '?'. With s "cat?" and the word "cast": c and a
                // are taken, s uses the '?', t is taken, so the word matches.
                if(remaining.contains(letter)) {
                    for(Integer i=0; i<remaining.length(); i++) {
                        if(letter.equals(Character.valueOf(remaining.charAt(i)).toString())) {
                            remaining = remaining.substring(0,i)+remaining.substring(i+1);
                            break;
                        }
                    }
                } else {
                    if(remaining.contains("?")) {
                        for(Integer i=0; i<remaining.length(); i++) {
                            if("?".equals(Character.valueOf(remaining.charAt(i)).toString())) {
                                remaining = remaining.substring(0, i) + remaining.substring(i + 1);
                                break;
                            }
                        }
                        continue;
                    }
                    // No matching letter and no wildcard are left for this word letter, so the
                    // word is rejected.
                    anagram = false;
                    break;
                }
            }
            if(anagram) {
                listOfAnagrams.add(word);
                // Stops the scan once the cap is reached; getAnagrams then sees the size and tries
                // no shorter lengths.
                if(listOfAnagrams.size() >= maxNumRes)
                    return;
            }
        }
    }


    public void searchAction() {
        // Each search starts from empty results and lowercases the input; empty input returns
        // before anything is searched or redrawn.
        listOfAnagrams = new ArrayList<String>();
        EditText et = (EditText) findViewById(R.id.editText);
        g.hideKeyboard(this);
        String sub = et.getText().toString().toLowerCase();
        if(sub.length() == 0)
            return;

        // At most 200 results are collected per search.
        getAdvancedAnagrams(sub, 200);
        // Set before reloadData because the row renderer reads it to colour wildcard letters.
        searched = sub;
        reloadData(listOfAnagrams);

        g.loadReviewSuccessCount();
        // Each search adds 3 to the stored review count, which Global uses to decide when to ask
        // for a review.
        g.saveReviewSuccessCount(g.successReviewCount+3);
        System.out.println("REVIEW COUNT");
        System.out.println(g.successReviewCount);
        if(g.timeToAskForReview()) {
            // Both prompts are posted 50 ms later instead of run inline, so they start after the
            // current handler has returned.
            Handler handler = new Handler();
            Runnable delayedActivity = new Runnable() {
                @Override
                public void run() {
                    openRateDialogue();
                }
            };
            handler.postDelayed(delayedActivity,50);
        }
        if(g.shouldShowInterstitial()) {
            Handler handler = new Handler();
            Runnable delayedActivity = new Runnable() {
                @Override
                public void run() {
                    g.showAndReloadInterstitialAd(Anagrams.this);
                }
            };
            handler.postDelayed(delayedActivity,50);
        }
    }

    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Any touch hides the keyboard and the cursor whenever a view has focus, then the event is
        // passed on as usual.
        if (getCurrentFocus() != null)
        {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow((null == getCurrentFocus()) ? null : getCurrentFocus()
                    .getWindowToken(), 0);
            edittext.setCursorVisible(false);
        }


        return super.dispatchTouchEvent( ev );
    }

    public void openRateDialogue() {
        // Initiate In-App Review flow
        ReviewManager manager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        // Nothing happens if the review info request fails; the review dialog is launched only on
        // success.
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We can get the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = manager.launchReviewFlow(this, reviewInfo);

                // The stored threshold becomes twice the current one once the flow completes,
                // whatever its result.
                flow.addOnCompleteListener(task1 -> {
                    //The flow has finished. The API does not indicate whether the user
                    // reviewed or not, or even whether the review dialog was shown. Thus, no
                    // matter the result, we continue our app flow.
                    g.saveThreshold(g.reviewThreshold*2);
                });
            }
        });
    }




    @Override
    public void onBillingInitialized() {

    }

    @Override
    public void onProductPurchased(String productId, PurchaseInfo details) {
        // A completed purchase is granted through Global and then confirmed with a dialogue.
        g.giveProduct();
        openPurchasedDialogue();
    }

    @Override
    public void onPurchaseHistoryRestored() {

    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
        // Codes 1 and 3 are ignored, and any other code shows the dialogue telling the user they
        // were not charged.
        switch(errorCode) {
            case 1:     //user cancelled

                break;
            case 3:

                break;
            default:
                openErrorDialogue();
        }
    }

    public void onDestroy() {
        // Releases the billing processor created in onCreate before the activity goes away.
        if (bp != null) {
            bp.release();
        }
        super.onDestroy();
    }

    public void openPurchasedDialogue() {
        SimpleDialogue dialogue = new SimpleDialogue(this, getSupportFragmentManager());
        dialogue.dialogueTitle = "Purchase Successful";
        dialogue.dialogueMessage = "";
        dialogue.showSimpleDialogue();
    }
    public void openErrorDialogue() {
        SimpleDialogue dialogue = new SimpleDialogue(this, getSupportFragmentManager());
        dialogue.dialogueTitle = "Error Purchasing";
        dialogue.dialogueMessage = "You have not been charged. Please try again later.";
        dialogue.showSimpleDialogue();
    }
}
