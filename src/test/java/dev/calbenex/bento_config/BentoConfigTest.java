/*
 * Registers a config class with one field for each supported type and bound annotation, reading
 * and writing config/<modId>.json5. The tests cover loading every type, a partly failing file, an
 * empty or unreadable file, validation on load, and a save read back by a fresh instance. The
 * helper writes the file before register(modId) reads it into the new instance. Each test uses its
 * own mod id, so neither files nor registrations mix.
 */
package dev.calbenex.bento_config;

import dev.calbenex.bento_config.annotations.Alpha;
import dev.calbenex.bento_config.annotations.BigMax;
import dev.calbenex.bento_config.annotations.BigMin;
import dev.calbenex.bento_config.annotations.BigRange;
import dev.calbenex.bento_config.annotations.Ignore;
import dev.calbenex.bento_config.annotations.Max;
import dev.calbenex.bento_config.annotations.Min;
import dev.calbenex.bento_config.annotations.Range;
import dev.calbenex.bento_config.annotations.Regex;
import dev.calbenex.bento_util.Color;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * A mod's own config, registered with register(modId), read from and written to its file.
 */
class BentoConfigTest {
    /**
     * Every field starts from a known default, so a test can tell a loaded value from a kept one.
     */
    static class TestConfig extends BentoConfig<TestConfig> {
        enum Two { CUTE, COOL }
        enum Three { ONE, TWO, THREE }

        boolean flag;
        byte b = 1;
        short s = 2;
        int i = 3;
        long l = 4;
        float f = 5.5f;
        double d = 6.5;
        BigInteger bigInteger = BigInteger.ONE;
        BigDecimal bigDecimal = BigDecimal.ONE;
        char c = 'c';
        String string = "text";
        Two two = Two.CUTE;
        Three three = Three.ONE;
        Color color = Color.parseHexCode("#112233");
        @Alpha Color alpha = Color.parseHexCode("#44556677");
        Identifier identifier = Identifier.parse("a:b");
        Item item = Items.AIR;
        Block block = Blocks.AIR;
        EntityType<?> entity = EntityType.PIG;
        BlockPos blockPos = new BlockPos(0, 0, 0);
        ChunkPos chunkPos = new ChunkPos(0, 0);
        Vec3 vec3 = new Vec3(0, 0, 0);
        Vec3i vec3i = new Vec3i(0, 0, 0);
        Vec2 vec2 = new Vec2(0, 0);

        /**
         * Loaded values outside the bounds are clamped: byteRange 50 becomes 10 and doubleRange
         * 1.5 becomes 1.0.
         */
        @Range(min = 0, max = 10) byte byteRange = 5;
        @Range(min = 0, max = 1) double doubleRange;
        /**
         * A single bound clamps one side only: min -7 becomes 0 and max 99 becomes 10.
         */
        @Min(0) long min;
        @Max(10) float max;
        /**
         * The BigInteger and BigDecimal bounds are given as strings: bigRange 100 becomes 10,
         * bigMin -1 becomes 0 and bigMax 11 becomes 10.
         */
        @BigRange(min = "0", max = "10") BigInteger bigRange = BigInteger.ONE;
        @BigMin("0") BigDecimal bigMin = BigDecimal.ONE;
        @BigMax("10") BigInteger bigMax = BigInteger.ONE;
        /**
         * Text that fails its pattern goes back to the default: "ABC" fails [a-z]* and becomes
         * "abc".
         */
        @Regex("[a-z]*") String regex = "abc";
        /**
         * The char pattern allows one letter from a to f, so "z" goes back to 'a'.
         */
        @Regex("[a-f]") char charRegex = 'a';

        /**
         * This field and the final one below are not options, so the round trip test skips both.
         */
        @Ignore int ignored = 1;
        final int constant = 1;
    }

    @BeforeAll
    static void gameFolder() throws IOException {
        Files.createDirectories(Path.of("config"));
    }

    /**
     * The file is written before register reads it, so the instance starts with exactly this text.
     */
    private static TestConfig register(String modId, String file) throws IOException {
        Files.writeString(Path.of("config/" + modId + ".json5"), file);
        return new TestConfig().register(modId);
    }

