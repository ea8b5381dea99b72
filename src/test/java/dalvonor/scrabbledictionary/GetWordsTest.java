/*
 * Plain JUnit tests of GetWords over an eight-word dictionary. Each test sets a few Constraints
 * fields over empty string defaults and checks listOfWords in order. The expected orders group
 * results by length, shortest first, with ties in dictionary order. The last test checks
 * SortByLength.
 */
package dalvonor.scrabbledictionary;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

public class GetWordsTest {

    /**
     * Empty strings leave a filter off, so only the fields set by the lambda narrow the result.
     */
    private List<String> find(Consumer<Constraints> filters) {
        Constraints constraints = new Constraints();
        constraints.dictionary = new ArrayList<>(Arrays.asList("tree", "stream", "ten", "miss", "mist", "sea", "horse", "cat"));
        constraints.startsWith = constraints.endsWith = constraints.mustContain = constraints.cannotContain = "";
        constraints.mustContainConsecutively = constraints.cannotContainConsectutively = "";
        filters.accept(constraints);
        GetWords getWords = new GetWords(constraints);
        getWords.getWords();
        return getWords.listOfWords;
    }

    @Test
    public void lengthStartAndEndFiltersCombine() {
        assertEquals(List.of("ten", "sea", "cat"), find(c -> c.length = 3));
        assertEquals(List.of("miss", "mist"), find(c -> c.startsWith = "mi"));
        // A prefix longer than every word matches nothing and gives an empty list.
        assertEquals(List.of(), find(c -> c.startsWith = "horsey"));
        assertEquals(List.of("tree"), find(c -> c.endsWith = "ee"));
        assertEquals(List.of("mist"), find(c -> { c.length = 4; c.startsWith = "m"; c.endsWith = "t"; }));
    }

    @Test
    public void repeatedLettersCountInMustAndCannotContain() {
        // Letters count with repeats: "ee" needs two e's, so only "tree" passes.
        assertEquals(List.of("tree"), find(c -> c.mustContain = "ee"));
        // "es" needs an e and an s in any order and place: "sea", "horse", "stream".
        assertEquals(List.of("sea", "horse", "stream"), find(c -> c.mustContain = "es"));
        assertEquals(List.of("ten", "cat", "tree"), find(c -> c.cannotContain = "s"));
        // "ss" forbids two s's, so only "miss" is dropped while "mist", with one s, stays.
        assertEquals(List.of("ten", "sea", "cat", "tree", "mist", "horse", "stream"), find(c -> c.cannotContain = "ss"));
    }

    @Test
    public void consecutiveLettersMustOrMustNotStandTogether() {
        // "st" must appear side by side: "mist" and "stream" qualify, while "miss" and "horse" do
        // not.
        assertEquals(List.of("mist", "stream"), find(c -> c.mustContainConsecutively = "st"));
        // "sea" and "stream" hold "ea" together and are the two words left out.
        assertEquals(List.of("ten", "cat", "tree", "miss", "mist", "horse"), find(c -> c.cannotContainConsectutively = "ea"));
    }

    @Test
    public void sortByLengthPutsShorterFirstAndKeepsTheOrderOfEqualLengths() {
        List<String> words = new ArrayList<>(Arrays.asList("horse", "dog", "cat", "ox"));
        words.sort(new SortByLength());
        // "dog" stays before "cat" because equal lengths keep their input order.
        assertEquals(List.of("ox", "dog", "cat", "horse"), words);
    }
}
