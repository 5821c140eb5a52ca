/*
 * Builds the GUI element that edits one config field, choosing a factory by the field's declared
 * class from a static map filled once in the static initializer. Each factory reads the field's
 * current value from the config object by reflection and uses the field's annotations to pick a
 * widget: toggle, slider, option slider, cycle button or text field. It then attaches a callback
 * that writes the widget's value back into the field and passes that value to the supplied
 * consumer. Text-field callbacks write to the field only when the text is valid, but call the
 * consumer on every edit.
 */
package dev.calbenex.bento_config.client;

import com.google.common.primitives.Doubles;
import com.google.common.primitives.Floats;
import com.google.common.primitives.Ints;
import com.google.common.primitives.Longs;

import dev.calbenex.bento_config.BentoConfig;
import dev.calbenex.bento_config.annotations.Alpha;
import dev.calbenex.bento_config.annotations.BigMax;
import dev.calbenex.bento_config.annotations.BigMin;
import dev.calbenex.bento_config.annotations.Max;
import dev.calbenex.bento_config.annotations.Min;
import dev.calbenex.bento_config.annotations.Percentage;
import dev.calbenex.bento_config.annotations.Regex;
import dev.calbenex.bento_config.util.ReflectionUtils;
import dev.calbenex.bento_gui.client.elements.BentoElement;
import dev.calbenex.bento_gui.client.elements.CycleButton;
import dev.calbenex.bento_gui.client.elements.NumberSlider;
import dev.calbenex.bento_gui.client.elements.OptionSlider;
import dev.calbenex.bento_gui.client.elements.TextField;
import dev.calbenex.bento_gui.client.elements.ToggleButton;
import dev.calbenex.bento_gui.client.util.RenderOperations;
import dev.calbenex.bento_gui.client.util.ValueFormatters;
import dev.calbenex.bento_util.Color;
import dev.calbenex.bento_util.Utils;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

import org.apache.commons.lang3.function.TriFunction;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Element factories for the default field types.
 */
@Environment(EnvType.CLIENT)
public final class Factories {
	/**
	 * Never instantiated; every member is static.
	 */
	private Factories() { }
	
	/**
	 * Default element factories, keyed by field type.
	 */
	public static final Map<Class<?>, TriFunction<BentoConfig<?>, Field, Consumer<Object>, @NotNull BentoElement>> DEFAULT_FACTORIES;
	
	static {
		// The map must exist before the puts below, because put writes straight into it. It is a
		// plain HashMap, so other code can add or replace entries after class initialization.
		DEFAULT_FACTORIES = new HashMap<>();
		
		// Primitive and wrapper classes are separate keys because Field.getType returns
		// boolean.class for a boolean field and Boolean.class for a Boolean field. Both map to the
		// same factory.
		put(boolean.class, Factories::forBoolean);
		put(Boolean.class, Factories::forBoolean);
		put(byte.class, Factories::forByte);
		put(Byte.class, Factories::forByte);
		put(short.class, Factories::forShort);
		put(Short.class, Factories::forShort);
		put(int.class, Factories::forInteger);
		put(Integer.class, Factories::forInteger);
		put(long.class, Factories::forLong);
		put(Long.class, Factories::forLong);
		put(float.class, Factories::forFloat);
		put(Float.class, Factories::forFloat);
		put(double.class, Factories::forDouble);
		put(Double.class, Factories::forDouble);
		put(BigInteger.class, Factories::forBigInteger);
		put(BigDecimal.class, Factories::forBigDecimal);
		put(char.class, Factories::forChar);
		put(Character.class, Factories::forChar);
		put(String.class, Factories::forString);
		// One key serves enum fields: forEnum reads the constants from field.getType(), not from
		// the key.
		put(Enum.class, Factories::forEnum);
		put(Color.class, Factories::forColor);
		put(Identifier.class, Factories::forIdentifier);
		put(Item.class, Factories::forItem);
		put(Block.class, Factories::forBlock);
		put(EntityType.class, Factories::forEntity);
		put(BlockPos.class, Factories::forBlockPos);
		put(ChunkPos.class, Factories::forChunkPos);
		put(Vec3.class, Factories::forVec3d);
		put(Vec3i.class, Factories::forVec3i);
		put(Vec2.class, Factories::forVec2f);
	}
	
