// Stand-in for Minecraft's DefaultedRegistry: a plain stand-in for the host game, which no registry here serves.
package net.minecraft.core;

import net.minecraft.resources.Identifier;

import java.util.HashMap;
import java.util.Map;

/**
 * Entries by id and ids by entry. An unknown id gives the default entry.
 */
public class DefaultedRegistry<T> {
    private final Identifier defaultKey;
    private final Map<Identifier, T> byKey = new HashMap<>();
    private final Map<T, Identifier> keys = new HashMap<>();

    public DefaultedRegistry(String defaultKey) {
        this.defaultKey = Identifier.parse(defaultKey);
    }

    public <V extends T> V register(String path, V value) {
        Identifier key = Identifier.parse(path);
        byKey.put(key, value);
        keys.put(value, key);
        return value;
    }

    public T getValue(Identifier key) {
        return byKey.containsKey(key) ? byKey.get(key) : byKey.get(defaultKey);
    }

    public Identifier getKey(T value) {
        // An unregistered entry gives null here, unlike Minecraft's defaulted registry, which
        // gives the default id.
        return keys.get(value);
    }

    public boolean containsKey(Identifier key) {
        return byKey.containsKey(key);
    }
}
