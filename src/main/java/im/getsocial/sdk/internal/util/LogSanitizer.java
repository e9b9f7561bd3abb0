/*
 * Masks password and access token values in text before it is logged, and tests strings for
 * blankness.
 */
package im.getsocial.sdk.internal.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LogSanitizer {

    /**
     * Group 1 and group 2 each take anything lazily up to the first comma or closing brace.
     */
    public final static Pattern SENSITIVE_PATTERN = Pattern.compile("password=(.*?)[,}]|accessToken=(.*?)[,}]");

    public static String sanitize(Object message) {
        if (null == message) {
            return null;
        }

        String messageString = message.toString();

        Matcher matcher = SENSITIVE_PATTERN.matcher(messageString);

        // Example: "{password=abc, id=1}" gives group 1 "abc", so the result is "{password=****,
        // id=1}". The group that took no part in a match is null and is skipped.
        while (matcher.find()) {
            for (int i = 1; i <= matcher.groupCount(); i++) {
                String match = matcher.group(i);
                // A value printed as "null" is left visible. replace swaps every occurrence of the
                // matched text anywhere in the message, not only inside that field.
                if (null != match && !match.equals("null")) {
                    messageString = messageString.replace(match, "****");
                }
            }
        }

        return messageString;
    }

    public static boolean isBlank(String text) {
        // Null and zero-length text count as blank, as does text made only of whitespace such as "
        // \t".
        if (text == null) {
            return true;
        }

        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