	/**
	 * Holds numeric bounds as doubles; each factory casts them to its own type. For example, on an
	 * int field, bounds 0.5 and 10.7 become 0 and 10, because the cast truncates toward zero.
	 */
	private record Range(double min, double max) { }
	
	/**
	 * Holds bounds as strings so that BigInteger and BigDecimal can parse them at full precision.
	 * The BigInteger and BigDecimal constructors throw NumberFormatException on malformed text.
	 */
	private record BigRange(String min, String max) {}
	
	/**
	 * A Range annotation takes precedence over Min and Max. Min and Max form a range only when
	 * both are present. With only one of them the method returns null, and the caller falls back
	 * to a text field with a one-sided check.
	 */
	@Nullable private static Range tryGetRange(Field field) {
		// The annotation is named in full because the private record Range shadows the simple name
		// inside this class.
		if (field.getAnnotation(dev.calbenex.bento_config.annotations.Range.class) instanceof dev.calbenex.bento_config.annotations.Range range) {
			return new Range(range.min(), range.max());
		} else if (field.getAnnotation(Min.class) instanceof Min min && field.getAnnotation(Max.class) instanceof Max max) {
			return new Range(min.value(), max.value());
		}
		return null;
	}
	
	/**
	 * Same precedence as tryGetRange, using the string-valued big-number annotations.
	 */
	@Nullable private static BigRange tryGetBigRange(Field field) {
		// Fully qualified because the private record BigRange shadows the annotation's simple
		// name.
		if (field.getAnnotation(dev.calbenex.bento_config.annotations.BigRange.class) instanceof dev.calbenex.bento_config.annotations.BigRange range) {
			return new BigRange(range.min(), range.max());
		} else if (field.getAnnotation(BigMin.class) instanceof BigMin min && field.getAnnotation(BigMax.class) instanceof BigMax max) {
			return new BigRange(min.value(), max.value());
		}
		return null;
	}
	
	/**
	 * The press callback reads the button's value, stores it in the field, then notifies the
	 * consumer, so the field is already updated when the consumer runs.
	 */
	public static BentoElement forBoolean(final BentoConfig<?> config, final Field field, final Consumer<Object> onChange) {
		return ToggleButton.builder()
				.value((Boolean) ReflectionUtils.get(field, config))
				.onPress((self) -> {
					Boolean value = ((ToggleButton) self).getValue();
					ReflectionUtils.set(field, config, value);
					onChange.accept(value);
				})
				.valueFormatter(ValueFormatters.BOOLEAN_ENABLED_DISABLED)
				.renderOperations(
						RenderOperations.BUTTON_RENDER,
						RenderOperations.CHECKBOX_VALUE_RENDER
				)
				.build();
	}
	
	/**
	 * A field with both bounds gets a slider. Otherwise it gets a text field. On the text-field
	 * path at most one of Min and Max can be present, since both together would have produced a
	 * range.
	 */
	public static BentoElement forByte(final BentoConfig<?> config, final Field field, final Consumer<Object> onChange) {
		if (tryGetRange(field) instanceof Range range) {
			// byteValue unboxes the field's value, so a null field value throws
			// NullPointerException here.
			return NumberSlider.ofByte()
					.value(((Byte) ReflectionUtils.get(field, config)).byteValue())
					.range((byte) range.min(), (byte) range.max())
					.onChange((self) -> {
						Byte value = ((NumberSlider<Byte>) self).getValue();
						ReflectionUtils.set(field, config, value);
						onChange.accept(value);
					})
					.build();
		}
		
		var textField = TextField.ofByte()
				.text(String.valueOf(ReflectionUtils.get(field, config)))
				.onChange((self) -> {
					Byte value = ((TextField<Byte>) self).getValue();
					// An invalid entry leaves the field untouched, but the consumer still receives
					// whatever getValue returns for that text.
					if (self.isValidText()) ReflectionUtils.set(field, config, value);
					onChange.accept(value);
				});
		if (field.getAnnotation(Min.class) instanceof Min min) {
			// If the parse result is not a Byte (null, for example), the instanceof pattern fails
			// and the text is rejected. If Min is present, any Max is ignored; the both-present
			// case never reaches this point.
			textField.validationPredicate((it) -> Utils.tryParseByte(it) instanceof Byte n && n >= min.value());
		} else if (field.getAnnotation(Max.class) instanceof Max max) {
			textField.validationPredicate((it) -> Utils.tryParseByte(it) instanceof Byte n && n <= max.value());
		}
		return textField.build();
	}
	
