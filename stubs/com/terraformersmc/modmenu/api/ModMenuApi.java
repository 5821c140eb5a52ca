// Stand-in for the Mod Menu API's ModMenuApi (no registry here serves Mod Menu).
package com.terraformersmc.modmenu.api;

import java.util.Map;

/**
 * The "modmenu" entrypoint of a mod.
 */
public interface ModMenuApi {
    /**
     * The screen opened by the mod's config button; none by default.
     */
    default ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> null;
    }

    /**
     * Config screens that this mod provides for other mods, keyed by their mod id.
     */
    default Map<String, ConfigScreenFactory<?>> getProvidedConfigScreenFactories() {
        return Map.of();
    }
}
