// Stand-in for Minecraft's Blocks: a plain stand-in for the host game, which no registry here serves.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;

/**
 * The registry's default entry, the one that the mod names, and one more.
 */
public final class Blocks {
    public static final Block AIR = BuiltInRegistries.BLOCK.register("air", new Block());
    public static final Block GRASS_BLOCK = BuiltInRegistries.BLOCK.register("grass_block", new Block());
    public static final Block STONE = BuiltInRegistries.BLOCK.register("stone", new Block());

    private Blocks() {}

    public static void bootstrap() {}
}
