/*
 * Filters a dictionary word by word against optional search constraints and sorts the survivors
 * with SortByLength. getWords runs getWordsHelper, which appends each word of
 * constraints.dictionary that passes every active check to listOfWords, and then sorts that list
 * in place. A constraint is active when length is non-null or a string constraint is non-empty;
 * inactive ones are never evaluated. All comparisons are exact character matches, so case must
 * agree between the constraints and the dictionary.
 */
package dalvonor.scrabbledictionary;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class GetWords {
    Constraints constraints;
    /**
     * Never cleared, so calling getWords twice on one instance appends a second copy of the
     * matches.
     */
    ArrayList<String> listOfWords = new ArrayList<String>();
    public GetWords(Constraints constraints) {
        this.constraints = constraints;
    }
    public void getWords() {
        getWordsHelper();
        SortByLength comparator = new SortByLength();
        Collections.sort(listOfWords, comparator);
    }
    public void getWordsHelper() {
        for (String word : constraints.dictionary) {
            // The word is kept only when no active constraint rejects it; each conforms method is
            // reached only after its constraint is known to be non-empty.
            if (!((constraints.length != null && word.length() != constraints.length)
                    || (!constraints.startsWith.equals("") && !startsWithConforms(word))
                    || (!constraints.endsWith.equals("") && !endsWithConforms(word))
                    || (!constraints.mustContain.equals("") && !mustContainConforms(word))
                    || (!constraints.cannotContain.equals("") && !cannotContainConforms(word))
                    || (!constraints.mustContainConsecutively.equals("") && !mustContainConsecutivelyConforms(word))
                    || (!constraints.cannotContainConsectutively.equals("") && !cannotContainConsecutivelyConforms(word)))) {
                listOfWords.add(word);
            }
        }
    }
    public Boolean startsWithConforms(String word) {
        String constraint = constraints.startsWith;
        // A word shorter than the prefix is rejected up front, which also keeps charAt within
        // bounds; e.g. prefix RE accepts READ and rejects R.
        if (word.length() < constraint.length()) {
            return false;
        }
        for (int i = 0; i < constraint.length(); i++) {
            if (constraint.charAt(i) != word.charAt(i)) {
                return false;
            }
        }
        return true;
    }
    public Boolean endsWithConforms(String word) {
        String constraint = constraints.endsWith;
        if (word.length() < constraint.length()) {
            return false;
        }
        // Offset where the suffix would begin; e.g. TABLE with suffix LE gives 5 - 2 = 3,
        // comparing positions 3 and 4.
        Integer startPos = word.length() - constraint.length();
        for (int i = 0; i < constraint.length(); i++) {
            if (constraint.charAt(i) != word.charAt(startPos + i)) {
                return false;
            }
        }
        return true;
    }
    /**
     * Treats the constraint as a multiset: each letter removes one occurrence from a local copy of
     * the word, so a repeated letter must occur that many times. Example: AN against BANANA
     * passes; AAAA fails on the fourth A because three were already removed.
     */
    public Boolean mustContainConforms(String word) {
        String constraint = constraints.mustContain;
        if (constraint.length() > word.length()) {
            return false;
        }
        for (int i = 0; i < constraint.length(); i++) {
            char letter = constraint.charAt(i); // cycles through all characters in 'mustContain'
            if (!word.contains(String.valueOf(letter))) {
                return false;
            }
            else if (word.contains(String.valueOf(letter))) {
                for (int j = 0; j < word.length(); j++) {
                    if (word.charAt(j) == letter) {
                        word = word.substring(0, j) + word.substring(j + 1);
                        break;
                    }
                }
            }
        }
        return true;
    }
    /**
     * A letter listed once bans it outright; a letter listed n times rejects words holding n or
     * more of it. Example: SS rejects GLASS (two S) but keeps SAD (one S).
     */
    public Boolean cannotContainConforms(String word) {
        String constraint = constraints.cannotContain;

        // count how many times each letter appears in the constraint
        HashMap<Character, Integer> setUpMap = new HashMap<>();
        for (int i = 0; i < constraint.length(); i++) {
            char letter = constraint.charAt(i); // cycles through all characters in 'cannotContain'
            if (setUpMap.get(letter) == null) {
                setUpMap.put(letter, 1);
            }
            else {
                setUpMap.put(letter, setUpMap.get(letter) + 1);
            }
        }

        for (Character character : setUpMap.keySet()) {
            if (setUpMap.get(character) == 1) {
                if (word.contains(String.valueOf(character))) {
                    return false;
                }
            }
            else {
                Integer frequency = 0;
                for (int i = 0; i < word.length(); i++) {
                    if (character == word.charAt(i)) {
                        ++frequency;
                    }
                }
                if (frequency >= setUpMap.get(character)) {
                    return false;
                }
            }
        }
        return true;
    }
    public Boolean mustContainConsecutivelyConforms(String word) {
        // Plain substring test, so the letters must appear together and in that order.
        if (word.contains(constraints.mustContainConsecutively)) {
            return true;
        }
        return false;
    }
    public Boolean cannotContainConsecutivelyConforms(String word) {
        if (word.contains(constraints.cannotContainConsectutively)) {
            return false;
        }
        return true;
    }
}
