/*
 * Tests ConfigLoaderUtils against files in a per-test temporary directory and against parsed
 * strings. The cases cover ordered loading with and without duplicate checking, the error listing
 * keys repeated across files, dotted leaf paths, and merging with substitutions resolved across
 * configs.
 */
package com.zoho.yali.config.gen.utils;

import com.typesafe.config.Config;
import com.typesafe.config.ConfigFactory;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.stream.Stream;

import static org.junit.jupiter.api.Assertions.*;

class ConfigLoaderUtilsTest {

    /**
     * JUnit supplies a fresh directory for each test, so files of the same name in different tests
     * never clash.
     */
    @TempDir
    Path dir;

    /**
     * The File is returned so tests can pass it to the loader and match its absolute path in error
     * messages.
     */
    private File write( String name, String text ) throws IOException {
        return Files.writeString( dir.resolve( name ), text ).toFile();
    }

    @Test
    void validatedLoadKeepsFileOrder() throws IOException {
        List<Config> configs = ConfigLoaderUtils.getConfigs( List.of( write( "a.conf", "a.x = 1" ), write( "b.conf", "a.y = 2" )), true );
        assertEquals( 1, configs.get( 0 ).getInt( "a.x" ));
        assertEquals( 2, configs.get( 1 ).getInt( "a.y" ));
    }

    @Test
    void validatedLoadListsEveryLaterClashPerFile() throws IOException {
        File first = write( "first.conf", "a.x = 1\nb = 2" );
        File second = write( "second.conf", "a.x = 3\nc = 4" );
        File third = write( "third.conf", "b = 5\nc = 6" );
        RuntimeException e = assertThrows( RuntimeException.class,
                () -> ConfigLoaderUtils.getDuplicateValidatedConfigs( List.of( first, second, third )));
        // Clashes are reported against earlier files only: second repeats a.x from first, and
        // third repeats b from first and c from second.
        assertTrue( e.getMessage().contains( second.getAbsolutePath() + "=[a.x]" ), e.getMessage() );
        String thirdPath = third.getAbsolutePath();
        // Set order in the message is not fixed, so both orders are accepted.
        assertTrue( e.getMessage().contains( thirdPath + "=[b, c]" ) || e.getMessage().contains( thirdPath + "=[c, b]" ), e.getMessage() );
        // The first file defines keys but repeats none, so it never appears.
        assertFalse( e.getMessage().contains( first.getAbsolutePath() ), e.getMessage() );
    }

    @Test
    void unvalidatedLoadAllowsOverlap() throws IOException {
        List<Config> configs = ConfigLoaderUtils.getConfigs( List.of( write( "a.conf", "a.x = 1" ), write( "b.conf", "a.x = 2" )), false );
        assertEquals( 2, configs.get( 1 ).getInt( "a.x" ));
    }

    @Test
    void leafNodePathsAreDotted() {
        // The list under d counts as one leaf, and the empty object f yields no path.
        Config config = ConfigFactory.parseString( "a { b = 1, c { d = [1, 2] } }\ne = x\nf {}" );
        assertEquals( Set.of( "a.b", "a.c.d", "e" ), ConfigLoaderUtils.getLeafNodePaths( config ));
    }

    @Test
    void mergeKeepsEarlierValuesAndResolvesAcrossConfigs() {
        // Earlier configs win: a.b stays 1. host exists only in the second config yet still
        // resolves url, so resolution runs after the merge.
        Config merged = ConfigLoaderUtils.mergeAndResolve( Stream.of(
                ConfigFactory.parseString( "a.b = 1\nurl = ${host}\":80\"" ),
                ConfigFactory.parseString( "a.b = 2\na.c = 3\nhost = example" )));
        assertEquals( 1, merged.getInt( "a.b" ));
        assertEquals( 3, merged.getInt( "a.c" ));
        assertEquals( "example:80", merged.getString( "url" ));
        assertThrows( NoSuchElementException.class, () -> ConfigLoaderUtils.mergeAndResolve( Stream.empty() ));
    }
}