	/**
	 * Same structure as forByte, for short fields.
	 */
	public static BentoElement forShort(final BentoConfig<?> config, final Field field, final Consumer<Object> onChange) {
		if (tryGetRange(field) instanceof Range range) {
			return NumberSlider.ofShort()
					.value(((Short) ReflectionUtils.get(field, config)).shortValue())
					.range((short) range.min(), (short) range.max())
					.onChange((self) -> {
						Short value = ((NumberSlider<Short>) self).getValue();
						ReflectionUtils.set(field, config, value);
						onChange.accept(value);
					})
					.build();
		}
		
		var textField = TextField.ofShort()
				.text(String.valueOf(ReflectionUtils.get(field, config)))
				.onChange((self) -> {
					Short value = ((TextField<Short>) self).getValue();
					if (self.isValidText()) ReflectionUtils.set(field, config, value);
					onChange.accept(value);
				});
		if (field.getAnnotation(Min.class) instanceof Min min) {
			// Text that does not parse as a Short fails the instanceof pattern and is rejected.
			textField.validationPredicate((it) -> Utils.tryParseShort(it) instanceof Short n && n >= min.value());
		} else if (field.getAnnotation(Max.class) instanceof Max max) {
			textField.validationPredicate((it) -> Utils.tryParseShort(it) instanceof Short n && n <= max.value());
		}
		return textField.build();
	}
	
	/**
	 * Same structure as forByte, for int fields.
	 */
	public static BentoElement forInteger(final BentoConfig<?> config, final Field field, final Consumer<Object> onChange) {
		if (tryGetRange(field) instanceof Range range) {
			return NumberSlider.ofInteger()
					.value(((Integer) ReflectionUtils.get(field, config)).intValue())
					.range((int) range.min(), (int) range.max())
					.onChange((self) -> {
						Integer value = ((NumberSlider<Integer>) self).getValue();
						ReflectionUtils.set(field, config, value);
						onChange.accept(value);
					})
					.build();
		}
		
		var textField = TextField.ofInteger()
				.text(String.valueOf(ReflectionUtils.get(field, config)))
				.onChange((self) -> {
					Integer value = ((TextField<Integer>) self).getValue();
					if (self.isValidText()) ReflectionUtils.set(field, config, value);
					onChange.accept(value);
				});
		if (field.getAnnotation(Min.class) instanceof Min min) {
			// Guava's Ints.tryParse returns null instead of throwing, so the pattern match turns
			// bad input into false.
			textField.validationPredicate((it) -> Ints.tryParse(it) instanceof Integer n && n >= min.value());
		} else if (field.getAnnotation(Max.class) instanceof Max max) {
			textField.validationPredicate((it) -> Ints.tryParse(it) instanceof Integer n && n <= max.value());
		}
		return textField.build();
	}
	
	/**
	 * Same structure as forByte, for long fields.
	 */
	public static BentoElement forLong(final BentoConfig<?> config, final Field field, final Consumer<Object> onChange) {
		if (tryGetRange(field) instanceof Range range) {
			return NumberSlider.ofLong()
					.value(((Long) ReflectionUtils.get(field, config)).longValue())
					.range((long) range.min(), (long) range.max())
					.onChange((self) -> {
						Long value = ((NumberSlider<Long>) self).getValue();
						ReflectionUtils.set(field, config, value);
						onChange.accept(value);
					})
					.build();
		}
		
		var textField = TextField.ofLong()
				.text(String.valueOf(ReflectionUtils.get(field, config)))
				.onChange((self) -> {
					Long value = ((TextField<Long>) self).getValue();
					if (self.isValidText()) ReflectionUtils.set(field, config, value);
					onChange.accept(value);
				});
		if (field.getAnnotation(Min.class) instanceof Min min) {
			// Longs.tryParse returns null for text that is not a valid long, including values
			// beyond the long range.
			textField.validationPredicate((it) -> Longs.tryParse(it) instanceof Long n && n >= min.value());
		} else if (field.getAnnotation(Max.class) instanceof Max max) {
			textField.validationPredicate((it) -> Longs.tryParse(it) instanceof Long n && n <= max.value());
		}
		return textField.build();
	}
	
