package app.version;

import java.util.List;

/**
 * Static helpers for ordering versions; both compare methods return only -1, 0 or 1.
 */
final class VersionComparator {

    /** Compare two integer-lists element by element, treating missing positions as 0. */
    static int compareIntLists(final List<Integer> a, final List<Integer> b) {
        int aLen = a.size();
        int bLen = b.size();
        int maxLen = Math.max(aLen, bLen);
        int i = 0;
        while (i < maxLen) {
            // A shorter list is padded with zeros, so [1, 2] equals [1, 2, 0] and is less than [1,
            // 2, 1].
            int aVal = i < aLen ? a.get(i) : 0;
            int bVal = i < bLen ? b.get(i) : 0;
            if (aVal > bVal) {
                return 1;
            }
            if (aVal < bVal) {
                return -1;
            }
            i++;
        }
        return 0;
    }

    /**
     * Compare the pre-release stages of two version strings and, when the stage is the same
     * and carries a keyword, the number that follows that keyword.
     */
    static int compareVersions(final String a, final String b) {
        // Only the both-empty case returns early; a single empty string ranks as stable (5).
        if (a.length() <= 0 && b.length() <= 0) {
            return 0;
        }

        int aRank = preReleaseRank(a);
        int bRank = preReleaseRank(b);

        if (aRank > bRank) {
            return 1;
        }
        if (aRank < bRank) {
            return -1;
        }

        // Same pre-release rank: compare build numbers numerically
        if (aRank != 5 && aRank != 0) {
            // E.g. "1.0rc10" vs "1.0rc9" compares 10 with 9 and gives 1; a missing number reads as
            // 0.
            int aNum = parseBuildNumber(a, aRank);
            int bNum = parseBuildNumber(b, bRank);
            if (aNum > bNum) {
                return 1;
            }
            if (aNum < bNum) {
                return -1;
            }
        }

        return 0;
    }

    /** Check if a CharSequence contains any digit character. */
    private static boolean containsDigit(final CharSequence s) {
        int len = s.length();
        if (len <= 0) {
            return false;
        }
        for (int i = 0; i < len; i++) {
            if (Character.isDigit(s.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Find the index just past the pre-release keyword for the given rank.
     * Ranks without a keyword return 0.
     */
    private static int findPreReleaseEnd(final String s, final int rank) {
        final var lower = s.toLowerCase();
        if (rank == 4) { // rc
            // With a rank from preReleaseRank the keyword is present; "0.5.6rc2" gives 5 + 2 = 7,
            // the index of '2'.
            int pos = lower.indexOf("rc");
            return pos + 2;
        } else if (rank == 3) { // beta
            int pos = lower.indexOf("beta");
            return pos + 4;
        } else if (rank != 2 && rank != 1) {
            // snapshot, stable, and others: return 0
            return 0;
        }
        // alpha (2) and pre (1) both use "alpha" keyword for offset
        int pos = lower.indexOf("alpha");
        // Both alpha ranks count from "alpha", so "1.0prealpha3" reads the 3 after "alpha".
        return pos + 5;
    }

    static boolean isAllDigits(final CharSequence s) {
        int len = s.length();
        // An empty sequence is not all digits.
        if (len <= 0) {
            return false;
        }
        for (int i = 0; i < len; i++) {
            if (!Character.isDigit(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Extract the numeric build number from a version string after the pre-release keyword.
     * E.g., "0.5.6rc2" -> 2, "0.5.6alpha1" -> 1.
     * Returns 0 if no number is found after the keyword.
     */
    static int parseBuildNumber(final String s, final int rank) {
        int startPos = findPreReleaseEnd(s, rank);
        // A keyword at the very end, as in "1.0rc", gives build number 0.
        if (startPos >= s.length()) {
            return 0;
        }

        // Check if there's at least one digit in the next 2 chars
        int checkEnd = Math.min(startPos + 2, s.length());
        // One separator may come before the number: "rc.3" reads 3, "rc..3" reads 0.
        if (!containsDigit(s.substring(startPos, checkEnd))) {
            return 0;
        }

        // Extract consecutive digits
        StringBuilder sb = new StringBuilder();
        int i = startPos;
        while (i < s.length()) {
            char c = s.charAt(i);
            if (Character.isDigit(c)) {
                sb.append(c);
            } else if (i != startPos) {
                break;
            }
            i++;
        }
        return parseLeadingNumber(sb.toString());
    }

    /**
     * Return a numeric rank for the pre-release stage, matched case-insensitively.
     * Lower rank = earlier in the version order:
     *   snapshot        : 0
     *   pre...alpha     : 1
     *   alpha           : 2
     *   beta            : 3
     *   rc              : 4
     *   stable (none)   : 5
     */
    static int preReleaseRank(final String version) {
        if (version.length() <= 0) {
            return 5; // stable
        }
        var lower = version.toLowerCase();
        // Checked in this order, so a string with "rc" ranks 4 even if it also contains "beta" or
        // "alpha".
        if (lower.contains("rc")) {
            return 4;
        } else if (lower.contains("beta")) {
            return 3;
        } else if (lower.contains("alpha")) {
            var alphaStart = lower.indexOf("alpha");
            var prefix = lower.substring(0, alphaStart);
            // "pre" counts only before "alpha": "prealpha" is 1, "alpha-pre" is 2.
            return prefix.contains("pre") ? 1 : 2;
        } else if (lower.contains("snapshot")) {
            return 0;
        }
        return 5; // stable
    }

    /** Parse a digit string, keeping at most its first 9 digits so the value fits in an int. */
    static int parseLeadingNumber(final String digits) {
        // Nine digits top out at 999,999,999, below Integer.MAX_VALUE; "1234567890" gives
        // 123456789.
        if (digits.length() > 9) {
            return Integer.parseInt(digits.substring(0, 9));
        }
        return Integer.parseInt(digits);
    }

    static boolean startsWithDigit(final String s) {
        // Leading whitespace is ignored: " 2.0" counts, while "" and "  " do not.
        final var trimmed = s.trim();
        return trimmed.length() > 0 && Character.isDigit(trimmed.charAt(0));
    }
}
