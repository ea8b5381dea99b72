/*
 * Collects a list name and seven word filters, turns them into a Constraints object, and builds
 * the matching word list on a background AsyncTask behind a progress dialog. When the task
 * finishes, the list size is checked against the free or paid limit, chosen by the application
 * object's hasPurchased flag. An oversized list opens a dialog; otherwise the Lists activity
 * starts with the words and title. The noMoreClicking flag blocks the create button from when a
 * list is launched until onPause. A billing processor is held so the upgrade dialog can take a
 * purchase, and its callbacks arrive in this activity.
 */
package dalvonor.scrabbledictionary;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.PurchaseInfo;
import com.stefdictapp.myapplication.R;

import java.util.ArrayList;

public class NewList extends AppCompatActivity implements BillingProcessor.IBillingHandler {

    BillingProcessor bp;

    /**
     * Cast from getApplication in onCreate; it supplies the hide-keyboard helper, the current
     * dictionary list and the purchase flag.
     */
    Global g;
    Button createBtn;
    EditText et1, et2, et3, et4, et5, et6, et7, et8;
    /**
     * Both limits are compared with >=, so a list is refused once it reaches the limit: a free
     * user can open at most 499 words and a paid user at most 2999.
     */
    Integer WORDLIMITFREE = 500; //free word limit
    Integer WORDLIMITPAID = 3000; //paid word limit = 3000
    ArrayList<String> wordsCreated = new ArrayList<String>();

    /**
     * Set true just before the Lists activity is started and reset in onPause, so a tap that lands
     * in between does not build a second list.
     */
    Boolean noMoreClicking = false;