	/**
	 * Percentage is checked first, so it overrides any Range, Min or Max on the same field.
	 */
	public static BentoElement forFloat(final BentoConfig<?> config, final Field field, final Consumer<Object> onChange) {
		if (field.getAnnotation(Percentage.class) != null) {
			return NumberSlider.ofFloat()
					.value(((Float) ReflectionUtils.get(field, config)).floatValue())
					.percent()
					.onChange((self) -> {
						Float value = ((NumberSlider<Float>) self).getValue();
						ReflectionUtils.set(field, config, value);
						onChange.accept(value);
					})
					.build();
		} else if (tryGetRange(field) instanceof Range range) {
			// A float field with range bounds gets a float slider; the double bounds are narrowed
			// to float.
			return NumberSlider.ofFloat()
					.value(((Float) ReflectionUtils.get(field, config)).floatValue())
					.range((float) range.min(), (float) range.max())
					.onChange((self) -> {
						Float value = ((NumberSlider<Float>) self).getValue();
						ReflectionUtils.set(field, config, value);
						onChange.accept(value);
					})
					.build();
		}
		
		var textField = TextField.ofFloat()
				.text(String.valueOf(ReflectionUtils.get(field, config)))
				.onChange((self) -> {
					Float value = ((TextField<Float>) self).getValue();
					if (self.isValidText()) ReflectionUtils.set(field, config, value);
					onChange.accept(value);
				});
		if (field.getAnnotation(Min.class) instanceof Min min) {
			// If parsing yields NaN, both comparisons are false, so NaN is rejected whichever
			// bound is set.
			textField.validationPredicate((it) -> Floats.tryParse(it) instanceof Float n && n >= min.value());
		} else if (field.getAnnotation(Max.class) instanceof Max max) {
			textField.validationPredicate((it) -> Floats.tryParse(it) instanceof Float n && n <= max.value());
		}
		return textField.build();
	}
	
	/**
	 * Same precedence as forFloat: Percentage, then range, then text field.
	 */
	public static BentoElement forDouble(final BentoConfig<?> config, final Field field, final Consumer<Object> onChange) {
		if (field.getAnnotation(Percentage.class) != null) {
			return NumberSlider.ofDouble()
					.value(((Double) ReflectionUtils.get(field, config)).doubleValue())
					.percent()
					.onChange((self) -> {
						Double value = ((NumberSlider<Double>) self).getValue();
						ReflectionUtils.set(field, config, value);
						onChange.accept(value);
					})
					.build();
		} else if (tryGetRange(field) instanceof Range range) {
			// The bounds are already doubles, so they are passed through without a cast.
			return NumberSlider.ofDouble()
					.value(((Double) ReflectionUtils.get(field, config)).doubleValue())
					.range(range.min(), range.max())
					.onChange((self) -> {
						Double value = ((NumberSlider<Double>) self).getValue();
						ReflectionUtils.set(field, config, value);
						onChange.accept(value);
					})
					.build();
		}
		
		var textField = TextField.ofDouble()
				.text(String.valueOf(ReflectionUtils.get(field, config)))
				.onChange((self) -> {
					Double value = ((TextField<Double>) self).getValue();
					if (self.isValidText()) ReflectionUtils.set(field, config, value);
					onChange.accept(value);
				});
		if (field.getAnnotation(Min.class) instanceof Min min) {
			// Doubles.tryParse returns null instead of throwing, which makes the instanceof
			// pattern false.
			textField.validationPredicate((it) -> Doubles.tryParse(it) instanceof Double n && n >= min.value());
		} else if (field.getAnnotation(Max.class) instanceof Max max) {
			textField.validationPredicate((it) -> Doubles.tryParse(it) instanceof Double n && n <= max.value());
		}
		return textField.build();
	}
	
