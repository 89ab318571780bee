package com.valvoLin.jBd3hYI4.e6Az08yK.helper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringHelper {

    /**
     * The first match of the regex in the text, or "" when there is none.
     */
    public static String getSubstringByRegular(String text, String regex) {
        // group() returns the whole match, not a capturing group. An invalid regex throws instead
        // of giving "".
        Matcher matcher = Pattern.compile(regex).matcher(text);
        return matcher.find() ? matcher.group() : "";
    }
}