     @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_list);

         getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
         getSupportActionBar().setCustomView(R.layout.action_bar_new_list);

            // The activity itself is passed as the handler, so the billing callbacks further down
            // are delivered here; initialize must run before the processor is used.
            bp = BillingProcessor.newBillingProcessor(this,"YOUR_LICENSE_KEY", this); //your license key from google play app management console
            bp.initialize();

        g = (Global) getApplication();

        createBtn = (Button) findViewById(R.id.createBtn);
        Button cancelBtn = (Button) findViewById(R.id.cancelBtn);

        et1 = (EditText)findViewById(R.id.listName);
         et2 = (EditText)findViewById(R.id.length);
         et3 = (EditText)findViewById(R.id.startsWith);
         et4 = (EditText)findViewById(R.id.endsWith);
         et5 = (EditText)findViewById(R.id.mustContain);
         et6 = (EditText)findViewById(R.id.cannotContain);
         et7 = (EditText)findViewById(R.id.mustContainConsecutively);
         et8 = (EditText)findViewById(R.id.cannotContainConsecutively);

        // Each field's editor action, such as the keyboard's done key, hides that field's cursor
        // and the keyboard; returning true consumes the action, so default handling such as moving
        // focus to the next field does not run.
        et1.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                et1.setCursorVisible(false);
                g.hideKeyboard(NewList.this);

                return true;
            }
        });

        et2.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                et2.setCursorVisible(false);
                g.hideKeyboard(NewList.this);

                return true;
            }
        });

        et3.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                et3.setCursorVisible(false);
                g.hideKeyboard(NewList.this);

                return true;
            }
        });

        et4.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                et4.setCursorVisible(false);
                g.hideKeyboard(NewList.this);

                return true;
            }
        });

        et5.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                et5.setCursorVisible(false);
                g.hideKeyboard(NewList.this);

                return true;
            }
        });

        et6.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                et6.setCursorVisible(false);
                g.hideKeyboard(NewList.this);

                return true;
            }
        });

        et7.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                et7.setCursorVisible(false);
                g.hideKeyboard(NewList.this);

                return true;
            }
        });

        et8.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                et8.setCursorVisible(false);
                g.hideKeyboard(NewList.this);

                return true;
            }
        });

        // Touching a field focuses it and shows its cursor again, undoing the editor action above;
        // returning false lets the EditText still handle the touch itself, for example placing the
        // caret.
        et1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                et1.requestFocus();
                et1.setCursorVisible(true);
                return false;
            }
        });

        et2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                et2.requestFocus();
                et2.setCursorVisible(true);
                return false;
            }
        });

        et3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                et3.requestFocus();
                et3.setCursorVisible(true);
                return false;
            }
        });

        et4.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                et4.requestFocus();
                et4.setCursorVisible(true);
                return false;
            }
        });

        et5.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                et5.requestFocus();
                et5.setCursorVisible(true);
                return false;
            }
        });

        et6.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                et6.requestFocus();
                et6.setCursorVisible(true);
                return false;
            }
        });

        et7.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                et7.requestFocus();
                et7.setCursorVisible(true);
                return false;
            }
        });

        et8.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                et8.requestFocus();
                et8.setCursorVisible(true);
                return false;
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openListsCancelActivity();
            }
        });

        createBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Ignores taps once a list has been launched, until onPause resets the flag.
                if (noMoreClicking) {return;}

                openListsCreateActivity();

            }
        });

    }

    /**
     * Because super is not called, the framework also does not save the views' own state, such as
     * text typed into the fields, when the activity is destroyed and recreated.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        //intentionally left empty: no instance state is saved
    }

    @Override
    public void onPause () { //This method avoids the activity transition reversing animation
        super.onPause();
        overridePendingTransition(0, 0);
        noMoreClicking = false; //the list screen has opened; coming back here may create again
    }

    /**
     * Hides the cursor in all eight fields at once, the same step each editor action performs for
     * its own field.
     */
    public void removeCursors() {
        et1.setCursorVisible(false);
        et2.setCursorVisible(false);
        et3.setCursorVisible(false);
        et4.setCursorVisible(false);
        et5.setCursorVisible(false);
        et6.setCursorVisible(false);
        et7.setCursorVisible(false);
        et8.setCursorVisible(false);
    }

    public void openListsCancelActivity() {
        // Finishing without setting a result simply returns to the previous screen.
        this.finish();
    }

    /**
     * Validates the form and starts the background build; it looks the fields up again by id, so
     * they are the same views as et1 to et8. It returns early, without starting a task, when the
     * name is empty or the length is not a whole number.
     */
    public void openListsCreateActivity() {

        EditText listName = (EditText) findViewById(R.id.listName); //this is where you get the list Name
        EditText length = (EditText) findViewById(R.id.length);
        EditText startsWith = (EditText) findViewById(R.id.startsWith);
        EditText endsWith = (EditText) findViewById(R.id.endsWith);
        EditText mustContain = (EditText) findViewById(R.id.mustContain);
        EditText cannotContain = (EditText) findViewById(R.id.cannotContain);
        EditText mustContainConsecutively = (EditText) findViewById(R.id.mustContainConsecutively);
        EditText cannotContainConsecutively = (EditText) findViewById(R.id.cannotContainConsecutively);

        // Only a truly empty name is rejected; a name made of just spaces passes.
        if (listName.getText().toString().equals("")) {
            Toast.makeText(this, "Lists must have a name", Toast.LENGTH_LONG).show();
            return;
        }

        // An empty length field leaves lengthInteger null; parseInt rejects text such as "7a" or
        // "5.0" and values beyond int range such as "99999999999", each showing the toast and
        // stopping.
        Integer lengthInteger = null;
        if (!length.getText().toString().equals("")) {
            try {
                lengthInteger = Integer.parseInt(length.getText().toString());
            }
            catch (NumberFormatException e) {
                Toast.makeText(this, "Length must be a number", Toast.LENGTH_LONG).show();
                return;
            }
        }
        Constraints constraints = new Constraints(); //create a new object of the Constraints class
        // The dictionary is taken from the application object at the moment create is tapped.
        constraints.dictionary = g.currentDictList;
        constraints.length = lengthInteger;
        // Filter texts are lowercased using the default locale, so "QU" typed as a must-contain
        // string is passed as "qu"; empty fields are passed as empty strings, not null.
        constraints.startsWith = startsWith.getText().toString().toLowerCase();
        constraints.endsWith = endsWith.getText().toString().toLowerCase();
        constraints.mustContain = mustContain.getText().toString().toLowerCase();
        constraints.cannotContain = cannotContain.getText().toString().toLowerCase();
        constraints.mustContainConsecutively = mustContainConsecutively.getText().toString().toLowerCase();
        constraints.cannotContainConsectutively = cannotContainConsecutively.getText().toString().toLowerCase();

        // execute runs doInBackground off the UI thread and the result is handled in
        // onPostExecute, so this method returns before the list exists.
        new CreateListTask(constraints).execute();

    }

    /**
     * Any touch anywhere on the screen first hides the soft keyboard when some view has focus,
     * then is passed on unchanged, so buttons and fields still receive it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event){
        if(getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
        return super.dispatchTouchEvent(event);
    }

    // Builds the word list in the background while a progress dialog is shown.
    public class CreateListTask extends AsyncTask<Void, Void, Boolean> {

        /**
         * Created with the activity as context when the task is constructed, so each create tap
         * gets its own dialog.
         */
        ProgressDialog dialog = new ProgressDialog(NewList.this);
        Constraints constraints;

        public CreateListTask(Constraints constraints) {
            super();
            this.constraints = constraints;
        }

        // Before the async task starts, execute in UI thread.
        @Override
        protected void onPreExecute() {
            dialog.setMessage("Creating list. Please wait...");
            dialog.show(); //show the UI dialog
        }

        // Async task puts logic to be executed in another thread here.
        @Override
        protected Boolean doInBackground(final Void... unused) {

            // GetWords filters using the constraints; its results are read from listOfWords after
            // getWords returns.
            GetWords getWords = new GetWords(this.constraints);

            getWords.getWords(); //get the valid words

            // Stores into the activity's field from the background thread; AsyncTask runs
            // onPostExecute afterward on the UI thread, where the field is read.
            wordsCreated = getWords.listOfWords;
            return true;

        }//end of doInBackground method

        // Finally, handle showing completed actions in UI thread.
        @Override
        protected void onPostExecute(Boolean result) {
            if (this.dialog.isShowing()) {
                this.dialog.dismiss();
            }
//limit the number of words in a list depending on whether the full version was purchased
            if (g.hasPurchased) {
                // For example, with the full version a 3000-word list opens the refine-search
                // dialog while 2999 words go through; without it, 500 words open the upgrade
                // offer.
                if (wordsCreated.size() >= WORDLIMITPAID) {
                    openWordLimitPaidDialogue(wordsCreated.size());
                    return;
                }
            } else  {
                if (wordsCreated.size() >= WORDLIMITFREE) {
                    openWordLimitDialogue(wordsCreated.size());
                    return;
                }
            }
            noMoreClicking = true;
//output a new list at this point
//passing all the parameters that you need to pass to the lists activity.
            EditText listName1 = (EditText) findViewById(R.id.listName); //this is where you get the list Name
            // Lists receives the word list under the extra "words" and the list name under
            // "title"; the name is read from the field at this point, so an edit made while the
            // task ran is the one used.
            Intent intent = new Intent(NewList.this, Lists.class);
            intent.putStringArrayListExtra("words", wordsCreated);
            intent.putExtra("title", listName1.getText().toString());
            startActivity(intent);
        }// end of onPostExecute

    } //end of CreateListTask class

    public void openWordLimitDialogue(int wordListSize) {
        // The upgrade dialog gets the billing processor, the application object and this activity
        // so it can start a purchase; the outcome returns through the billing callbacks below.
        UpgradeDialogue upgradeDialogue = new UpgradeDialogue(this.bp, this.g, this, getSupportFragmentManager());
        upgradeDialogue.dialogueTitle = "List exceeds " + WORDLIMITFREE + " words.";
        upgradeDialogue.dialogueMessage = "This list contains " + wordListSize + " words.\n\nUpgrade to the Full Version to remove ads, unlock everything, and make lists up to " + WORDLIMITPAID + " words long.";
        upgradeDialogue.showUpgradeDialogue();
    }

    public void openWordLimitPaidDialogue(int wordListSize) {
        SimpleDialogue dialogue = new SimpleDialogue(this,
                getSupportFragmentManager());
        // No upgrade is offered here, only a request for a narrower search, since the paid limit
        // is the highest one.
        dialogue.dialogueTitle = "List exceeds " + WORDLIMITPAID + " words.";
        dialogue.dialogueMessage = "Please refine your search";
        dialogue.showSimpleDialogue();

    }

    public void openLengthDialogue() {
        SimpleDialogue dialogue = new SimpleDialogue(this,
                getSupportFragmentManager());
        dialogue.dialogueTitle = "Length must be a number";
        dialogue.showSimpleDialogue();
    }

    @Override
    public void onBillingInitialized() {

    }

    @Override
    public void onProductPurchased(String productId, PurchaseInfo details) {
        // Hands the purchase to the application object before showing the confirmation.
        g.giveProduct();
        openPurchasedDialogue();
    }

    @Override
    public void onPurchaseHistoryRestored() {

    }

    @Override
    public void onBillingError(int errorCode, Throwable error) {
        // Codes 1 and 3 are passed over silently; any other code shows the error dialog.
        if ((errorCode != 1) && (errorCode != 3)) {
            openErrorDialogue();
        }
    }

    public void openPurchasedDialogue() {
        SimpleDialogue dialogue = new SimpleDialogue(
                this, getSupportFragmentManager()
        );
        dialogue.dialogueTitle = "Purchase Successful";
        dialogue.dialogueMessage = "";
        dialogue.showSimpleDialogue();
    }

    public void openErrorDialogue() {
        SimpleDialogue dialogue = new SimpleDialogue(
                this, getSupportFragmentManager()
        );
        dialogue.dialogueTitle = "Error Purchasing";
        dialogue.dialogueMessage = "You have not been charged. Please try again later.";
        dialogue.showSimpleDialogue();
    }

    @Override
    public void onDestroy() {
        // bp is null only if onCreate ended before creating it; it is released before
        // super.onDestroy, while the activity still exists.
        if (bp != null) {
            bp.release();
        }
        super.onDestroy();
    }

}
