/*
 * Fills the shared parser, serializer and validator tables keyed by field class, then creates and
 * registers the demo configuration, all inside the static initializer when the class is first
 * loaded. The order matters: register records defaults and immediately calls load, which reaches
 * save or validate, and these look the tables up, so every type must be in place before CONFIG is
 * built. A type given no explicit validator gets Validators::alwaysValid, so each registered class
 * has an entry in all three maps. Configs registered with the mod-menu flag are appended to
 * modmenuQueue.
 */
package dev.calbenex.bento_config;

import de.marhali.json5.Json5Element;

import dev.calbenex.bento_config.util.Parsers;
import dev.calbenex.bento_config.util.Serializers;
import dev.calbenex.bento_config.util.Validators;
import dev.calbenex.bento_util.Color;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;

import net.fabricmc.api.ModInitializer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

import org.apache.logging.log4j.util.TriConsumer;
import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BentoConfigMain implements ModInitializer {
    /**
     * This is also the demo's modId, so its file is config/bento_config.json5 and its comment keys
     * start with config.bento_config.comment.
     */
    public static final String MOD_ID = "bento_config";

    // This logger is used to write text to the console and the log file.
    public static final Logger LOGGER = LoggerFactory.getLogger("Bento Box/Config");
    /**
     * Assigned last in the static block, after the type tables exist, so loading this class reads
     * or writes the demo config file.
     */
    public static final BentoConfigDemo CONFIG;

    // Queue
    public static final List<BentoConfig<?>> modmenuQueue = new ArrayList<>();

    static {
        // Register default parsers
        registerType(boolean.class, Parsers::forBoolean, Serializers::forBoolean);
        // Primitive and boxed classes are separate keys because Field.getType reports int.class
        // for an int field and Integer.class for an Integer field, so each form needs its own
        // entry.
        registerType(Boolean.class, Parsers::forBoolean, Serializers::forBoolean);

        // Register default numeric parsers & validators
        registerType(byte.class, Parsers::forByte, Serializers::forNumber, Validators::forByte);
        registerType(Byte.class, Parsers::forByte, Serializers::forNumber, Validators::forByte);
        registerType(short.class, Parsers::forShort, Serializers::forNumber, Validators::forShort);
        registerType(Short.class, Parsers::forShort, Serializers::forNumber, Validators::forShort);
        registerType(int.class, Parsers::forInteger, Serializers::forNumber, Validators::forInteger);
        registerType(Integer.class, Parsers::forInteger, Serializers::forNumber, Validators::forInteger);
        registerType(long.class, Parsers::forLong, Serializers::forNumber, Validators::forLong);
        registerType(Long.class, Parsers::forLong, Serializers::forNumber, Validators::forLong);
        registerType(float.class, Parsers::forFloat, Serializers::forNumber, Validators::forFloat);
        registerType(Float.class, Parsers::forFloat, Serializers::forNumber, Validators::forFloat);
        registerType(double.class, Parsers::forDouble, Serializers::forNumber, Validators::forDouble);
        registerType(Double.class, Parsers::forDouble, Serializers::forNumber, Validators::forDouble);
        // BigInteger and BigDecimal have no primitive form, so one entry each is enough; every
        // numeric type shares Serializers::forNumber.
        registerType(BigInteger.class, Parsers::forBigInteger, Serializers::forNumber, Validators::forBigInteger);
        registerType(BigDecimal.class, Parsers::forBigDecimal, Serializers::forNumber, Validators::forBigDecimal);

        // Char and string
        registerType(char.class, Parsers::forChar, Serializers::forChar, Validators::forChar);
        registerType(Character.class, Parsers::forChar, Serializers::forChar, Validators::forChar);
        registerType(String.class, Parsers::forString, Serializers::forString, Validators::forString);

        // Enum
        registerType(Enum.class, Parsers::forEnum, Serializers::forEnum);

        // Bento Util
        registerType(Color.class, Parsers::forColor, Serializers::forColor);

        // Minecraft types
        registerType(Identifier.class, Parsers::forIdentifier, Serializers::forIdentifier);
        registerType(Item.class, Parsers::forItem, Serializers::forItem);
        registerType(Block.class, Parsers::forBlock, Serializers::forBlock);
        registerType(EntityType.class, Parsers::forEntity, Serializers::forEntity);
        // Lookup uses the exact class, so a field declared as Vec3i uses the Vec3i entry, and a
        // BlockPos field uses this one.
        registerType(BlockPos.class, Parsers::forBlockPos, Serializers::forBlockPos);
        registerType(ChunkPos.class, Parsers::forChunkPos, Serializers::forChunkPos);
        registerType(Vec3.class, Parsers::forVec3d, Serializers::forVec3d);
        registerType(Vec3i.class, Parsers::forVec3i, Serializers::forVec3i);
        registerType(Vec2.class, Parsers::forVec2f, Serializers::forVec2f);

        // Example config
        CONFIG = new BentoConfigDemo().register(MOD_ID);
    }

    /**
     * Empty, because all setup runs in the static initializer when the class is first loaded.
     */
    @Override
    public void onInitialize() {

    }

    /**
     * For example, id("button") gives the identifier bento_config:button.
     */
    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }

    private static void registerType(Class<?> clazz,
                                     TriConsumer<BentoConfig<?>, Field, @NotNull Json5Element> parser,
                                     BiFunction<BentoConfig<?>, Field, @NotNull Json5Element> serializer,
                                     BiFunction<BentoConfig<?>, Field, Boolean> validator) {
        // HashMap.put replaces any earlier entry, so registering a class again overrides its
        // parser, serializer and validator together.
        Parsers.DEFAULT_PARSERS.put(clazz, parser);
        Serializers.DEFAULT_SERIALIZERS.put(clazz, serializer);
        Validators.DEFAULT_VALIDATORS.put(clazz, validator);
    }
    private static void registerType(Class<?> clazz,
                                                    TriConsumer<BentoConfig<?>, Field, @NotNull Json5Element> parser,
                                                    BiFunction<BentoConfig<?>, Field, @NotNull Json5Element> serializer) {
        // Supplies the fallback validator so that validate finds a non-null entry for these types
        // as well.
        registerType(clazz, parser, serializer, Validators::alwaysValid);
    }
}
