/*
 * Decodes JSON5 values into config fields: each method reads one Json5Element, converts it to the
 * field's type and writes it into the given config through ReflectionUtils.set. Every method has
 * the TriConsumer shape stored in DEFAULT_PARSERS, a map keyed by field class, so a caller can
 * look up the parser for a field's type and apply it. The expected shapes mirror what Serializers
 * writes, such as hex strings for colors, identifier strings for registry entries and fixed-length
 * arrays for positions and vectors.
 */
package dev.calbenex.bento_config.util;

import de.marhali.json5.Json5Array;
import de.marhali.json5.Json5Element;

import dev.calbenex.bento_config.BentoConfig;
import dev.calbenex.bento_util.Color;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

import org.apache.logging.log4j.util.TriConsumer;
import org.jetbrains.annotations.NotNull;

public final class Parsers {

    private Parsers() {} // private constructor

    /**
     * Keyed by the field's declared class; the map starts empty here, and the methods below fit
     * its value type by method reference.
     */
    public static final Map<Class<?>, TriConsumer<BentoConfig<?>, Field, @NotNull Json5Element>> DEFAULT_PARSERS = new HashMap<>();

    // numbers and booleans

    public static void forBoolean(BentoConfig<?> config, Field field, @NotNull Json5Element json) {
        ReflectionUtils.set(field, config, json.getAsBoolean());
    }

    public static void forByte(BentoConfig<?> config, Field field, @NotNull Json5Element json) {
        ReflectionUtils.set(field, config, json.getAsByte());
    }

    public static void forShort(BentoConfig<?> config, Field field, @NotNull Json5Element json) {
        ReflectionUtils.set(field, config, json.getAsShort());
    }

    public static void forInteger(BentoConfig<?> config, Field field, @NotNull Json5Element json) {
        ReflectionUtils.set(field, config, json.getAsInt());
    }

    public static void forLong(BentoConfig<?> config, Field field, @NotNull Json5Element json) {
        ReflectionUtils.set(field, config, json.getAsLong());
    }

    public static void forFloat(BentoConfig<?> config, Field field, @NotNull Json5Element json) {
        ReflectionUtils.set(field, config, json.getAsFloat());
    }

    public static void forDouble(BentoConfig<?> config, Field field, @NotNull Json5Element json) {
        ReflectionUtils.set(field, config, json.getAsDouble());
    }

    public static void forBigInteger(BentoConfig<?> config, Field field, @NotNull Json5Element json) {
        // Built from the element's text rather than a double, so digits beyond double precision
        // survive; text that is not an integer makes the constructor throw NumberFormatException.
        ReflectionUtils.set(field, config, new BigInteger(json.getAsString()));
    }

    public static void forBigDecimal(BentoConfig<?> config, Field field, @NotNull Json5Element json) {
        // Same text route as forBigInteger, which keeps the exact scale, so "1.50" stays 1.50
        // rather than becoming 1.5.
        ReflectionUtils.set(field, config, new BigDecimal(json.getAsString()));
    }

    // characters and strings

    public static void forChar(BentoConfig<?> config, Field field, @NotNull Json5Element json) {
        // Only the first character is kept, so "yes" stores 'y'; an empty string makes charAt
        // throw StringIndexOutOfBoundsException.
        ReflectionUtils.set(field, config, json.getAsString().charAt(0));
    }

    public static void forString(BentoConfig<?> config, Field field, @NotNull Json5Element json) {
        ReflectionUtils.set(field, config, json.getAsString());
    }

    // enums

    public static void forEnum(BentoConfig<?> config, Field field, @NotNull Json5Element json) {
        String str = json.getAsString();
        // Matches on toString() rather than name(), the same text Serializers.forEnum writes; if
        // no constant matches, the loop ends without a write and the field keeps its current
        // value.
        Object[] enumValues = field.getType().getEnumConstants();
        for (Object value : enumValues) {
            if (value.toString().equals(str)) {
                ReflectionUtils.set(field, config, value);
                break;
            }
        }
    }

    // misc types

    public static void forColor(BentoConfig<?> config, Field field, @NotNull Json5Element json) {
        ReflectionUtils.set(field, config, Color.parseHexCode(json.getAsString()));
    }

    // minecraft registry types

    public static void forIdentifier(BentoConfig<?> config, Field field, @NotNull Json5Element json) {
        // A string without a namespace, such as "stone", parses as minecraft:stone.
        ReflectionUtils.set(field, config, Identifier.parse(json.getAsString()));
    }

    public static void forItem(BentoConfig<?> config, Field field, @NotNull Json5Element json) {
        // Parses the string as an identifier and stores whatever the item registry returns for it;
        // forBlock and forEntity do the same with their own registries.
        ReflectionUtils.set(field, config, BuiltInRegistries.ITEM.getValue(Identifier.parse(json.getAsString())));
    }

    public static void forBlock(BentoConfig<?> config, Field field, @NotNull Json5Element json) {
        ReflectionUtils.set(field, config, BuiltInRegistries.BLOCK.getValue(Identifier.parse(json.getAsString())));
    }

    public static void forEntity(BentoConfig<?> config, Field field, @NotNull Json5Element json) {
        ReflectionUtils.set(field, config, BuiltInRegistries.ENTITY_TYPE.getValue(Identifier.parse(json.getAsString())));
    }

    // minecraft vector types

    public static void forBlockPos(BentoConfig<?> config, Field field, @NotNull Json5Element json) {
        Json5Array array = json.getAsJson5Array();
        // Reads elements 0, 1 and 2 as x, y and z; elements past the third are ignored.
        ReflectionUtils.set(field, config, new BlockPos(array.get(0).getAsInt(), array.get(1).getAsInt(), array.get(2).getAsInt()));
    }

    public static void forChunkPos(BentoConfig<?> config, Field field, @NotNull Json5Element json) {
        Json5Array array = json.getAsJson5Array();
        // The two elements are x then z, the order Serializers.forChunkPos writes.
        ReflectionUtils.set(field, config, new ChunkPos(array.get(0).getAsInt(), array.get(1).getAsInt()));
    }

    public static void forVec3d(BentoConfig<?> config, Field field, @NotNull Json5Element json) {
        Json5Array array = json.getAsJson5Array();
        // Same x, y, z layout as forBlockPos, but each element is read as a double.
        ReflectionUtils.set(field, config, new Vec3(array.get(0).getAsDouble(), array.get(1).getAsDouble(), array.get(2).getAsDouble()));
    }

    public static void forVec3i(BentoConfig<?> config, Field field, @NotNull Json5Element json) {
        Json5Array array = json.getAsJson5Array();
        ReflectionUtils.set(field, config, new Vec3i(array.get(0).getAsInt(), array.get(1).getAsInt(), array.get(2).getAsInt()));
    }

    public static void forVec2f(BentoConfig<?> config, Field field, @NotNull Json5Element json) {
        Json5Array array = json.getAsJson5Array();
        // Element 0 becomes the Vec2 x and element 1 its y, matching forVec2f in Serializers.
        ReflectionUtils.set(field, config, new Vec2(array.get(0).getAsFloat(), array.get(1).getAsFloat()));
    }
}
