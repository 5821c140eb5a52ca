// Stand-in for Minecraft's Items: a plain stand-in for the host game, which no registry here serves.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;

/**
 * The registry's default entry, the one that the mod names, and one more.
 */
public final class Items {
    public static final Item AIR = BuiltInRegistries.ITEM.register("air", new Item());
    public static final Item DIAMOND_SWORD = BuiltInRegistries.ITEM.register("diamond_sword", new Item());
    public static final Item STICK = BuiltInRegistries.ITEM.register("stick", new Item());

    private Items() {}

    public static void bootstrap() {}
}
