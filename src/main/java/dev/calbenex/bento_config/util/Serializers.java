/*
 * Encodes config fields to JSON5: each method reads a field's current value through
 * ReflectionUtils.get, casts it to the expected type and wraps it in a Json5Primitive or
 * Json5Array. Every method fits the BiFunction shape held by DEFAULT_SERIALIZERS, keyed by field
 * class, and its output is the form the matching method in Parsers reads back, so a change to one
 * side needs the same change on the other.
 */
package dev.calbenex.bento_config.util;

import de.marhali.json5.Json5Array;
import de.marhali.json5.Json5Element;
import de.marhali.json5.Json5Primitive;

import dev.calbenex.bento_config.BentoConfig;
import dev.calbenex.bento_config.annotations.Alpha;
import dev.calbenex.bento_util.Color;
import dev.calbenex.bento_util.Utils;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

public final class Serializers {

    private Serializers() {} // private constructor

    /**
     * Keyed by the field's declared class; a lookup must use the exact class, since a HashMap does
     * not treat subclasses, or primitive and boxed forms, as the same key.
     */
    public static final Map<Class<?>, BiFunction<BentoConfig<?>, Field, @NotNull Json5Element>> DEFAULT_SERIALIZERS = new HashMap<>();

    // numbers and booleans

    public static Json5Element forBoolean(BentoConfig<?> config, Field field) {
        // The cast unboxes the reflected value, so it serves both boolean and Boolean fields that
        // hold a value.
        return Json5Primitive.fromBoolean((boolean) ReflectionUtils.get(field, config));
    }

    public static Json5Element forNumber(BentoConfig<?> config, Field field) {
        // Any Number subclass goes through here, including BigInteger and BigDecimal, since the
        // cast only needs the Number supertype.
        return Json5Primitive.fromNumber((Number) ReflectionUtils.get(field, config));
    }

    // characters and strings

    public static Json5Element forChar(BentoConfig<?> config, Field field) {
        return Json5Primitive.fromCharacter((char) ReflectionUtils.get(field, config));
    }

    public static Json5Element forEnum(BentoConfig<?> config, Field field) {
        // String.valueOf calls toString, the same text Parsers.forEnum compares against when
        // loading.
        return Json5Primitive.fromString(String.valueOf(ReflectionUtils.get(field, config)));
    }

    public static Json5Element forString(BentoConfig<?> config, Field field) {
        return Json5Primitive.fromString((String) ReflectionUtils.get(field, config));
    }

    // misc types

    public static Json5Element forColor(BentoConfig<?> config, Field field) {
        // Stored as a hex string that Color.parseHexCode reads on load, with the alpha for an
        // Alpha field.
        return Json5Primitive.fromString(((Color) ReflectionUtils.get(field, config)).asHexCode(field.isAnnotationPresent(Alpha.class)));
    }

    // minecraft registry types

    public static Json5Element forIdentifier(BentoConfig<?> config, Field field) {
        // Written as namespace:path text, which Identifier.parse in Parsers.forIdentifier turns
        // back into the same identifier.
        return Json5Primitive.fromString(((Identifier) ReflectionUtils.get(field, config)).toString());
    }

    public static Json5Element forItem(BentoConfig<?> config, Field field) {
        // The string Utils.stringify gives is what Parsers.forItem hands to Identifier.parse, so
        // it has to be identifier text for the value to load back.
        return Json5Primitive.fromString(Utils.stringify((Item) ReflectionUtils.get(field, config)));
    }

    public static Json5Element forBlock(BentoConfig<?> config, Field field) {
        return Json5Primitive.fromString(Utils.stringify((Block) ReflectionUtils.get(field, config)));
    }

    public static Json5Element forEntity(BentoConfig<?> config, Field field) {
        return Json5Primitive.fromString(Utils.stringify((EntityType<?>) ReflectionUtils.get(field, config)));
    }

    // minecraft vector types

    public static Json5Element forBlockPos(BentoConfig<?> config, Field field) {
        BlockPos pos = (BlockPos) ReflectionUtils.get(field, config);
        Json5Array json = new Json5Array();
        // Written as [x, y, z], the order Parsers.forBlockPos reads.
        json.add(pos.getX()); json.add(pos.getY()); json.add(pos.getZ());
        return json;
    }

    public static Json5Element forChunkPos(BentoConfig<?> config, Field field) {
        ChunkPos pos = (ChunkPos) ReflectionUtils.get(field, config);
        Json5Array json = new Json5Array();
        // Only x and z are stored; Parsers.forChunkPos rebuilds the position from these two.
        json.add(pos.x()); json.add(pos.z());
        return json;
    }

    public static Json5Element forVec3d(BentoConfig<?> config, Field field) {
        Vec3 vec = (Vec3) ReflectionUtils.get(field, config);
        Json5Array json = new Json5Array();
        json.add(vec.x()); json.add(vec.y()); json.add(vec.z());
        return json;
    }

    public static Json5Element forVec3i(BentoConfig<?> config, Field field) {
        Vec3i vec = (Vec3i) ReflectionUtils.get(field, config);
        Json5Array json = new Json5Array();
        json.add(vec.getX()); json.add(vec.getY()); json.add(vec.getZ());
        return json;
    }

    public static Json5Element forVec2f(BentoConfig<?> config, Field field) {
        Vec2 vec = (Vec2) ReflectionUtils.get(field, config);
        Json5Array json = new Json5Array();
        // Vec2 exposes x and y as fields, so they are read directly rather than through getters.
        json.add(vec.x); json.add(vec.y);
        return json;
    }
}
