/*
 * Checks that starting the mod with a config file already present loads the file into the demo
 * config. Options missing from the file keep their defaults, and the file is left exactly as
 * written.
 */
package dev.calbenex.bento_config;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * The mod's start with a config file present. Its own JVM: the demo config registers once.
 */
class BentoConfigMainLoadTest {
    @Test
    void theStartLoadsTheFileWithoutRewritingIt() throws IOException {
        Path file = Path.of("config/bento_config.json5");
        Files.createDirectories(file.getParent());
        String text = "{ _int: 5, string: \"loaded\", day_of_the_week: \"FRIDAY\" }";
        Files.writeString(file, text);

        // Runs every main entrypoint as the loader would at start; the demo config registers here
        // and reads the file.
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);

        assertEquals(5, BentoConfigMain.CONFIG._int);
        assertEquals("loaded", BentoConfigMain.CONFIG.string);
        assertEquals(BentoConfigDemo.DayOfTheWeek.FRIDAY, BentoConfigMain.CONFIG.day_of_the_week);
        // The file has no _short, so it keeps its default of Short.MAX_VALUE.
        assertEquals(Short.MAX_VALUE, BentoConfigMain.CONFIG._short);
        // The text must be unchanged, so loading alone never writes the file back.
        assertEquals(text, Files.readString(file));
    }
}
