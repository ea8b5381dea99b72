/*
 * Runs the word-check screen: the typed word is lowercased and looked up in the dictionary set
 * chosen from the saved setting, the result is shown in green or red, and a definition button
 * appears for valid words. onCreate loads the setting, purchase status and review counter from
 * Global, loads a dictionary only if none is loaded yet, and then wires the buttons. For users who
 * have not purchased, the ad SDK is started only once the consent information allows ad requests.
 * The banner itself is requested on the first search after that initialization. Each search also
 * advances a counter that Global uses to decide when to ask for a review, and each search may show
 * an interstitial ad. A BillingProcessor handles purchases made through the upgrade dialogue.
 */
package dalvonor.scrabbledictionary;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.PurchaseInfo;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.stefdictapp.myapplication.R;

public class MainActivity extends AppCompatActivity implements BillingProcessor.IBillingHandler{

    Global g;

    EditText editText;
    /**
     * Set after the first banner request, so later searches in this activity do not request
     * another.
     */
    Boolean isBannerAdLoaded = false;

    Button removeAdsBtn;

    Button defBtn;
    BillingProcessor bp;
    private AdView mAdView;

    /**
     * Kept as a field because the consent form callback reads it after requestConsentInfoUpdate
     * has returned.
     */
    private ConsentInformation consentInformation;

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.action_bar_search);


        g = (Global) getApplication();

        // The setting and purchase status must be loaded before the dictionary choice and the
        // hasPurchased ad check below.
        g.loadSetting();

        g.loadPurchasedStatus();
        g.loadReviewSuccessCount();

        bp = BillingProcessor.newBillingProcessor(this, "YOUR_LICENSE_KEY", this);
        bp.initialize();

        // The dictionary is held by the Application object, so it is loaded only when no earlier
        // activity instance has done so. Any setting other than the three known names falls back
        // to OSPD.
        if (g.currentDictSet == null){
            if (g.savedSetting.equals("OSPD")){
                g.loadOSPD();
                g.currentDictSet = g.OSPDset;
                g.currentDictList = g.OSPDList;
            } else if (g.savedSetting.equals("CSW")){
                g.loadCSW();
                g.currentDictSet = g.CSWset;
                g.currentDictList = g.CSWList;
            } else if (g.savedSetting.equals("NWL")){
                g.loadNWL();
                g.currentDictSet = g.NWLset;
                g.currentDictList = g.NWLList;
            } else {
                g.loadOSPD();
                g.currentDictSet = g.OSPDset;
                g.currentDictList = g.OSPDList;
            }
        }

        // Get screen data
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Set Density
        final float density = getResources().getDisplayMetrics().density;
        int height = displayMetrics.heightPixels;

        // Taller screens get the large banner
        if (height / density > 700){
            mAdView = (AdView) findViewById(R.id.adViewLarge);
        } else {
            mAdView = (AdView) findViewById(R.id.adViewSmall);
        }

        final Button searchBtn = (Button) findViewById(R.id.searchBtn);
        Button clearBtn = (Button) findViewById(R.id.clearBtn);

        final Button settingsBtn = (Button) findViewById(R.id.toSettings);
        final Button anagramsBtn = (Button) findViewById(R.id.toAnagrams);
        Button listsBtn = (Button) findViewById(R.id.toLists);
        removeAdsBtn = (Button) findViewById(R.id.removeAdsBtn);
        removeAdsBtn.setText("Remove Ads & Upgrade");
        removeAdsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes this activity's BillingProcessor, so a purchase completes through
                // onProductPurchased here.
                UpgradeDialogue dialogue = new UpgradeDialogue(bp,g, MainActivity.this,getSupportFragmentManager());
                dialogue.dialogueTitle = "Upgrade to Full Version?";
                dialogue.dialogueMessage = "Upgrade to the Full Version to remove ads and unlock everything.\n\n" +
                                "Search anagrams with unlimited letters and unlimited blanks, and create up to " +
                        "15 word lists each up to 3000 words long.";

                dialogue.showUpgradeDialogue();
            }
        });
        defBtn = (Button) findViewById(R.id.defBtn);
        defBtn.setVisibility(View.GONE);
        editText = (EditText) findViewById(R.id.editTextInput);
        // The cursor is shown only after the field is tapped. It is hidden again on the enter key
        // or on any touch, handled in dispatchTouchEvent.
        editText.setCursorVisible(false);
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setCursorVisible(true);
            }
        });
        // Keyboard enter
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                editText.setCursorVisible(false);
                searchAction();
                // Returning false leaves the default editor action handling in place after the
                // search.
                return false;
            }
        });
        // on click
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchAction();
            }
        });
        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing hides the definition button because no word is being checked anymore.
                // It then refocuses the field and opens the keyboard for new input.
                defBtn.setVisibility(View.GONE);
                ((TextView) findViewById(R.id.textViewResult)).setText("");
                ((EditText) findViewById(R.id.editTextInput)).setText("");
                editText.requestFocus();
                g.showKeyboard(MainActivity.this);
                editText.setCursorVisible(true);
            }
        });

        settingsBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                openSettingsActivity();
            }
        });
        anagramsBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                openAnagramsActivity();
            }
        });
        listsBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                openListsActivity();
            }
        });

        defBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                    // Definitions are loaded on first use and then kept in Global.
                    if (g.definitionsLoaded == false){
                        g.loadDefinitions();
                    }
                    // The lookup uses the field's current text, lowercased the same way as in
                    // searchAction.
                    String wordChecked = ((EditText) findViewById(R.id.editTextInput)).getText().toString().toLowerCase();
                    SimpleDialogue defD = new SimpleDialogue(MainActivity.this,getSupportFragmentManager());
                    if (g.definitions.get(wordChecked) == null){
                        defD.dialogueTitle = "No definition available";
                        defD.dialogueMessage = "";
                    } else {
                        defD.dialogueTitle = wordChecked;
                        defD.dialogueMessage = g.definitions.get(wordChecked);
                    }
                    defD.showSimpleDialogue();

            }
        });

        // The remove-ads button and the banner are made visible only once an ad has loaded.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                removeAdsBtn.setVisibility(View.VISIBLE);
                mAdView.setVisibility(View.VISIBLE);
            }
        });
        // Purchased users never start the consent or ad flow from this screen.
        if (g.hasPurchased == true){
            mAdView.setVisibility(View.INVISIBLE);
        }else {
            ConsentRequestParameters requestParameters = new ConsentRequestParameters.Builder().build();
            consentInformation = UserMessagingPlatform.getConsentInformation(this);

            consentInformation.requestConsentInfoUpdate(
                    this,
                    requestParameters,
                    // The success listener
                    () -> {
                        // After the consent info update succeeds, the form is shown if needed, and
                        // the ad SDK is started only if ad requests are then allowed.
                        UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                                this,
                                loadAndShowError -> {
                                    if (consentInformation.canRequestAds()) {
                                        initializeMobileAdsSdk();
                                    }
                                });
                    },
                    requestConsentError -> {
                        // Consent gathering failed.
                    });

            // Consent obtained in a previous session can be used to request ads
            // while the consent information is being updated.
            if (consentInformation.canRequestAds()) {
                initializeMobileAdsSdk();
            }

        }
    }

    private void initializeMobileAdsSdk() {
        // getAndSet makes this run once per process. Both the consent callback and the direct
        // check in onCreate can call it, and only the first call, which flips the flag from false
        // to true, continues.
        if (g.isMobileAdsInitializeCalled.getAndSet(true)) {
            return;
        }

        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this);
        // Loads the first interstitial through Global right after the SDK is initialized.
        g.loadFirstInterstitialAd();
    }
    public void loadAndShowBannerAd() {
        // Purchased users get no banner request.
        if (!g.hasPurchased){
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        overridePendingTransition(0,0);
    }
    public void openSettingsActivity() {
        Intent intent = new Intent(this,Settings.class);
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

    public void openListsActivity() {
        Intent intent = new Intent(this,Lists.class);
        // Clear the activities above the target
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void searchAction(){
        // Reloads the stored count before saving it plus one, so the counter advances even when
        // the input is empty and the method returns early.
        g.loadReviewSuccessCount();
        g.saveReviewSuccessCount(g.successReviewCount+1);
        EditText editText = (EditText) findViewById(R.id.editTextInput);
        TextView r = (TextView) findViewById(R.id.textViewResult);

        String result;
        g.hideKeyboard(this);
        // Lowercased because the dictionary set is queried with the exact string.
        String word = editText.getText().toString().toLowerCase();
        if (word.length() ==0){
            return;
        }
        if (g.currentDictSet.contains(word)){
            defBtn.setVisibility(View.VISIBLE);
            result = word + " is valid!";
            r.setTextColor(Color.rgb(0, 200, 0));

            // A review prompt is considered only after a valid word. The 50 ms delayed post runs
            // after this method has set the result text.
            if (g.timeToAskForReview()){
                /** Asks for a rating after a valid word search. */
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        openRateDialogue();
                    }
                }, 50);

            }
        }  else {
            defBtn.setVisibility(View.GONE);
            result = word + " is not valid";
            r.setTextColor(Color.RED);
        }
        r.setText(result);
        // Checked on every search, valid or not. After a 50 ms delay, Global shows the ad and
        // reloads the next one.
        if (g.shouldShowInterstitial()){
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    g.showAndReloadInterstitialAd(MainActivity.this);
                }
            }, 50);
        }
        // The banner is requested only after the SDK has been initialized, and at most once per
        // activity instance because of isBannerAdLoaded.
        if (g.isMobileAdsInitializeCalled.get()){
            if(isBannerAdLoaded == false){
                loadAndShowBannerAd();
                System.out.println("LOADING AD");
                isBannerAdLoaded = true;
            }

        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch while a view has focus hides the keyboard and the cursor, and the event is
        // then dispatched as usual.
        if (getCurrentFocus()!=null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            editText.setCursorVisible(false);
        }
        return super.dispatchTouchEvent(ev);
    }
    public void openRateDialogue(){
        ReviewManager manager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        // The review flow is launched only if the request succeeds; a failed request leaves the
        // threshold unchanged.
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We can get the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = manager.launchReviewFlow(this, reviewInfo);
                // Runs when the flow completes, whether or not a review was left. For example, a
                // threshold of 10 becomes 20.
                flow.addOnCompleteListener(task2-> {
                    // Set a new threshold - the user is only asked again once it is reached
                    g.saveThreshold(g.reviewThreshold * 2);
                });
            }
        });
    }
    // Billing

    @Override
    public void onBillingInitialized() {

    }

    /** For product successfully purchased. */
    @Override
    public void onProductPurchased(String productId, PurchaseInfo details) {
        // Records the purchase through Global, then hides the banner and the remove-ads button
        // immediately.
        g.giveProduct();
        openPurchasedDialogue();
        mAdView.setVisibility(View.INVISIBLE);
        removeAdsBtn.setVisibility(View.INVISIBLE);
    }

    /** For purchase history restored. */
    @Override
    public void onPurchaseHistoryRestored()
    {

    }

    /** For billing error. */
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
    public void openBackdoorDialogue(){
        SimpleDialogue dialogue = new SimpleDialogue(this,getSupportFragmentManager());
        dialogue.dialogueTitle = "Full Version Unlocked!";
        dialogue.dialogueMessage = "";
        dialogue.showSimpleDialogue();
    }
    public void openErrorDialogue(){
        SimpleDialogue dialogue = new SimpleDialogue(this,getSupportFragmentManager());
        dialogue.dialogueTitle = "Error Purchasing";
        dialogue.dialogueMessage = "You have not been charged. Please try again later.";
        dialogue.showSimpleDialogue();
    }
    public void nothingToRestoreDialogue(){
        SimpleDialogue dialogue = new SimpleDialogue(this,getSupportFragmentManager());
        dialogue.dialogueTitle = "No purchases to restore";
        dialogue.dialogueMessage = "";
        dialogue.showSimpleDialogue();
    }
    public void openRestoredDialogue(){
        SimpleDialogue dialogue = new SimpleDialogue(this,getSupportFragmentManager());
        dialogue.dialogueTitle = "Restore Successful";
        dialogue.dialogueMessage = "Your purchase has been restored";
        dialogue.showSimpleDialogue();
    }
    public void openPaymentNotSupportedDialogue(){
        SimpleDialogue dialogue = new SimpleDialogue(this,getSupportFragmentManager());
        dialogue.dialogueTitle = "In-app Billing Services Not Available";
        dialogue.dialogueMessage = "This device does not support in-app billing services";
        dialogue.showSimpleDialogue();
    }
    public void openAlreadyPurchasedDialogue(){
        SimpleDialogue dialogue = new SimpleDialogue(this,getSupportFragmentManager());
        dialogue.dialogueTitle = "You've already purchased this";
        dialogue.dialogueMessage = "Your purchase has been restored";
        dialogue.showSimpleDialogue();
    }


}