	/**
	 * A BigInteger field gets a slider only when a big range exists. The ordinary Range, Min and
	 * Max annotations are not read here.
	 */
	public static BentoElement forBigInteger(final BentoConfig<?> config, final Field field, final Consumer<Object> onChange) {
		if (tryGetBigRange(field) instanceof BigRange range) {
			return NumberSlider.ofBigInteger()
					.value((BigInteger) ReflectionUtils.get(field, config))
					.range(new BigInteger(range.min()), new BigInteger(range.max()))
					.onChange((self) -> {
						BigInteger value = ((NumberSlider<BigInteger>) self).getValue();
						ReflectionUtils.set(field, config, value);
						onChange.accept(value);
					})
					.build();
		}
		
		var textField = TextField.ofBigInteger()
				.text(String.valueOf(ReflectionUtils.get(field, config)))
				.onChange((self) -> {
					BigInteger value = ((TextField<BigInteger>) self).getValue();
					if (self.isValidText()) ReflectionUtils.set(field, config, value);
					onChange.accept(value);
				});
		if (field.getAnnotation(BigMin.class) instanceof BigMin min) {
			// The BigMin string is parsed again on every validation call. compareTo returning zero
			// or more accepts values equal to the bound.
			textField.validationPredicate((it) -> Utils.tryParseBigInteger(it) instanceof BigInteger n && n.compareTo(new BigInteger(min.value())) >= 0);
		} else if (field.getAnnotation(BigMax.class) instanceof BigMax max) {
			textField.validationPredicate((it) -> Utils.tryParseBigInteger(it) instanceof BigInteger n && n.compareTo(new BigInteger(max.value())) <= 0);
		}
		return textField.build();
	}
	
	/**
	 * Combines forDouble's Percentage precedence with forBigInteger's string bounds.
	 */
	public static BentoElement forBigDecimal(final BentoConfig<?> config, final Field field, final Consumer<Object> onChange) {
		if (field.getAnnotation(Percentage.class) != null) {
			return NumberSlider.ofBigDecimal()
					.value((BigDecimal) ReflectionUtils.get(field, config))
					.percent()
					.onChange((self) -> {
						BigDecimal value = ((NumberSlider<BigDecimal>) self).getValue();
						ReflectionUtils.set(field, config, value);
						onChange.accept(value);
					})
					.build();
		} else if (tryGetBigRange(field) instanceof BigRange range) {
			return NumberSlider.ofBigDecimal()
					.value((BigDecimal) ReflectionUtils.get(field, config))
					.range(new BigDecimal(range.min()), new BigDecimal(range.max()))
					.onChange((self) -> {
						BigDecimal value = ((NumberSlider<BigDecimal>) self).getValue();
						ReflectionUtils.set(field, config, value);
						onChange.accept(value);
					})
					.build();
		}
		
		var textField = TextField.ofBigDecimal()
				.text(String.valueOf(ReflectionUtils.get(field, config)))
				.onChange((self) -> {
					BigDecimal value = ((TextField<BigDecimal>) self).getValue();
					if (self.isValidText()) ReflectionUtils.set(field, config, value);
					onChange.accept(value);
				});
		if (field.getAnnotation(BigMin.class) instanceof BigMin min) {
			// compareTo ignores scale, so with BigMin "1" the text "1.00" is accepted, since it
			// compares equal to 1.
			textField.validationPredicate((it) -> Utils.tryParseBigDecimal(it) instanceof BigDecimal n && n.compareTo(new BigDecimal(min.value())) >= 0);
		} else if (field.getAnnotation(BigMax.class) instanceof BigMax max) {
			textField.validationPredicate((it) -> Utils.tryParseBigDecimal(it) instanceof BigDecimal n && n.compareTo(new BigDecimal(max.value())) <= 0);
		}
		return textField.build();
	}
	
	/**
	 * No numeric checks apply to a char field. A Regex annotation is the only validation added
	 * here.
	 */
	public static BentoElement forChar(final BentoConfig<?> config, final Field field, final Consumer<Object> onChange) {
		var builder = TextField.ofChar()
				.text(String.valueOf(ReflectionUtils.get(field, config)))
				.onChange((self) -> {
					Character value = ((TextField<Character>) self).getValue();
					if (self.isValidText()) ReflectionUtils.set(field, config, value);
					onChange.accept(value);
				});
		if (field.getAnnotation(Regex.class) instanceof Regex regex) {
			// String.matches compiles the pattern on each call and requires the whole text to
			// match. Regex "[a-z]" accepts "q" but rejects "qq".
			builder.validationPredicate((it) -> it.matches(regex.value()));
		}
		return builder.build();
	}
	
	/**
	 * Unlike the other factories, the initial text is the field's value itself rather than
	 * String.valueOf of it, so a null field value is passed as null, not as "null".
	 */
	public static BentoElement forString(final BentoConfig<?> config, final Field field, final Consumer<Object> onChange) {
		var builder = TextField.ofString()
				.text((String) ReflectionUtils.get(field, config))
				.onChange((self) -> {
					String value = ((TextField<String>) self).getValue();
					if (self.isValidText()) ReflectionUtils.set(field, config, value);
					onChange.accept(value);
				});
		if (field.getAnnotation(Regex.class) instanceof Regex regex) {
			// Same whole-string matching as in forChar.
			builder.validationPredicate((it) -> it.matches(regex.value()));
		}
		return builder.build();
	}
	
