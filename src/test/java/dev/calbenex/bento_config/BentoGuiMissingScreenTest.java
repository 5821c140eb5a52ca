/*
 * Checks the screen that Mod Menu gets when bento_gui is not loaded. The mod's own factory and a
 * provided one both return it. Its buttons open the download page and the config file, and its
 * reload-and-quit button rereads the file and returns to the parent. Opening is seen through what
 * is printed to standard output.
 */
package dev.calbenex.bento_config;

import com.terraformersmc.modmenu.api.ModMenuApi;

import dev.calbenex.bento_config.client.BentoGuiMissingScreen;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Mod Menu without bento_gui. Its own JVM: the plugin reads isModLoaded once.
 */
class BentoGuiMissingScreenTest {
    static class Config extends BentoConfig<Config> {
        int value = 1;
    }

    /**
     * Finds the button whose label equals the translation of key, presses it and returns what was
     * printed; it fails if no button has that label.
     */
    private static String press(Screen screen, String key) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            screen.children().stream()
                    .filter(widget -> widget instanceof Button button && button.getMessage().getString().equals(Component.translatable(key).getString()))
                    .map(Button.class::cast)
                    .findFirst().orElseThrow()
                    .onPress();
        } finally {
            // Restored in the finally so a failing press cannot leave System.out redirected for
            // the rest of the run.
            System.setOut(out);
        }
        return printed.toString();
    }

    @Test
    void theMissingGuiScreenOpensTheLinkAndTheFileAndReloadsOnQuit() throws IOException {
        Files.createDirectories(Path.of("config"));
        ModMenuApi api = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).getFirst();
        Minecraft minecraft = Minecraft.getInstance();
        Screen parent = new Screen(Component.literal("parent")) {};
        Config config = new Config().register("missing");
        // The mod's own config button also gets the fallback screen.
        assertInstanceOf(BentoGuiMissingScreen.class, api.getModConfigScreenFactory().create(parent));

        Screen screen = api.getProvidedConfigScreenFactories().get("missing").create(parent);
        assertInstanceOf(BentoGuiMissingScreen.class, screen);
        minecraft.setScreen(parent);
        minecraft.setScreen(screen);
        // The screen states the reason with a widget whose text names the missing mod.
        assertTrue(screen.children().stream().anyMatch(widget -> ((AbstractWidget) widget).getMessage().getString().equals("The bento_gui mod is missing")));

        assertTrue(press(screen, "gui.bento_config.open_modrinth").contains("https://modrinth.com/mod/bento-gui"));
        assertTrue(press(screen, "gui.bento_config.open_config").contains(Path.of("config/missing.json5").toAbsolutePath().toString()));

        // The file is written after register, so the value 7 can only come from the reload.
        Files.writeString(Path.of("config/missing.json5"), "{ value: 7 }");
        press(screen, "gui.bento_config.reload_and_quit");
        assertEquals(7, config.value);
        // After reloading, the screen returns to the exact parent instance.
        assertSame(parent, minecraft.screen);
    }
}
