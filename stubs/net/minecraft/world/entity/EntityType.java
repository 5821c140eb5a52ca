// Stand-in for Minecraft's EntityType: a plain stand-in for the host game, which no registry here serves.
package net.minecraft.world.entity;

import net.minecraft.core.registries.BuiltInRegistries;

/**
 * The registry's default entry, the one that the mod names, and one more.
 */
public class EntityType<T> {
    public static final EntityType<?> PIG = BuiltInRegistries.ENTITY_TYPE.register("pig", new EntityType<>());
    public static final EntityType<?> CREEPER = BuiltInRegistries.ENTITY_TYPE.register("creeper", new EntityType<>());
    public static final EntityType<?> ZOMBIE = BuiltInRegistries.ENTITY_TYPE.register("zombie", new EntityType<>());

    public static void bootstrap() {}
}
