// Stand-in for Minecraft's Identifier: a plain stand-in for the host game, which no registry here serves.
package net.minecraft.resources;

/**
 * A namespaced id, "namespace:path". The namespace allows lowercase letters, digits, "_", "-" and
 * "."; the path also allows "/".
 */
public record Identifier(String namespace, String path) {
    public Identifier {
        if (!namespace.matches("[a-z0-9_.-]+") || !path.matches("[a-z0-9_.\\-/]+")) {
            throw new IllegalArgumentException("Invalid identifier: " + namespace + ":" + path);
        }
    }

    public static Identifier fromNamespaceAndPath(String namespace, String path) {
        return new Identifier(namespace, path);
    }

    /**
     * An id without a namespace is in the "minecraft" namespace.
     */
    public static Identifier parse(String id) {
        int colon = id.indexOf(':');
        // ":stone" throws here, unlike Minecraft, which gives "minecraft:stone".
        return colon < 0 ? new Identifier("minecraft", id) : new Identifier(id.substring(0, colon), id.substring(colon + 1));
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
