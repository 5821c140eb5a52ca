/*
 * Checks that a start with no config file writes one holding exactly the demo config's options.
 * Each option must carry its translated comment, or no comment at all when the language table has
 * none. The expected option set comes from the demo class by reflection.
 */
package dev.calbenex.bento_config;

import de.marhali.json5.Json5;
import de.marhali.json5.Json5Object;

import dev.calbenex.bento_config.annotations.Ignore;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Set;
import java.util.stream.Collectors;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.locale.Language;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * The mod's start with no config file. Its own JVM: the demo config registers once.
 */
class BentoConfigMainTest {
    @Test
    void theStartWritesEveryOptionWithItsComment() throws IOException {
        Path file = Path.of("config/bento_config.json5");
        Files.createDirectories(file.getParent());
        // Deleting first makes the start take the path where no file exists and one is written.
        Files.deleteIfExists(file);

        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);

        // parseComments keeps each member's comment, so the comments can be compared below.
        Json5Object json = Json5.builder(b -> b.parseComments().build()).parse(Files.readString(file)).getAsJson5Object();
        // Every declared field that is neither final nor marked @Ignore counts as an option.
        Set<String> options = Arrays.stream(BentoConfigDemo.class.getDeclaredFields())
                .filter(field -> !Modifier.isFinal(field.getModifiers()) && !field.isAnnotationPresent(Ignore.class))
                .map(Field::getName)
                .collect(Collectors.toSet());
        assertEquals(options, json.keySet());
        for (String option : options) {
            String key = "config.bento_config.comment." + option;
            // With no comment key in the language table the option must have no comment, hence the
            // null expectation.
            assertEquals(Language.getInstance().has(key) ? Language.getInstance().getOrDefault(key) : null, json.get(option).getComment(), option);
        }
    }
}
