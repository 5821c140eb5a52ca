// Stand-in for Fabric Loader's FabricLoader (no registry here serves Fabric Loader).
package net.fabricmc.loader.api;

import de.marhali.json5.Json5;
import de.marhali.json5.Json5Element;
import de.marhali.json5.Json5Object;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The mods are the fabric.mod.json files on the classpath. The system property fabric.mods
 * (comma-separated ids) stands in for the other mods in the mods folder.
 */
public final class FabricLoader {
    private static FabricLoader instance;

    private final List<Json5Object> mods = new ArrayList<>();
    private final Set<String> modIds = new HashSet<>();

    private FabricLoader() {
        try {
            for (URL url : Collections.list(FabricLoader.class.getClassLoader().getResources("fabric.mod.json"))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    Json5Object mod = new Json5().parse(reader).getAsJson5Object();
                    mods.add(mod);
                    modIds.add(mod.get("id").getAsString());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (String id : System.getProperty("fabric.mods", "").split(",")) {
            if (!id.isBlank()) modIds.add(id.trim());
        }
    }

    public static synchronized FabricLoader getInstance() {
        if (instance == null) instance = new FabricLoader();
        return instance;
    }

    public boolean isModLoaded(String id) {
        // Only the mods listed here count, so "minecraft" is false unless named; Fabric Loader
        // also counts the game, Java and itself.
        return modIds.contains(id);
    }

    /**
     * Creates each class listed under the key in the mods' "entrypoints", as the loader does.
     */
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> entrypoints = new ArrayList<>();
        for (Json5Object mod : mods) {
            if (!(mod.get("entrypoints") instanceof Json5Object all) || !(all.get(key) instanceof Json5Element list)) continue;
            // Entries are read only as class-name strings, unlike Fabric Loader, which also takes
            // adapter objects and "::" references.
            for (Json5Element entry : list.getAsJson5Array()) {
                try {
                    entrypoints.add(type.cast(Class.forName(entry.getAsString()).getDeclaredConstructor().newInstance()));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create entrypoint " + entry.getAsString(), e);
                }
            }
        }
        return entrypoints;
    }
}
