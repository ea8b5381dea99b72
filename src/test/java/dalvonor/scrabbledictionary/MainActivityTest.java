/*
 * Robolectric tests of the main search screen, run through the app's launch intent or AppHelpers.
 * They check validity colours, the definition dialogue, upgrades and ad removal across a restart.
 * They also check interstitial timing and the review threshold, which doubles once passed.
 */
package dalvonor.scrabbledictionary;

import static dalvonor.scrabbledictionary.AppHelpers.*;
import static org.junit.Assert.*;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.stefdictapp.myapplication.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    Global g = global();

    @Test
    public void startsAtMainActivityWithTheSavedDictionary() {
        Intent start = g.getPackageManager().getLaunchIntentForPackage(g.getPackageName());
        assertEquals(MainActivity.class.getName(), start.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        assertEquals("Search", ((TextView) main.getSupportActionBar().getCustomView()).getText().toString());
        assertEquals("OSPD", g.savedSetting);
        assertSame(g.OSPDset, g.currentDictSet);
    }

    @Test
    public void wordCheckShowsValidInGreenAndInvalidInRed() {
        MainActivity main = launch(MainActivity.class);
        // Input is lowercased: "Pears" reports as "pears", in green rgb(0, 200, 0), and the
        // definition button appears.
        search(main, "Pears");
        assertEquals("pears is valid!", text(main, R.id.textViewResult));
        assertEquals(Color.rgb(0, 200, 0), ((TextView) main.findViewById(R.id.textViewResult)).getCurrentTextColor());
        assertEquals(View.VISIBLE, main.findViewById(R.id.defBtn).getVisibility());

        type(main, R.id.editTextInput, "pearz");
        ((EditText) main.findViewById(R.id.editTextInput)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("pearz is not valid", text(main, R.id.textViewResult));
        assertEquals(Color.RED, ((TextView) main.findViewById(R.id.textViewResult)).getCurrentTextColor());
        assertEquals(View.GONE, main.findViewById(R.id.defBtn).getVisibility());

        // An empty search leaves the previous result showing; only Clear empties both the result
        // and the input.
        search(main, "");
        assertEquals("pearz is not valid", text(main, R.id.textViewResult));
        click(main, R.id.clearBtn);
        assertEquals("", text(main, R.id.textViewResult));
        assertEquals("", text(main, R.id.editTextInput));
    }

    @Test
    public void definitionButtonShowsTheDefinitionOrNone() {
        MainActivity main = launch(MainActivity.class);
        search(main, "pears");
        click(main, R.id.defBtn);
        assertEquals("pears", dialogueTitle());
        assertEquals("plural of pear", dialogueMessage());
        search(main, "apse");
        click(main, R.id.defBtn);
        assertEquals("No definition available", dialogueTitle());
    }

    @Test
    public void upgradeFailsUnpaidAndAPurchaseRemovesAdsForGood() throws Exception {
        MainActivity main = launch(MainActivity.class);
        // The remove-ads button starts GONE; performClick still runs its listener, so the upgrade
        // dialogue opens.
        assertEquals(View.GONE, main.findViewById(R.id.removeAdsBtn).getVisibility());
        search(main, "cat");
        assertEquals(View.VISIBLE, main.findViewById(R.id.adViewSmall).getVisibility());
        click(main, R.id.removeAdsBtn);
        assertEquals("Upgrade to Full Version?", dialogueTitle());
        // Without a real purchase, Upgrade ends in "Error Purchasing" and hasPurchased stays
        // false.
        clickDialogue(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Error Purchasing", dialogueTitle());
        assertFalse(g.hasPurchased);

        // A simulated purchase hides the banner and the button at once, leaving their space as
        // INVISIBLE.
        main.onProductPurchased(g.productID, null);
        idle();
        assertEquals("Purchase Successful", dialogueTitle());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.adViewSmall).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.removeAdsBtn).getVisibility());

        // After a restart the purchase is read back from preferences, the ad SDK is never
        // initialised, and the button stays GONE.
        restart();
        MainActivity again = launch(MainActivity.class);
        assertTrue(g.hasPurchased);
        search(again, "cat");
        assertFalse(g.isMobileAdsInitializeCalled.get());
        assertEquals(View.GONE, again.findViewById(R.id.removeAdsBtn).getVisibility());
    }

    @Test
    public void interstitialShowsEverySixthSearchUnlessAReviewIsDue() {
        MainActivity main = launch(MainActivity.class);
        InterstitialAd ad = g.mInterstitialAd;
        assertNotNull(ad);
        // Five searches leave the loaded ad in place; the sixth shows it.
        for (int i = 1; i <= 5; i++) {
            search(main, "cat");
        }
        assertSame(ad, g.mInterstitialAd);
        search(main, "cat");
        // shown, closed, and the next one loaded
        assertNotSame(ad, g.mInterstitialAd);

        ad = g.mInterstitialAd;
        // A count of 100 puts a review due, so six more searches neither show nor replace the ad.
        g.saveReviewSuccessCount(100);
        for (int i = 1; i <= 6; i++) {
            search(main, "zzz");
        }
        assertSame(ad, g.mInterstitialAd);
    }

    @Test
    public void reviewRunsPastTheThresholdAndDoublesIt() {
        MainActivity main = launch(MainActivity.class);
        // 29 becomes 30 after one search, which is not above the threshold of 30; the next makes
        // 31, runs the review and doubles the threshold to 60, which is saved.
        g.saveReviewSuccessCount(29);
        search(main, "cat");
        assertEquals(30, g.reviewThreshold);
        search(main, "cat");
        assertEquals(60, g.reviewThreshold);
        g.loadThreshold();
        assertEquals(60, g.reviewThreshold);
    }
}