    @Test
    void loadsEveryTypeFromTheFile() throws IOException {
        // Values go beyond narrower types: 70000 does not fit a short, 5000000000 does not fit an
        // int, the BigInteger does not fit a long, and the BigDecimal has more digits than a
        // double holds.
        TestConfig config = register("every_type", """
                { flag: true, b: -8, s: -300, i: 70000, l: 5000000000, f: 1.25, d: 2.5,
                  bigInteger: 123456789012345678901234567890,
                  bigDecimal: 3.14159265358979323846264338327950288419716939937510,
                  c: "z", string: "loaded", two: "COOL", three: "THREE",
                  color: "#ABCDEF", alpha: "#80ABCDEF", identifier: "mod:path/x",
                  item: "minecraft:stick", block: "minecraft:stone", entity: "minecraft:zombie",
                  blockPos: [1, 2, 3], chunkPos: [4, 5], vec3: [1.5, 2.5, 3.5], vec3i: [6, 7, 8], vec2: [0.5, 1.5] }
                """);

        assertEquals(true, config.flag);
        assertEquals(-8, config.b);
        assertEquals(-300, config.s);
        assertEquals(70000, config.i);
        assertEquals(5000000000L, config.l);
        assertEquals(1.25f, config.f);
        assertEquals(2.5, config.d);
        assertEquals(new BigInteger("123456789012345678901234567890"), config.bigInteger);
        assertEquals(new BigDecimal("3.14159265358979323846264338327950288419716939937510"), config.bigDecimal);
        assertEquals('z', config.c);
        assertEquals("loaded", config.string);
        assertEquals(TestConfig.Two.COOL, config.two);
        assertEquals(TestConfig.Three.THREE, config.three);
        // A six-digit code gets full alpha: #ABCDEF becomes 0xFFABCDEF.
        assertEquals(new Color(0xFFABCDEF), config.color);
        assertEquals(new Color(0x80ABCDEF), config.alpha);
        assertEquals(Identifier.fromNamespaceAndPath("mod", "path/x"), config.identifier);
        assertEquals(Items.STICK, config.item);
        assertEquals(Blocks.STONE, config.block);
        assertEquals(EntityType.ZOMBIE, config.entity);
        // Positions and vectors are read from JSON arrays of their components, in order.
        assertEquals(new BlockPos(1, 2, 3), config.blockPos);
        assertEquals(new ChunkPos(4, 5), config.chunkPos);
        assertEquals(new Vec3(1.5, 2.5, 3.5), config.vec3);
        assertEquals(new Vec3i(6, 7, 8), config.vec3i);
        assertEquals(new Vec2(0.5f, 1.5f), config.vec2);
    }

    @Test
    void aMissingOrFailingOptionKeepsItsValueAndTheOthersStillLoad() throws IOException {
        // An empty char, an unknown enum constant and an unknown item each fail on their own; i
        // still loads, and string, being absent, keeps its default.
        TestConfig config = register("failing", "{ c: \"\", three: \"FOUR\", item: \"minecraft:nothing\", i: 9 }");

        assertEquals('c', config.c);
        assertEquals(TestConfig.Three.ONE, config.three);
        assertEquals(9, config.i);
        assertEquals("text", config.string);
        // The registry's default entry, as the registry gives for an unknown id
        assertEquals(Items.AIR, config.item);
    }

    @Test
    void anEmptyOrUnreadableFileChangesNothing() throws IOException {
        // An empty file keeps every default and is left empty rather than filled in.
        TestConfig config = register("empty", "");

        assertEquals(3, config.i);
        assertEquals("", Files.readString(Path.of("config/empty.json5")));

        // A syntax error from editing by hand, and a top level that is not an object
        for (String file : new String[] { "{ i: 9, ", "[9]" }) {
            // Each unreadable file keeps the defaults and stays byte for byte as written.
            assertEquals(3, register("unreadable", file).i);
            assertEquals(file, Files.readString(Path.of("config/unreadable.json5")));
        }
    }

    @Test
    void validationClampsNumbersAndResetsTextThatFailsItsPattern() throws IOException {
        TestConfig config = register("invalid", """
                { byteRange: 50, doubleRange: 1.5, min: -7, max: 99, bigRange: 100, bigMin: -1, bigMax: 11,
                  regex: "ABC", charRegex: "z" }
                """);

        assertEquals(10, config.byteRange);
        assertEquals(1.0, config.doubleRange);
        assertEquals(0, config.min);
        assertEquals(10f, config.max);
        assertEquals(BigInteger.TEN, config.bigRange);
        assertEquals(BigDecimal.ZERO, config.bigMin);
        assertEquals(BigInteger.TEN, config.bigMax);
        assertEquals("abc", config.regex);
        assertEquals('a', config.charRegex);
    }

    /**
     * Saves changed values, then registers a second instance under the same id and compares every
     * option field.
     */
    @Test
    void saveWritesWhatLoadingReadsBack() throws IOException, IllegalAccessException {
        // With no file, the first register starts from the defaults.
        Files.deleteIfExists(Path.of("config/saved.json5"));
        TestConfig config = new TestConfig().register("saved");
        config.flag = true;
        config.bigInteger = new BigInteger("-98765432109876543210987654321");
        config.bigDecimal = new BigDecimal("-12345678901234567890.000000000000000000001");
        // Values that need escaping in the file: a lone quote char, and a string with quotes and
        // "//", which must not be read back as a comment.
        config.c = '"';
        config.string = "with \"quotes\" and // slashes";
        config.three = TestConfig.Three.TWO;
        config.color = Color.parseHexCode("#010203");
        config.alpha = Color.parseHexCode("#80FF0000");
        config.identifier = Identifier.parse("ns:a/b");
        config.item = Items.DIAMOND_SWORD;
        config.block = Blocks.GRASS_BLOCK;
        config.entity = EntityType.CREEPER;
        config.blockPos = new BlockPos(-1, 64, 1);
        config.chunkPos = new ChunkPos(-2, 2);
        // Fractions that binary floating point cannot store exactly must still come back equal.
        config.vec3 = new Vec3(0.1, -0.2, 12345.678);
        config.vec3i = new Vec3i(1, -1, 0);
        config.vec2 = new Vec2(0.3f, -0.7f);
        config.save();

        // The second instance reads only what save wrote.
        TestConfig loaded = new TestConfig().register("saved");
        for (Field field : TestConfig.class.getDeclaredFields()) {
            // Final and @Ignore fields are skipped, as they are neither saved nor loaded.
            if (Modifier.isFinal(field.getModifiers()) || field.isAnnotationPresent(Ignore.class)) continue;
            assertEquals(field.get(config), field.get(loaded), field.getName());
        }
    }
}
