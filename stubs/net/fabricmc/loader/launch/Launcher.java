// Stand-in launcher: the start of this project. It does the part of the game, Fabric Loader and Mod
// Menu that the mod needs, and no more (no registry here serves them).
package net.fabricmc.loader.launch;

import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Makes config/ in the game folder (the working folder), runs every "main" entrypoint, then for
 * each "modmenu" entrypoint lists the config screens it provides, opens its own config screen over
 * a parent screen, renders one frame and closes it as Escape does.
 */
public final class Launcher {
    private Launcher() {}

    public static void main(String[] args) throws IOException {
        Instant start = Instant.now();
        Path config = Files.createDirectories(Path.of("config"));
        FabricLoader loader = FabricLoader.getInstance();
        for (ModInitializer initializer : loader.getEntrypoints("main", ModInitializer.class)) {
            initializer.onInitialize();
        }

        Minecraft minecraft = Minecraft.getInstance();
        Screen parent = new Screen(Component.literal("Mods")) {};
        for (ModMenuApi api : loader.getEntrypoints("modmenu", ModMenuApi.class)) {
            System.out.println("Config screens provided for: " + api.getProvidedConfigScreenFactories().keySet());

            minecraft.setScreen(parent);
            Screen screen = api.getModConfigScreenFactory().create(parent);
            if (screen == null) continue;
            minecraft.setScreen(screen);
            System.out.println("Opened " + screen.getClass().getSimpleName() + ": " + screen.getTitle().getString());
            screen.render(new GuiGraphics(), 0, 0, 0.05f);

            screen.onClose();
            System.out.println("Closed it, back to: " + (minecraft.screen == null ? "no screen" : minecraft.screen.getTitle().getString()));
        }

        try (var files = Files.list(config)) {
            for (Path file : files.sorted().toList()) {
                List<String> lines = Files.readAllLines(file);
                boolean written = !Files.getLastModifiedTime(file).toInstant().isBefore(start);
                System.out.println((written ? "Wrote " : "Left unchanged ") + file + ": " + lines.size() + " lines");
            }
        }
    }
}
