/*
 * Declares an example configuration whose fields cover each value type registered in
 * BentoConfigMain, grouped under layout annotations. Registration records every non-final,
 * non-@Ignore field's initial value as its default. Load then reads matching keys from the JSON5
 * file, and validate puts that default back for any field whose type validator rejects it. Field
 * names serve unchanged as JSON5 keys and as the last part of each comment translation key.
 */
package dev.calbenex.bento_config;

import dev.calbenex.bento_config.annotations.Alpha;
import dev.calbenex.bento_config.annotations.BigRange;
import dev.calbenex.bento_config.annotations.Header;
import dev.calbenex.bento_config.annotations.Ignore;
import dev.calbenex.bento_config.annotations.Max;
import dev.calbenex.bento_config.annotations.Min;
import dev.calbenex.bento_config.annotations.Paragraph;
import dev.calbenex.bento_config.annotations.Percentage;
import dev.calbenex.bento_config.annotations.Range;
import dev.calbenex.bento_config.annotations.Regex;
import dev.calbenex.bento_config.annotations.Space;
import dev.calbenex.bento_util.Color;

import java.math.BigDecimal;
import java.math.BigInteger;

import net.minecraft.ChatFormatting;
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

class BentoConfigDemo extends BentoConfig<BentoConfigDemo> {
    @Ignore @Paragraph("introduction")
    int introduction;

    // Test values
    @Space @Header("numbers") @Paragraph("numbers")
    public byte _byte = Byte.MAX_VALUE;
    public short _short = Short.MAX_VALUE;
    public int _int = Integer.MAX_VALUE;
    public long _long = Long.MAX_VALUE;
    public BigInteger big_integer = new BigInteger("340282366920938463463374607431768211455"); // unsigned 128-bit max value
    public float _float = 3.141592F;
    public double _double = Math.PI;
    public BigDecimal big_decimal = new BigDecimal("3.14159265358979323846264338327950288419716939937510");

    // Range annotation
    @Header("sliders") @Paragraph("sliders")
    @Range(min = 0, max = 5) public byte byte_range = 0;
    @Range(min = -5, max = 5) public short short_range = 0;
    /**
     * The initializer is the fallback that validate restores when it rejects this field, so it
     * stays inside the annotated bounds; 150 sits on the upper limit.
     */
    @Range(min = 50, max = 150) public int int_range = 150;
    @Range(min = 0, max = 1e6) public long long_range = 0;
    @BigRange(min = "0", max = "10000000000000000000")
    public BigInteger big_integer_range = new BigInteger("0");
    @Range(min = 0, max = 5) public float float_range = 0;
    /**
     * The two bounds are written differently but equal 5,000,000 and 5,000,005, so the range spans
     * five units.
     */
    @Range(min = 5e6, max = 5_000_005) public double double_range = 5e6;
    @BigRange(min = "5000000000000000", max = "5000000000000005")
    public BigDecimal big_decimal_range = new BigDecimal("5000000000000000");
    @Percentage public float float_percentage = 0;

    // Min & Max annotation
    @Header("min_max") @Paragraph("min_max")
    @Min(0) public int int_min = 0;
    @Max(2048) public int int_max = 2048;

    // Text types
    @Header("text") @Paragraph("text")
    public String string = "Hello world!";
    @Regex("[a-z_]*") public String string_regex = "hello_world";
    public char _char = 'A'; // Any UTF-16 character
    @Regex("[a-fA-F]") public char char_regex = 'A';

    // Other types
    @Header("other_types") @Paragraph("other_types")
    public boolean _boolean = false;
    /**
     * Enum fields are looked up under Enum.class rather than their own class, so an enum like this
     * one needs no registration of its own.
     */
    public enum CuteOrCool { CUTE, COOL }
    public CuteOrCool cute_or_cool = CuteOrCool.CUTE;
    public enum DayOfTheWeek {
        MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY, SUNDAY;
    }
    public DayOfTheWeek day_of_the_week = DayOfTheWeek.MONDAY;
    public Color color = Color.ofFormatting(ChatFormatting.GREEN);
    /**
     * Color is registered with the fallback validator, so validate applies no Color-specific check
     * to this field or the one above.
     */
    @Alpha public Color color_alpha = Color.ofFormatting(ChatFormatting.RED);

    // Minecraft types
    @Header("minecraft_types") @Paragraph("minecraft_types")
    public Identifier identifier = Identifier.parse("widget/button");
    public Item item = Items.DIAMOND_SWORD;
    public Block block = Blocks.GRASS_BLOCK;
    /**
     * The field's type is the raw EntityType class, which is the key the entity parser and
     * serializer are registered under.
     */
    public EntityType<?> entity = EntityType.CREEPER;

    // Vector types
    @Header("vectors") @Paragraph("vectors")
    public Vec2 vec2f = new Vec2(0, 0);
    public Vec3i vec3i = new Vec3i(0, 0, 0);
    public Vec3 vec3d = new Vec3(0, 0, 0);
    public BlockPos block_pos = new BlockPos(0, 0, 0);
    public ChunkPos chunk_pos = new ChunkPos(0, 0);

    /**
     * Like introduction, this field is skipped by load, save and validate.
     */
    @Space @Paragraph("conclusion") @Ignore
    int conclusion;
}