	/**
	 * Enums with more than two constants get an option slider. Enums with one or two constants get
	 * a cycle button. getEnumConstants returns null when the field's type is not an enum, so the
	 * length check would throw NullPointerException.
	 */
	public static BentoElement forEnum(final BentoConfig<?> config, final Field field, final Consumer<Object> onChange) {
		Object[] enums = field.getType().getEnumConstants();
		if (enums.length > 2) {
			var builder = OptionSlider.builder()
					.<Object>onChange((self) -> {
						Object value = ((OptionSlider<Object>) self).getValue();
						ReflectionUtils.set(field, config, value);
						onChange.accept(value);
					});
			for (int i = 0; i < enums.length; i++) {
				Object e = enums[i];
				// The translation key is built from the mod id, the constant's class simple name
				// and its toString. For mod id "demo", enum Mode and constant FAST, the key is
				// "config.demo.enum.Mode.FAST".
				String key = "config." + config.getModId() + ".enum." + e.getClass().getSimpleName() + "." + e;
				// Constants with no translation are shown through toString, which is the constant
				// name unless the enum overrides it.
				Component text = Language.getInstance().has(key) ? Component.translatable(key) : Component.literal(e.toString());
				builder.addOption(text, e);
				// Identity comparison is enough because each enum constant is a single instance.
				// If no constant matches, for example when the field is null, index is never
				// called and the builder keeps its default.
				if (ReflectionUtils.get(field, config) == e) builder.index(i);
			}
			return builder.build();
		} else {
			// Same option labels and initial index as the slider branch, on a button.
			var builder = CycleButton.builder()
					.<Object>onPress((self) -> {
						Object value = ((CycleButton<Object>) self).getValue();
						ReflectionUtils.set(field, config, value);
						onChange.accept(value);
					});
			for (int i = 0; i < enums.length; i++) {
				Object e = enums[i];
				String key = "config." + config.getModId() + ".enum." + e.getClass().getSimpleName() + "." + e;
				Component text = Language.getInstance().has(key) ? Component.translatable(key) : Component.literal(e.toString());
				builder.addOption(text, e);
				if (ReflectionUtils.get(field, config) == e) builder.index(i);
			}
			return builder.build();
		}
	}
	
	/**
	 * One flag, the Alpha annotation, picks both the text-field kind and whether asHexCode
	 * includes the alpha channel in the initial text.
	 */
	public static BentoElement forColor(final BentoConfig<?> config, final Field field, final Consumer<Object> onChange) {
		TextField.Builder<?, Color> builder;
		// isAnnotationPresent is used here where the other factories use a getAnnotation pattern;
		// only presence matters.
		if (field.isAnnotationPresent(Alpha.class)) {
			builder = TextField.ofAlphaColor().text(((Color) ReflectionUtils.get(field, config)).asHexCode(true));
		} else {
			builder = TextField.ofColor().text(((Color) ReflectionUtils.get(field, config)).asHexCode(false));
		}
		// The callback is attached after the branch, so both color variants share it.
		return builder.onChange((self) -> {
				Color value = ((TextField<Color>) self).getValue();
				if (self.isValidText()) ReflectionUtils.set(field, config, value);
				onChange.accept(value);
			}).build();
	}
	
	/**
	 * toString is called directly on the field value, so a null Identifier throws
	 * NullPointerException here instead of showing "null".
	 */
	public static BentoElement forIdentifier(final BentoConfig<?> config, final Field field, final Consumer<Object> onChange) {
		return TextField.ofIdentifier()
				.text(ReflectionUtils.get(field, config).toString())
				.onChange((self) -> {
					Identifier value = ((TextField<Identifier>) self).getValue();
					if (self.isValidText()) ReflectionUtils.set(field, config, value);
					onChange.accept(value);
				}).build();
	}
	
	/**
	 * Utils.stringify supplies the initial text for registry objects and positions. Validity of
	 * later edits is decided inside the text field.
	 */
	public static BentoElement forItem(final BentoConfig<?> config, final Field field, final Consumer<Object> onChange) {
		return TextField.ofItem()
				.text(Utils.stringify((Item) ReflectionUtils.get(field, config)))
				.onChange((self) -> {
					Item value = ((TextField<Item>) self).getValue();
					if (self.isValidText()) ReflectionUtils.set(field, config, value);
					onChange.accept(value);
				}).build();
	}
	
