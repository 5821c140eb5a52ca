/*
 * Checks with bento_gui reported as loaded that the Mod Menu plugin offers a BentoConfigScreen for
 * bento_config and for each config registered as listed. Configs registered after an earlier call
 * appear on the next call, while register(modId, false) keeps a config off the list. The plugin's
 * own screen is titled by its translated name.
 */
package dev.calbenex.bento_config;

import com.terraformersmc.modmenu.api.ModMenuApi;

import dev.calbenex.bento_config.client.BentoConfigScreen;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

/**
 * Mod Menu with bento_gui installed. Its own JVM: the plugin reads isModLoaded once.
 */
class ModMenuPluginTest {
    static {
        // Set before any test runs, as the plugin reads isModLoaded once per JVM.
        System.setProperty("fabric.mods", "bento_gui");
    }

    static class Config extends BentoConfig<Config> {
        int value = 1;
    }

    @Test
    void modMenuGetsAConfigScreenForEachConfigRegisteredSinceTheLastCall() throws IOException {
        Files.createDirectories(Path.of("config"));
        ModMenuApi api = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).getFirst();
        Screen parent = new Screen(Component.literal("parent")) {};

        new Config().register("listed");
        // The false argument keeps this config out of the provided factories.
        new Config().register("unlisted", false);
        var factories = api.getProvidedConfigScreenFactories();
        assertEquals(Set.of("bento_config", "listed"), factories.keySet());
        Screen screen = factories.get("listed").create(parent);
        assertInstanceOf(BentoConfigScreen.class, screen);
        // The title is the key itself, as no translation for config.listed.title is found.
        assertEquals("config.listed.title", screen.getTitle().getString());
        assertEquals("Bento Config", api.getModConfigScreenFactory().create(parent).getTitle().getString());

        new Config().register("later");
        // A fresh call picks up "later", registered after the first call.
        assertEquals(Set.of("bento_config", "listed", "later"), api.getProvidedConfigScreenFactories().keySet());
    }
}
