/*
 * Each argument is taken as a file path and the files are loaded with the boolean flag set to
 * true. They are merged into one resolved Config, which is used twice: once to list every leaf
 * value, and once to derive Java-style names from each top-level key. Any RuntimeException raised
 * while loading or merging ends the run with exit status 1.
 */
import com.typesafe.config.Config;
import com.zoho.yali.config.gen.utils.ConfigLoaderUtils;
import com.zoho.yali.config.gen.utils.YConfigGeneralUtils;

import java.io.File;
import java.util.List;
import java.util.TreeSet;
import java.util.stream.Collectors;
import java.util.stream.Stream;

// Loads the .conf files given as arguments, merges them and prints their values and the names made of their keys.
public class ConfigExample {

    public static void main( String[] args ){

        List<File> files = Stream.of( args ).map( File::new ).collect( Collectors.toList() ) ;
        Config config ;
        try {
            // If the stream is empty, mergeAndResolve throws NoSuchElementException, a
            // RuntimeException, so the catch below covers that case too.
            config = ConfigLoaderUtils.mergeAndResolve( ConfigLoaderUtils.getConfigs( files , true ).stream() ) ;
        }
        catch( RuntimeException e ){
            System.err.println( e.getMessage() ) ;
            System.exit( 1 ) ;
            // System.exit does not count as ending flow for definite assignment, so this return is
            // what lets config be read below.
            return ;
        }

        // The TreeSet sorts the dotted paths so the output order is stable; list values count as
        // leaves, and empty objects produce no line.
        for( String path : new TreeSet<String>( ConfigLoaderUtils.getLeafNodePaths( config ))){
            System.out.println( path + " = " + config.getValue( path ).unwrapped() ) ;
        }

        // Only top-level keys are used here, so a path such as a.b yields names for "a" alone.
        for( String key : new TreeSet<String>( config.root().keySet() )){
            System.out.println( key + ": class " + YConfigGeneralUtils.toPascalCaseWithConfigSuffix( key )
                    + ", member " + YConfigGeneralUtils.toCamelCase( key )
                    + ", package " + YConfigGeneralUtils.convertToPackageName( key )
                    + ", prefix \"" + YConfigGeneralUtils.addDotIfNotNull( key ) + "\"" ) ;
        }
    }
}
