// Stand-in for Fabric Loader's ModInitializer (no registry here serves Fabric Loader).
package net.fabricmc.api;

/**
 * The "main" entrypoint of a mod, run once as the game starts.
 */
public interface ModInitializer {
    void onInitialize();
}
