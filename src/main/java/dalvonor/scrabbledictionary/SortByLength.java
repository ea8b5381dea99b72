package dalvonor.scrabbledictionary;

import java.util.Comparator;

/**
 * Orders words by length, shorter first. Collections.sort is stable, so words of the same length
 * keep their order.
 */
public class SortByLength implements Comparator<String> {
    @Override
    public int compare(String a, String b) {
        // Equal lengths give 0. A null word throws.
        return Integer.compare(a.length(), b.length());
    }
}
