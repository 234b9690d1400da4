/*
 * Turns hyphen-separated names into PascalCase, camelCase and lowercase-underscore forms, and
 * builds dotted prefixes. toCamelCase and toPascalCaseWithConfigSuffix both build on toPascalCase.
 */
package com.zoho.yali.config.gen.utils;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public class YConfigGeneralUtils {

    public static String addDotIfNotNull( String parentName){
        // "db" becomes "db." while null or "" becomes "", so a child name can be appended with no
        // stray leading dot.
        return  parentName != null && !parentName.isEmpty() ? parentName + ".": "";
    }

    public static String toPascalCase(String text ) {

        if( text == null || text.isEmpty() ){
            return "";
        }

        StringBuilder converted = new StringBuilder();
        // Each hyphen is dropped and the character after it, or the first character, is
        // title-cased; "max-pool-size" gives "MaxPoolSize".
        boolean convertNext = true;

        for (char ch : text.toCharArray()) {
            if (ch == '-') {
                convertNext = true;
            } else if (convertNext) {
                convertNext = false;
                converted.append(Character.toTitleCase(ch));
            } else {
                converted.append(ch);
            }
        }

        return converted.toString();
    }

    // Appends "Config" unless the name already contains a config-like word
    public static String toPascalCaseWithConfigSuffix(String text ){

        String suffix = "Config" ;
        List<String> skipList = Arrays.asList("config", "preference", "properties", "setting") ;

        for( String word : skipList ){
            // The match is a case-insensitive substring search, so "db-settings" gives
            // "DbSettings" with no suffix, while "cache" gives "CacheConfig".
            if( Pattern.compile(Pattern.quote(word), Pattern.CASE_INSENSITIVE).matcher( text ).find() ){
                return toPascalCase( text  );
            }
        }
        return  toPascalCase( text  ) + suffix;
    }

    public static String toCamelCase(String text ) {

        if( text == null || text.isEmpty() ){
            return "";
        }

        char c[] = toPascalCase( text ).toCharArray();
        // "max-pool" becomes "MaxPool" and then "maxPool".
        c[0] = Character.toLowerCase(c[0]);

        return new String(c);
    }


    public static String convertToPackageName(String text ){

        if( text == null || text.isEmpty() ){
            return "";
        }

        StringBuilder converted = new StringBuilder(text);

        // Hyphens become underscores and every other character is lowercased, so "My-App" gives
        // "my_app".
        for( int i= 0 ; i < converted.length(); i++ ){

            char c = converted.charAt(i);
            if( c == '-'){
                converted.setCharAt(i,'_');
            }
            else {
                converted.setCharAt(i,Character.toLowerCase(c));
            }
        }

        return converted.toString();
    }


}
