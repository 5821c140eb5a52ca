package dev.calbenex.bento_config;

import de.marhali.json5.Json5;
import de.marhali.json5.Json5Element;
import de.marhali.json5.Json5Object;
import de.marhali.json5.exception.Json5Exception;

import dev.calbenex.bento_config.annotations.Ignore;
import dev.calbenex.bento_config.util.Parsers;
import dev.calbenex.bento_config.util.ReflectionUtils;
import dev.calbenex.bento_config.util.Serializers;
import dev.calbenex.bento_config.util.Validators;

import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;

import net.minecraft.locale.Language;

import org.apache.logging.log4j.util.TriConsumer;

public abstract class BentoConfig<T extends BentoConfig<T>> {
	private String modId;

	private final Map<String, Object> defaultValues = new HashMap<>();

	public final String getModId() {
		return modId;
	}

	public final Object getDefaultValue(String optionName) {
		return defaultValues.get(optionName);
	}

	private static final Json5 JSON5 = Json5.builder(b -> b
		.quoteless()
		.parseComments()
		.writeComments()
		.prettyPrinting()
		.build()
	);

	/**
	 * Register this configuration instance.
	 * This instance must not be final.
	 *
	 * @param modId
	 * @return this
	 */
    public final T register(String modId) {
		return register(modId, true);
	}

	/**
	 * Register this configuration instance.
	 * This instance must not be final.
	 *
	 * @param modId
	 * @param addToModMenu
	 * @return this
	 */
	public final T register(String modId, boolean addToModMenu) {
		this.modId = modId;

		// Fill in default values
		for (Field field : getClass().getDeclaredFields()) {
            field.setAccessible(true);

            boolean nonFinal = !Modifier.isFinal(field.getModifiers());
            boolean ignored = field.isAnnotationPresent(Ignore.class);
            if (nonFinal && !ignored) {
                Object value = ReflectionUtils.get(field, self());
                defaultValues.put(field.getName(), value);
            }
		}

		// Loading happens before the instance is queued, so a queued config already holds the
		// file's values.
		load();

		if (addToModMenu) BentoConfigMain.modmenuQueue.add(self());
		return self();
	}

	/**
	 * Load the config values, overriding what's in the current instance.
	 */
	public final void load() {
        Json5Object json5;

        // Load from file
		try {
			// The path is relative to the working directory, e.g. mod id "bento_config" reads
			// config/bento_config.json5.
			String raw = Files.readString(Paths.get("config/" + modId + ".json5"));
			// A top level that is not an object counts as an unreadable file, as a syntax error does.
			json5 = JSON5.parse(raw) instanceof Json5Object object ? object : null;
            BentoConfigMain.LOGGER.info("Loading config: {}.json5", modId);
		} catch (IOException e) {
            BentoConfigMain.LOGGER.info("Generating config file: {}.json5", modId);
			save();
			return;
		} catch (Json5Exception e) {
			json5 = null;
		}

		if (json5 == null) {
			BentoConfigMain.LOGGER.warn("Error loading config: {}.json5", modId);
			return;
		}

		// Deserialize & set values
		for (Field field : getClass().getDeclaredFields()) {
            field.setAccessible(true);

            boolean nonFinal = !Modifier.isFinal(field.getModifiers());
            boolean ignored = field.isAnnotationPresent(Ignore.class);
            if (nonFinal && !ignored) {
                Class<?> type = getType(field);

                // Get the parsing function (and apply it)
                TriConsumer<BentoConfig<?>, Field, Json5Element> parser = Parsers.DEFAULT_PARSERS.get(type);
                if (parser == null) {
                    BentoConfigMain.LOGGER.warn("Missing parser: {}", type);
                } else {
                    Object value = json5.get(field.getName());
                    // An option missing from the file yields no element, so the field keeps its
                    // current value.
                    if (value instanceof Json5Element json5Element) {
                        try {
                            parser.accept(this, field, json5Element);
                        } catch (RuntimeException e) {
                            // A failing option is logged and skipped, so one bad entry does not
                            // stop the remaining fields from loading.
                            BentoConfigMain.LOGGER.error("Failed to parse option from {}.json5: {}\n{}", modId, field.getName(), e);
                        }
                    }
                }
            }
		}

		// Runs after parsing so that out-of-range values from the file are reset to their
		// defaults.
		validate();
	}

	/**
	 * Save the current config values to a file.
	 */
	public final void save() {
		validate(); // Validate the config before serializing

        Json5Object json5 = new Json5Object();

        var language = Language.getInstance();
        for (Field field : getClass().getDeclaredFields()) {
            field.setAccessible(true);

            boolean nonFinal = !Modifier.isFinal(field.getModifiers());
            boolean ignored = field.isAnnotationPresent(Ignore.class);
            if (nonFinal && !ignored) {
                var type = getType(field);

                // Serialize and add to the JSON5 object
                var function = Serializers.DEFAULT_SERIALIZERS.get(type);
                if (function == null) {
                    BentoConfigMain.LOGGER.warn("Missing serializer: {}", type);
                } else {
                    Json5Element value = function.apply(this, field);

                    var name = field.getName();
                    var translationKey = "config." + modId + ".comment." + name;
                    // A comment is written only when the key exists, e.g.
                    // "config.bento_config.comment._int".
                    if (language.has(translationKey)) {
                        value.setComment(language.getOrDefault(translationKey));
                    }

                    json5.add(name, value);
                }
            }
        }

        // Write errors are only logged, never thrown to the caller.
        try (FileWriter writer = new FileWriter("config/" + modId + ".json5")) {
            JSON5.serialize(json5, writer);
        } catch (IOException e) {
            BentoConfigMain.LOGGER.error(String.valueOf(e));
        }
    }

	/**
	 * Validates all config values, setting to the default if constraints are invalid.
	 */
	public final void validate() {
		for (Field field : getClass().getDeclaredFields()) {
            field.setAccessible(true);

            boolean nonFinal = !Modifier.isFinal(field.getModifiers());
            boolean ignored = field.isAnnotationPresent(Ignore.class);
            if (nonFinal && !ignored) {
                var type = getType(field);

                // Get the validation function and validate this config
                BiFunction<BentoConfig<?>, Field, Boolean> function = Validators.DEFAULT_VALIDATORS.get(type);
                // Types with no validator are never reset. A failing value is replaced by the
                // default captured in register.
                if (function != null && !function.apply(self(), field)) {
                    ReflectionUtils.set(field, this, getDefaultValue(field.getName()));
                }
            }
        }
	}

	@SuppressWarnings("unchecked")
    private T self() {
		return (T) this;
	}

	// Enum fields share a single parser/serializer registered under Enum.class
	private Class<?> getType(Field field) {
		Class<?> type = field.getType();
		return type.isEnum() ? Enum.class : type;
	}
}
