/*
 * Parses HOCON files with Typesafe Config, optionally rejects any leaf path that appears in more
 * than one file, and layers the parsed configs into one resolved Config. getConfigs chooses
 * between plain parsing and getDuplicateValidatedConfigs, which walks the files in list order and
 * compares each file's paths from getLeafNodePaths against those already seen. mergeAndResolve is
 * meant to run on the resulting list, and the order of that list decides which value wins.
 */
package com.zoho.yali.config.gen.utils;

import com.typesafe.config.Config;
import com.typesafe.config.ConfigFactory;
import com.typesafe.config.ConfigObject;
import com.typesafe.config.ConfigParseOptions;
import com.typesafe.config.ConfigValue;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class ConfigLoaderUtils {

    // Parses each file and fails if any leaf path is defined in more than one file
    public static List<Config> getDuplicateValidatedConfigs( List<File> files ){

        List<Config> configs = new ArrayList<Config>() ;
        Set<String> leafNodePaths = new HashSet<String>() ;
        Map<String, List<String>> overriddenLeafNodePaths = new HashMap<String, List<String>>() ;
        boolean hasOverridingConflict = false ;

        for( File file : files ){

            List<String> overriddenPaths = new ArrayList<String>() ;
            Config config = ConfigFactory.parseFile(file, ConfigParseOptions.defaults()) ;

            for( String localLeafNodePath : getLeafNodePaths( config )){

                // A path already seen in an earlier file marks a conflict, but the loop keeps
                // going so that the error can report every repeated path for each file; the first
                // file can never conflict because the set starts empty.
                if( leafNodePaths.contains( localLeafNodePath )){
                    hasOverridingConflict = true ;
                    overriddenPaths.add( localLeafNodePath ) ;
                }

                leafNodePaths.add( localLeafNodePath ) ;
            }

            if( !overriddenPaths.isEmpty() ){
                overriddenLeafNodePaths.put( file.getAbsolutePath() , overriddenPaths ) ;
            }

            configs.add( config ) ;
        }

        // The exception is raised only after every file is parsed, and its message maps each
        // offending file's absolute path to its repeated paths.
        if( hasOverridingConflict ){
            throw new RuntimeException( "Please do not override configurations in the following paths: "+ overriddenLeafNodePaths );
        }

        return configs ;
     }

    public static Set<String> getLeafNodePaths(Config c) {

        Set<String> leafNodePaths = new HashSet<String>() ;

        // Object values are walked recursively, and each nested path is prefixed with the entry's
        // key; any other value adds its key as it stands.
        for (Map.Entry<String, ConfigValue> entry : c.entrySet() ) {

            if( entry.getValue() instanceof ConfigObject) {


               Set<String> localLeafNodePaths= getLeafNodePaths( ((ConfigObject) entry.getValue()).toConfig() ) ;

               localLeafNodePaths.forEach(
                   path -> leafNodePaths.add(entry.getKey() + path)
               );

            }
            else {
                leafNodePaths.add(entry.getKey()) ;
            }
        }

        return leafNodePaths;

    }

    public static List<Config> getConfigs( List<File> files , boolean validateDuplicates ){
        // Without validation the files are parsed in list order and repeated paths are allowed, so
        // the later merge decides which value wins.
        return validateDuplicates ? getDuplicateValidatedConfigs(files) : files.stream().map(f -> ConfigFactory.parseFile(f, ConfigParseOptions.defaults())).collect(Collectors.toList());
    }

    // Earlier configs take precedence over later ones
    public static Config mergeAndResolve(Stream<Config> configStream) {
        // For configs A, B, C this computes (A withFallback B) withFallback C, then resolves once
        // so that substitutions can refer to values from any file; an empty stream makes get()
        // throw NoSuchElementException.
        return configStream.reduce((config, config2) -> config.withFallback(config2)).get().resolve();
    }
}
