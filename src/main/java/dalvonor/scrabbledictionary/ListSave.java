package dalvonor.scrabbledictionary;

import java.util.ArrayList;

// Custom word lists and their titles, stored in SharedPreferences as JSON
public class ListSave {
    /**
     * Gson uses these field names as JSON keys, so renaming them stops saved lists from loading.
     */
    ArrayList<ArrayList<String>> customLists = new ArrayList<ArrayList<String>>();
    ArrayList<String> titles = new ArrayList<String>();
}
