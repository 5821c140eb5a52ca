// Stand-in for the Mod Menu API's ConfigScreenFactory (no registry here serves Mod Menu).
package com.terraformersmc.modmenu.api;

import net.minecraft.client.gui.screens.Screen;

@FunctionalInterface
public interface ConfigScreenFactory<S extends Screen> {
    S create(Screen parent);
}
