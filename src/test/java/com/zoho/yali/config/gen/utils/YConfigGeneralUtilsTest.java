/*
 * Checks the conversions that turn config keys into class, member and package names and dotted
 * prefixes, including null and empty input.
 */
package com.zoho.yali.config.gen.utils;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class YConfigGeneralUtilsTest {

    @Test
    void classNames() {
        // Hyphens split words and each word is capitalised: max-pool-size gives MaxPoolSize.
        assertEquals( "MaxPoolSize", YConfigGeneralUtils.toPascalCase( "max-pool-size" ));
        assertEquals( "", YConfigGeneralUtils.toPascalCase( null ));
        assertEquals( "DbConfig", YConfigGeneralUtils.toPascalCaseWithConfigSuffix( "db" ));
        // Capitals inside a word are kept, and unlike db, no Config suffix is expected here.
        assertEquals( "UserPREFERENCES", YConfigGeneralUtils.toPascalCaseWithConfigSuffix( "user-PREFERENCES" ));
    }

    @Test
    void memberNames() {
        assertEquals( "maxPool", YConfigGeneralUtils.toCamelCase( "max-pool" ));
        assertEquals( "", YConfigGeneralUtils.toCamelCase( "" ));
    }

    @Test
    void packageNames() {
        // Letters are lower-cased and the hyphen becomes an underscore: My-App gives my_app.
        assertEquals( "my_app", YConfigGeneralUtils.convertToPackageName( "My-App" ));
        assertEquals( "", YConfigGeneralUtils.convertToPackageName( null ));
    }

    @Test
    void dottedPrefixes() {
        assertEquals( "db.", YConfigGeneralUtils.addDotIfNotNull( "db" ));
        // Null and empty both give an empty prefix, so no lone dot is produced.
        assertEquals( "", YConfigGeneralUtils.addDotIfNotNull( null ));
        assertEquals( "", YConfigGeneralUtils.addDotIfNotNull( "" ));
    }
}
