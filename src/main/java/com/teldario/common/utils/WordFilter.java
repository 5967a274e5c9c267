/*
 * Detects, lists and masks sensitive words using a character trie held in the static trieRoot.
 * buildTrie must run first and replaces the whole trie each time it is called; every lookup starts
 * at trieRoot and follows one map per character. matchLength walks the trie from one start
 * position and returns the matched length, and the scanning methods call it for each position,
 * MODE_SINGLE taking the first word end and MODE_MULTI the last one reached.
 */
package com.teldario.common.utils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class WordFilter {
    public static final int MODE_SINGLE = 1;
    public static final int MODE_MULTI = 2;

    /**
     * Each node is a HashMap whose Character keys lead to child nodes and whose String key "isEnd"
     * holds "1" when a word ends there, else "0"; the two key types never collide.
     */
    public static HashMap trieRoot;

    public static synchronized void buildTrie(Set<String> words) {
        insertWords(words);
    }

    private static void insertWords(Set<String> words) {
        // A new root is built on every call, so words from an earlier buildTrie are dropped, not
        // merged.
        trieRoot = new HashMap(words.size());

        for (String word : words) {
            Map trie = trieRoot;

            for (int pos = 0; pos < word.length(); pos++) {
                char ch = word.charAt(pos);
                Map next = (Map) trie.get(ch);

                // Existing nodes are reused, so words with a shared prefix share nodes, and an end
                // mark set by a shorter word survives when a longer word passes through: "ab" then
                // "abc" leaves both ends marked. An empty word adds nothing.
                if (next == null) {
                    next = new HashMap();
                    next.put("isEnd", "0");
                    trie.put(ch, next);
                }

                trie = next;

                if (pos == word.length() - 1) {
                    trie.put("isEnd", "1");
                }
            }
        }
    }

    public static boolean containsSensitive(String s, int matchType) {
        boolean flag = false;

        // Every start position is checked, even after a match has been found.
        for (int i = 0; i < s.length(); i++) {
            int matchFlag = matchLength(s, i, matchType);
            if (matchFlag > 0) {
                flag = true;
            }
        }

        return flag;
    }

    public static boolean containsSensitive(String s) {
        return containsSensitive(s, MODE_MULTI);
    }

    public static Set<String> findSensitiveWords(String s, int matchType) {
        Set<String> sensitiveWordList = new HashSet<>();

        for (int i = 0; i < s.length(); i++) {
            // After a match, i jumps to the match's last character and the loop's increment moves
            // past it, so overlapping matches are not reported: with the word "aba", "ababa"
            // yields "aba" once. The set keeps each distinct word once.
            int length = matchLength(s, i, matchType);

            if (length > 0) {
                String sensitiveWord = s.substring(i, i + length);
                sensitiveWordList.add(sensitiveWord);
                i = i + length - 1;
            }
        }

        return sensitiveWordList;
    }

    public static Set<String> findSensitiveWords(String s) {
        return findSensitiveWords(s, MODE_MULTI);
    }

    public static String replaceWithMask(String s, char mask, int matchType) {
        Set<String> sensitiveWordSet = findSensitiveWords(s, matchType);

        for (String sensitiveWord : sensitiveWordSet) {
            // Each word is matched as plain text, and every occurrence is replaced, including ones
            // the search skipped. With mask '*', "abc" becomes "***".
            s = s.replace(sensitiveWord, repeatChar(mask, sensitiveWord.length()));
        }

        return s;
    }

    public static String replaceWithMask(String s, char mask) {
        return replaceWithMask(s, mask, MODE_MULTI);
    }

    public static String replaceWords(String s, String target, int matchType) {
        Set<String> sensitiveWordSet = findSensitiveWords(s, matchType);

        for (String sensitiveWord : sensitiveWordSet) {
            // Like replaceWithMask, but each word found is replaced by target, whose length may
            // differ; a target of "" removes every occurrence.
            s = s.replace(sensitiveWord, target);
        }

        return s;
    }

    public static String replaceWords(String s, String target) {
        return replaceWords(s, target,MODE_MULTI);
    }

    /**
     * 获取重复字符拼接后的字符串
     */
    private static String repeatChar(char c, int count) {
        // A count of 3 with '*' gives "***"; a count below 1 still yields one character.
        String target = String.valueOf(c);

        for (int i = 1; i < count; i++) {
            target += c;
        }

        return target;
    }

    /**
     * 匹配敏感词
     */
    private static int matchLength(String text, int beginPos, int matchType) {
        char ch;
        int matchLength = 0;
        int wordLength = 0;
        boolean hasEndFlag = false;
        // Reads the shared root once; if buildTrie has never run, it is null and the first get
        // throws NullPointerException.
        Map trie = trieRoot;

        for (int pos = beginPos; pos < text.length(); pos++) {
            ch = text.charAt(pos);
            // The char is boxed to a Character for the lookup, matching the keys stored by
            // insertWords.
            trie = (Map) trie.get(ch);

            if (trie == null) {
                break;
            }

            matchLength++;

            if ("1".equals(trie.get("isEnd"))) {
                // MODE_SINGLE stops at the first word end. With words {"ab","abc"}, "abc" gives 2
                // here, while MODE_MULTI keeps walking and gives 3. The match ends at the last word
                // end reached, so with {"ab","abcd"} "abcx" gives 2 in both modes.
                wordLength = matchLength;
                if (MODE_SINGLE == matchType) {
                    hasEndFlag = true;
                    break;
                } else {
                    hasEndFlag = true;
                }
            }
        }

        // The match ends at the last word end reached; a walk that reached none counts as no match,
        // while a one-character word is kept.
        matchLength = wordLength;
        if (matchLength < 2 && !hasEndFlag) {
            matchLength = 0;
        }

        return matchLength;
    }

    /**
     * 是否存在连续的数字
     */
    public static boolean hasDigitRun(String text, int threshold) {
        char[] chars = text.toCharArray();
        boolean hasDigitRun = false;

        for (int i = 0, length = 0; i < chars.length; i++) {
            // Character.isDigit also accepts non-ASCII digits such as full-width ones, and any
            // non-digit resets the run: with threshold 4, "ab1234c" returns true at the '4', while
            // "12a34" returns false.
            if (Character.isDigit(chars[i])) {
                length++;

                // A threshold of 0 or below returns true at the first digit; text without digits
                // returns false for any threshold.
                if (length >= threshold) {
                    return true;
                }
            } else {
                length = 0;
            }
        }

        return hasDigitRun;
    }

}
