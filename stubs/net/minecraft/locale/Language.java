// Stand-in for Minecraft's Language: a plain stand-in for the host game, which no registry here serves.
package net.minecraft.locale;

import de.marhali.json5.Json5;
import de.marhali.json5.Json5Element;
import de.marhali.json5.Json5Object;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

/**
 * The entries of every assets/<namespace>/lang/en_us.json found in a classpath folder, as the
 * game's resource loading serves them.
 */
public class Language {
    private static Language instance;

    private final Map<String, String> entries = new HashMap<>();

    private Language() {
        try {
            for (URL assets : Collections.list(Language.class.getClassLoader().getResources("assets"))) {
                // Assets inside a jar are skipped here, so only language files in classpath
                // folders load, unlike the game, whose resource loading also reads them from mod
                // jars.
                if (!assets.getProtocol().equals("file")) continue;
                try (var namespaces = Files.list(Path.of(assets.toURI()))) {
                    for (Path lang : namespaces.map(namespace -> namespace.resolve("lang/en_us.json")).filter(Files::isRegularFile).toList()) {
                        Json5Object json = new Json5().parse(Files.readString(lang)).getAsJson5Object();
                        for (Entry<String, Json5Element> entry : json.entrySet()) {
                            entries.put(entry.getKey(), entry.getValue().getAsString());
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    public static synchronized Language getInstance() {
        if (instance == null) instance = new Language();
        return instance;
    }

    public boolean has(String key) {
        return entries.containsKey(key);
    }

    public String getOrDefault(String key) {
        return getOrDefault(key, key);
    }

    public String getOrDefault(String key, String fallback) {
        return entries.getOrDefault(key, fallback);
    }
}
