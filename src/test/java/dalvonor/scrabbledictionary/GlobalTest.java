/*
 * Robolectric tests of the counters and flags that Global saves: the review threshold, the
 * interstitial count and purchase state. They also check that every saved preference is read back
 * after a simulated restart. Each test writes through a save method and checks the result through
 * the logic or load call that reads it.
 */
package dalvonor.scrabbledictionary;

import static dalvonor.scrabbledictionary.AppHelpers.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GlobalTest {
    Global g = global();

    @Test
    public void reviewIsDueOnlyAboveTheSavedThreshold() {
        g.saveReviewSuccessCount(30);
        assertFalse(g.timeToAskForReview());
        g.saveReviewSuccessCount(31);
        assertTrue(g.timeToAskForReview());
        g.saveThreshold(60);
        assertFalse(g.timeToAskForReview());
    }

    @Test
    public void interstitialComesEverySixthTimeButNotToPurchasersNorWhileAReviewIsDue() {
        // From a fresh start, only the 6th and 12th calls return true, so each call counts toward
        // the next showing.
        List<Integer> shown = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            if (g.shouldShowInterstitial()) {
                shown.add(i);
            }
        }
        assertEquals(List.of(6, 12), shown);
        // Sets the count so the next call would be a sixth, then checks that a due review blocks
        // it; the purchase check repeats this setup.
        g.saveNumPossibleInterstitial(5);
        g.saveReviewSuccessCount(31);
        assertFalse(g.shouldShowInterstitial());
        g.saveReviewSuccessCount(0);
        g.saveNumPossibleInterstitial(5);
        g.savePurchasedStatus(true);
        assertFalse(g.shouldShowInterstitial());
    }

    @Test
    public void preferencesAreReadBackAfterARestart() throws Exception {
        // Saves every preference, then rebuilds Global and launches the main screen, which reads
        // the setting and purchase state back.
        ListSave lists = new ListSave();
        lists.titles.add("Cats");
        lists.customLists.add(new ArrayList<>(List.of("cat")));
        g.saveCustomLists(lists);
        g.saveSettings("NWL");
        g.savePurchasedStatus(true);
        g.saveReviewSuccessCount(7);
        g.saveThreshold(60);
        g.saveNumPossibleInterstitial(4);

        restart();
        launch(MainActivity.class);
        assertEquals("NWL", g.savedSetting);
        assertSame(g.NWLset, g.currentDictSet);
        assertTrue(g.hasPurchased);
        assertEquals(7, g.successReviewCount);
        // Lists, threshold and interstitial count are read with their own load calls before being
        // compared.
        g.loadCustomLists();
        assertEquals(List.of("Cats"), g.savedLists.titles);
        assertEquals(List.of(List.of("cat")), g.savedLists.customLists);
        g.loadThreshold();
        assertEquals(60, g.reviewThreshold);
        g.loadNumPossibleInterstitial();
        assertEquals(4, g.numPossibleInterstitial);
    }
}