	/**
	 * Same shape as forItem, for Block fields.
	 */
	public static BentoElement forBlock(final BentoConfig<?> config, final Field field, final Consumer<Object> onChange) {
		return TextField.ofBlock()
				.text(Utils.stringify((Block) ReflectionUtils.get(field, config)))
				.onChange((self) -> {
					Block value = ((TextField<Block>) self).getValue();
					if (self.isValidText()) ReflectionUtils.set(field, config, value);
					onChange.accept(value);
				}).build();
	}
	
	/**
	 * The wildcard EntityType accepts an entity type of any class.
	 */
	public static BentoElement forEntity(final BentoConfig<?> config, final Field field, final Consumer<Object> onChange) {
		return TextField.ofEntity()
				.text(Utils.stringify((EntityType<?>) ReflectionUtils.get(field, config)))
				.onChange((self) -> {
					EntityType<?> value = ((TextField<EntityType<?>>) self).getValue();
					if (self.isValidText()) ReflectionUtils.set(field, config, value);
					onChange.accept(value);
				}).build();
	}
	
	/**
	 * Same shape as forItem, for BlockPos fields.
	 */
	public static BentoElement forBlockPos(final BentoConfig<?> config, final Field field, final Consumer<Object> onChange) {
		return TextField.ofBlockPos()
				.text(Utils.stringify((BlockPos) ReflectionUtils.get(field, config)))
				.onChange((self) -> {
					BlockPos value = ((TextField<BlockPos>) self).getValue();
					if (self.isValidText()) ReflectionUtils.set(field, config, value);
					onChange.accept(value);
				}).build();
	}
	
	/**
	 * Same shape as forItem, for ChunkPos fields.
	 */
	public static BentoElement forChunkPos(final BentoConfig<?> config, final Field field, final Consumer<Object> onChange) {
		return TextField.ofChunkPos()
				.text(Utils.stringify((ChunkPos) ReflectionUtils.get(field, config)))
				.onChange((self) -> {
					ChunkPos value = ((TextField<ChunkPos>) self).getValue();
					if (self.isValidText()) ReflectionUtils.set(field, config, value);
					onChange.accept(value);
				}).build();
	}
	
	/**
	 * Registered under Vec3.class; a field declared as a subclass would not match that key
	 * exactly.
	 */
	public static BentoElement forVec3d(final BentoConfig<?> config, final Field field, final Consumer<Object> onChange) {
		return TextField.ofVec3d()
				.text(Utils.stringify((Vec3) ReflectionUtils.get(field, config)))
				.onChange((self) -> {
					Vec3 value = ((TextField<Vec3>) self).getValue();
					if (self.isValidText()) ReflectionUtils.set(field, config, value);
					onChange.accept(value);
				}).build();
	}
	
	/**
	 * Registered under Vec3i.class; the BlockPos key has its own factory.
	 */
	public static BentoElement forVec3i(final BentoConfig<?> config, final Field field, final Consumer<Object> onChange) {
		return TextField.ofVec3i()
				.text(Utils.stringify((Vec3i) ReflectionUtils.get(field, config)))
				.onChange((self) -> {
					Vec3i value = ((TextField<Vec3i>) self).getValue();
					if (self.isValidText()) ReflectionUtils.set(field, config, value);
					onChange.accept(value);
				}).build();
	}
	
	/**
	 * Registered under Vec2.class; the value is written back only when the text is valid.
	 */
	public static BentoElement forVec2f(final BentoConfig<?> config, final Field field, final Consumer<Object> onChange) {
		return TextField.ofVec2f()
				.text(Utils.stringify((Vec2) ReflectionUtils.get(field, config)))
				.onChange((self) -> {
					Vec2 value = ((TextField<Vec2>) self).getValue();
					if (self.isValidText()) ReflectionUtils.set(field, config, value);
					onChange.accept(value);
				}).build();
	}
	
	/**
	 * Writes through to the shared map. A second put for the same class replaces the earlier
	 * factory.
	 */
	private static void put(final Class<?> clazz, final TriFunction<BentoConfig<?>, Field, Consumer<Object>, @NotNull BentoElement> factory) {
		DEFAULT_FACTORIES.put(clazz, factory);
	}
}
