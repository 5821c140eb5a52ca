// Stand-in for Minecraft's Util: a plain stand-in for the host game, which no registry here serves. There is no desktop
// here, so the platform prints what it would open.
package net.minecraft.util;

import java.nio.file.Path;

public final class Util {
    private static final OS PLATFORM = new OS();

    private Util() {}

    public static OS getPlatform() {
        return PLATFORM;
    }

    public static final class OS {
        public void openUri(String uri) {
            System.out.println("Opening " + uri);
        }

        public void openPath(Path path) {
            System.out.println("Opening " + path.toAbsolutePath());
        }
    }
}
