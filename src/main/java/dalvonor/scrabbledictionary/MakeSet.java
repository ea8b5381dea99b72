/*
 * Loads line-based text from a stream into memory: make adds each line to a hash set for
 * membership checks and to an array list that keeps order and duplicates, while makeDefSet reads
 * lines in pairs into a word-to-definition map. An IOException is printed and stops reading,
 * keeping what was already loaded.
 */
package dalvonor.scrabbledictionary;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class MakeSet {

    Set<String> set = new HashSet<String>();
    ArrayList<String> arrayList = new ArrayList<String>();

    HashMap<String, String> defSet = new HashMap<String, String>();

    public void make(InputStream stream){
        try
        {
            BufferedReader br;
            String line;
            br = new BufferedReader(new InputStreamReader(stream));
            while ((line = br.readLine()) != null)
            {
                set.add(line);
                arrayList.add(line);
            }

        }
        catch (IOException e) {
            System.out.println(e);
        }
    }

    public void makeDefSet(InputStream stream){ //for definitions
        try
        {
            BufferedReader br;
            String line;
            br = new BufferedReader(new InputStreamReader(stream));
            // With an odd line count the last word maps to null, and a repeated word keeps its
            // later definition.
            while ((line = br.readLine()) != null)
            {
//the word is on one line and its definition on the next
                defSet.put(line, br.readLine());
            }

        }
        catch (IOException e) {
            System.out.println(e);
        }
    }

}
