/**
 * Declares the utility module, which requires Typesafe Config and exports its package.
 */
module com.zoho.yali.config.gen.utils {
    requires typesafe.config;
    exports com.zoho.yali.config.gen.utils ;
}
