/*
 * Groups a word list with string filter fields and an Integer length; holds data only.
 */
package dalvonor.scrabbledictionary;

import java.util.ArrayList;

public class Constraints {
    ArrayList<String> dictionary;
    String startsWith;
    String endsWith;
    String cannotContain;
    String mustContain;
    String mustContainConsecutively;
    String cannotContainConsectutively;
    Integer length;
}
