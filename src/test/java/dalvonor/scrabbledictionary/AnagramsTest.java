/*
 * Robolectric tests of the anagram screen. Each search types letters into the input, clicks
 * search, and reads the result list back as plain strings through AppHelpers. The tests cover
 * blanks, fixed letter positions, input errors, and the link to the advanced search help.
 */
package dalvonor.scrabbledictionary;

import static dalvonor.scrabbledictionary.AppHelpers.*;
import static org.junit.Assert.*;

import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ListView;
import android.widget.TextView;

import com.stefdictapp.myapplication.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnagramsTest {

    /**
     * Returns every adapter row, headers included, in display order.
     */
    private List<String> anagrams(Anagrams anagrams, String letters) {
        type(anagrams, R.id.editText, letters);
        click(anagrams, R.id.searchBtn);
        return rows(anagrams, R.id.anagramList);
    }

    @Test
    public void blanksFillMissingLettersInRedUnderLengthHeaders() {
        Anagrams anagrams = launch(Anagrams.class);
        // "?" stands for one letter of any kind, so "pear?" finds both 4-letter and 5-letter
        // words.
        List<String> rows = anagrams(anagrams, "pear?");
        assertTrue(rows.containsAll(List.of("pear", "pears", "spare", "spear", "parse")));
        // Holds the length from the last header; header lengths must rise, and each word below a
        // header must have that length.
        int length = 0;
        for (String row : rows) {
            if (row.endsWith("-letter words")) {
                assertTrue(Integer.parseInt(row.split("-")[0]) > length);
                length = Integer.parseInt(row.split("-")[0]);
            } else {
                assertEquals(row, length, row.length());
            }
        }
        assertEquals(3, global().successReviewCount);

        ListView list = anagrams.findViewById(R.id.anagramList);
        // In "pears" the final 's' at index 4 comes from the blank, so it is the one red span; the
        // letters typed keep their colour.
        Spanned pears = (Spanned) ((TextView) list.getAdapter().getView(rows.indexOf("pears"), null, list)).getText();
        ForegroundColorSpan[] spans = pears.getSpans(0, pears.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(Color.RED, spans[0].getForegroundColor());
        assertEquals(4, pears.getSpanStart(spans[0]));

        tapRow(anagrams, R.id.anagramList, "pears");
        assertEquals("pears", dialogueTitle());
        // A search with no matches shows a single "No results" row instead of an empty list.
        assertEquals(List.of("No results"), anagrams(anagrams, "qqq"));
    }

    @Test
    public void numbersFixPositionsOrGiveInputErrors() {
        Anagrams anagrams = launch(Anagrams.class);
        // A number fixes the next letter at that 1-based position: "4r" puts r fourth, so
        // charAt(3) is 'r'. "spear" is dropped because its r is fifth.
        List<String> rows = anagrams(anagrams, "pe4ras");
        assertTrue(rows.containsAll(List.of("pear", "pears", "spare")));
        assertFalse(rows.contains("spear"));
        for (String row : rows) {
            assertTrue(row, row.endsWith("-letter words") || row.charAt(3) == 'r');
        }
        // A trailing number, position 0 and a number before a wildcard are each refused with their
        // own message.
        String[][] errors = {
                {"pea4", "Numbers must be followed by a letter."},
                {"pe0ar", "The minimum letter position is 1"},
                {"2?pear", "Wildcards may not have fixed locations"}};
        for (String[] error : errors) {
            anagrams(anagrams, error[0]);
            assertEquals("Input Error", dialogueTitle());
            assertEquals(error[1], dialogueMessage());
        }
    }

    @Test
    public void advancedSearchInfoOpensAndDoneClosesIt() {
        Anagrams anagrams = launch(Anagrams.class);
        click(anagrams, R.id.advancedSearchInfoButton);
        AdvancedSearchInfo info = follow(anagrams, AdvancedSearchInfo.class);
        assertEquals("Letters in fixed locations", text(info, R.id.bodyTitleTextView));
        click(info, R.id.advancedDoneBtn);
        assertTrue(info.isFinishing());
    }
}
