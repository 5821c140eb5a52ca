// Stand-in for the util library that this code imports as dev.calbenex.bento_util, which no
// registry here serves: a small replacement written from how this code calls it.
package dev.calbenex.bento_util;

import java.math.BigDecimal;
import java.math.BigInteger;

import net.minecraft.core.Vec3i;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

/**
 * Registry entries are written as their id, vectors as their components joined by ", ".
 */
public final class Utils {
    private Utils() {}

    public static String stringify(Item item) {
        return BuiltInRegistries.ITEM.getKey(item).toString();
    }

    public static String stringify(Block block) {
        return BuiltInRegistries.BLOCK.getKey(block).toString();
    }

    public static String stringify(EntityType<?> entity) {
        return BuiltInRegistries.ENTITY_TYPE.getKey(entity).toString();
    }

    /**
     * Also serves BlockPos.
     */
    public static String stringify(Vec3i vec) {
        return vec.getX() + ", " + vec.getY() + ", " + vec.getZ();
    }

    public static String stringify(ChunkPos pos) {
        return pos.x() + ", " + pos.z();
    }

    public static String stringify(Vec3 vec) {
        return vec.x() + ", " + vec.y() + ", " + vec.z();
    }

    public static String stringify(Vec2 vec) {
        return vec.x + ", " + vec.y;
    }

    // Each gives null where the text is not a number of its type.

    public static Byte tryParseByte(String text) {
        try {
            return Byte.parseByte(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static Short tryParseShort(String text) {
        try {
            return Short.parseShort(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static BigInteger tryParseBigInteger(String text) {
        try {
            return new BigInteger(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static BigDecimal tryParseBigDecimal(String text) {
        try {
            return new BigDecimal(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
