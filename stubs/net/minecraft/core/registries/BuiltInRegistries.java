// Stand-in for Minecraft's BuiltInRegistries: a plain stand-in for the host game, which no registry here serves.
package net.minecraft.core.registries;

import net.minecraft.core.DefaultedRegistry;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class BuiltInRegistries {
    public static final DefaultedRegistry<Item> ITEM = new DefaultedRegistry<>("air");
    public static final DefaultedRegistry<Block> BLOCK = new DefaultedRegistry<>("air");
    public static final DefaultedRegistry<EntityType<?>> ENTITY_TYPE = new DefaultedRegistry<>("pig");

    static {
        // Fills the registries when they are read before their entries' classes are loaded.
        Items.bootstrap();
        Blocks.bootstrap();
        EntityType.bootstrap();
    }

    private BuiltInRegistries() {}
}
