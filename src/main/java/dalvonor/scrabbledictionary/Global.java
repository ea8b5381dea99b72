/*
 * Holds app-wide state for all activities as the Application object: word lists loaded from
 * assets, the definitions map, the chosen dictionary setting, saved custom lists, and counters
 * that pace review prompts and interstitial ads. Asset loaders open a file and hand the stream to
 * MakeSet, copying its results into fields. Every persisted value lives in one SharedPreferences
 * file named "shared preferences"; strings and the custom lists are stored as Gson JSON, counters
 * as plain ints. shouldShowInterstitial ties the pieces together by bumping a stored counter, then
 * checking purchase status and the review threshold before the ad period.
 */
package dalvonor.scrabbledictionary;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public class Global extends Application {
    /**
     * Word to definition map; empty until loadDefinitions replaces it, so callers check
     * definitionsLoaded first, as CustomList does.
     */
    public HashMap<String, String> definitions = new HashMap<String, String>();
    /**
     * Each dictionary is held as both a Set and a List, filled from the same MakeSet parse.
     */
    public  Set<String> OSPDset;
    public ArrayList<String> OSPDList;
    public  Set<String> CSWset;
    public ArrayList<String> CSWList;
    public  Set<String> NWLset;
    public ArrayList<String> NWLList;
    public  Set<String> currentDictSet; // the dictionary currently searched
    public ArrayList<String> currentDictList; // the dictionary currently searched
    /**
     * Both review values are overwritten from preferences by timeToAskForReview, so these initial
     * values matter only before its first call.
     */
    public int successReviewCount = 0;
    public int reviewThreshold = 24;
    public ListSave savedLists = new ListSave();
    public boolean definitionsLoaded = false;
    public String savedSetting = "OSPD";
    public Boolean hasPurchased = false; // true once the full version has been purchased
    public String personalizedAds = "not chosen";
    String productID = "com.stefdictapp.myapplication.fullversion";
    public InterstitialAd mInterstitialAd;
    public int numPossibleInterstitial = 0;
    /**
     * Interstitial spacing: shouldShowInterstitial returns true only on calls whose stored count
     * is a multiple of this.
     */
    public int INTERSTITIAL_PERIOD = 6;
    public final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        // With nothing focused, a fresh View stands in so the call still has a view to take a
        // window token from.
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
    public static void showKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        imm.showSoftInput(view, 0);
    }
    /**
     * Parses the whole asset synchronously on the caller's thread and swaps in the new map in one
     * assignment; definitionsLoaded is set afterwards so repeated callers skip the work.
     */
    public void loadDefinitions() {
        AssetManager assets = this.getAssets();
        InputStream in = null;
        try {
            in = assets.open("out.txt");
        }
        catch (IOException e) {
            System.out.println(e);
        }
        MakeSet m = new MakeSet();
        m.makeDefSet(in);
        this.definitions = m.defSet;
        this.definitionsLoaded = true;
    }
    public void loadOSPD() {
        AssetManager assets = this.getAssets();
        InputStream in = null;
        try {
            in = assets.open("LATESTOSPD.txt");
        }
        catch (IOException e) {
            System.out.println(e);
        }
        // The three dictionary loaders differ only in asset name and target fields; each call
        // builds a fresh MakeSet and replaces both fields.
        MakeSet m = new MakeSet();
        m.make(in);
        this.OSPDset = m.set;
        this.OSPDList = m.arrayList;
    }
    public void loadCSW() {
        AssetManager assets = this.getAssets();
        InputStream in = null;
        try {
            in = assets.open("CWL19.txt");
        }
        catch (IOException e) {
            System.out.println(e);
        }
        MakeSet m = new MakeSet();
        m.make(in);
        this.CSWset = m.set;
        this.CSWList = m.arrayList;
    }
    public void loadNWL() {
        AssetManager assets = this.getAssets();
        InputStream in = null;
        try {
            in = assets.open("NWL18.txt");
        }
        catch (IOException e) {
            System.out.println(e);
        }
        MakeSet m = new MakeSet();
        m.make(in);
        this.NWLset = m.set;
        this.NWLList = m.arrayList;
    }
    public void loadCustomLists() {
        SharedPreferences sharedPref = this.getSharedPreferences("shared preferences", MODE_PRIVATE);
        Gson gson = new Gson();
        // With no saved value json is null, Gson then yields null, and the existing savedLists is
        // kept.
        String json = sharedPref.getString("custom lists", null);
        Type type = new TypeToken<ListSave>() {}.getType();
        ListSave savedLists = gson.fromJson(json, type);
        if (savedLists != null) {
            this.savedLists = savedLists;
        }
    }
    /**
     * Only persists; the savedLists field is not updated here, so callers that change lists must
     * assign it themselves for memory and storage to match.
     */
    public void saveCustomLists(ListSave lists) {
        SharedPreferences sharedPref = this.getSharedPreferences("shared preferences", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        Gson gson = new Gson();
        String json = gson.toJson(lists);
        editor.putString("custom lists", json);
        editor.apply();
    }
    public void loadSetting() {
        SharedPreferences sharedPref = this.getSharedPreferences("shared preferences", MODE_PRIVATE);
        Gson gson = new Gson();
        String json = sharedPref.getString("dictSetting", null);
        Type type = new TypeToken<String>() {}.getType();
        // The setting was saved as a JSON string, quotes included, so it is decoded with Gson
        // rather than read raw.
        String setting = gson.fromJson(json, type);
        if (setting != null) {
            this.savedSetting = setting;
        }
    }
    public void saveSettings(String setting) {
        SharedPreferences sharedPref = this.getSharedPreferences("shared preferences", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        Gson gson = new Gson();
        String json = gson.toJson(setting);
        editor.putString("dictSetting", json);
        editor.apply();
    }
    public void loadReviewSuccessCount() {
        SharedPreferences sharedPref = this.getSharedPreferences("shared preferences", MODE_PRIVATE);
        this.successReviewCount = sharedPref.getInt("reviewCount", 0);
    }
    /**
     * The int save methods update the field and the stored value together; apply() writes to disk
     * in the background.
     */
    public void saveReviewSuccessCount(Integer count) {
        SharedPreferences sharedPref = this.getSharedPreferences("shared preferences", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("reviewCount", count);
        this.successReviewCount = count;
        editor.apply();
    }
    public void loadNumPossibleInterstitial() {
        SharedPreferences sharedPref = this.getSharedPreferences("shared preferences", MODE_PRIVATE);
        this.numPossibleInterstitial = sharedPref.getInt("numPossibleInterstitial", 0);
    }
    public void saveNumPossibleInterstitial(Integer num) {
        SharedPreferences sharedPref = this.getSharedPreferences("shared preferences", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("numPossibleInterstitial", num);
        this.numPossibleInterstitial = num;
        editor.apply();
    }
    public void loadThreshold() {
        SharedPreferences sharedPref = this.getSharedPreferences("shared preferences", MODE_PRIVATE);
        // When no threshold has been saved, the stored default of 30 replaces the field's initial
        // value.
        this.reviewThreshold = sharedPref.getInt("threshold", 30);
    }
    public void saveThreshold(Integer threshold) {
        SharedPreferences sharedPref = this.getSharedPreferences("shared preferences", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putInt("threshold", threshold);
        this.reviewThreshold = threshold;
        editor.apply();
    }
    public void loadPurchasedStatus() {
        SharedPreferences sharedPref = this.getSharedPreferences("shared preferences", MODE_PRIVATE);
        Gson gson = new Gson();
        String json = sharedPref.getString("purchaseStatus", null);
        Type type = new TypeToken<String>() {}.getType();
        String myString = gson.fromJson(json, type);
        // An absent key leaves hasPurchased unchanged; any stored string other than "true" clears
        // it.
        if (myString != null) {
            if (myString.equals("true")) {
                this.hasPurchased = true;
            }
            else {
                this.hasPurchased = false;
            }
        }
    }
    public void savePurchasedStatus(Boolean hasPurchased) {
        String trueOrFalse;
        if (hasPurchased) {
            this.hasPurchased = true;
            trueOrFalse = "true";
        }
        else {
            this.hasPurchased = false;
            trueOrFalse = "false";
        }
        SharedPreferences sharedPref = this.getSharedPreferences("shared preferences", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        Gson gson = new Gson();
        String json = gson.toJson(trueOrFalse);
        editor.putString("purchaseStatus", json);
        editor.apply();
    }
    public void giveProduct() {
        this.savePurchasedStatus(true);
        System.out.println("Product given");
    }
    public boolean timeToAskForReview() {
        this.loadThreshold();
        this.loadReviewSuccessCount();
        // Strictly greater: with threshold 24, a count of 24 returns false and 25 returns true.
        if (successReviewCount > reviewThreshold) {
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Loads asynchronously; the callbacks set mInterstitialAd once an ad arrives. After the ad is
     * dismissed or fails to show, the reference is cleared and the next ad requested, so at most
     * one ad is held and none is shown twice. A failed load does not retry here; the next
     * showAndReloadInterstitialAd call starts a new load.
     */
    public void loadFirstInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this,"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                // reload a new ad once this one is dismissed or fails to show
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        mInterstitialAd = null;
                        loadFirstInterstitialAd();
                    }
                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        // Called when fullscreen content failed to show.
                        // Make sure to set your reference to null so you don't
                        // show it a second time.
                        mInterstitialAd = null;
                        loadFirstInterstitialAd();
                    }
                });
            }
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                mInterstitialAd = null;
            }
        });
    }
    /**
     * When no ad is ready it only starts a load, so nothing appears on this call.
     */
    public void showAndReloadInterstitialAd(Activity a) {
        if (mInterstitialAd == null) {
            loadFirstInterstitialAd();
            System.out.println("Interstitial not loaded");
        } else {
            mInterstitialAd.show(a);
        }
    }
    public boolean shouldShowInterstitial() {
        loadNumPossibleInterstitial();
        // The counter is stored before any check, so it advances on every call, even for
        // purchasers or while a review is due.
        saveNumPossibleInterstitial(numPossibleInterstitial + 1);
        if (hasPurchased) {
            return false;
        }
        if (timeToAskForReview()) {
            return false;
        }
        // Example with period 6: a stored count of 5 becomes 6, 6 % 6 is 0, so an ad is due;
        // counts 7 through 11 return false.
        if (numPossibleInterstitial % INTERSTITIAL_PERIOD == 0) {
            return true;
        }
        else {
            return false;
        }
    }

}
