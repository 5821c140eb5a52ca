/*
 * Supplies ModMenu with config screen factories: one for this library's own config and one per
 * config waiting in BentoConfigMain.modmenuQueue, each opening BentoConfigScreen when the
 * bento_gui mod is loaded and BentoGuiMissingScreen otherwise.
 */
package dev.calbenex.bento_config.client;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import dev.calbenex.bento_config.BentoConfig;
import dev.calbenex.bento_config.BentoConfigMain;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

/**
 * ModMenu code for providing BentoConfig screens for automatically registered configs.
 */
@Environment(EnvType.CLIENT)
public class ModMenuPlugin implements ModMenuApi {

    /**
     * Checked once when the class loads, so every factory built later picks the same screen type.
     */
    private static final boolean IS_BENTO_GUI_INSTALLED = FabricLoader.getInstance().isModLoaded("bento_gui");

    public static final Map<String, ConfigScreenFactory<?>> screenFactories = new HashMap<>();

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return IS_BENTO_GUI_INSTALLED
                ? parent -> new BentoConfigScreen(parent, BentoConfigMain.CONFIG)
                : parent -> new BentoGuiMissingScreen(parent, BentoConfigMain.CONFIG);
    }

    @Override
    public Map<String, ConfigScreenFactory<?>> getProvidedConfigScreenFactories() {
        // Drains the queue into the shared map, so a config queued after an earlier call is still
        // added on the next one; a repeated mod id replaces the earlier factory.
        if (!BentoConfigMain.modmenuQueue.isEmpty()) {
            for (BentoConfig<?> config : BentoConfigMain.modmenuQueue) {
                if (IS_BENTO_GUI_INSTALLED) {
                    screenFactories.put(config.getModId(), parent -> new BentoConfigScreen(parent, config));
                } else {
                    screenFactories.put(config.getModId(), parent -> new BentoGuiMissingScreen(parent, config));
                }
            }
            BentoConfigMain.modmenuQueue.clear();
        }
        return screenFactories;
    }
}
