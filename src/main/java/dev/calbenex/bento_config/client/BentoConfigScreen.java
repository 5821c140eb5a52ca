/*
 * Builds a client-side configuration screen by reflecting over the config object's declared
 * fields. Each editable field becomes a row holding a translated label, an editor element made by
 * a type-keyed factory, and a reset button, with optional spacer, header and paragraph decorations
 * placed before it. Hovering or focusing a row fills the side info panel and drives an animated
 * highlight bar in the options list. A footer search field filters rows by translated name or
 * field name. Closing saves the config, and reloading rebuilds the screen at the same scroll
 * position.
 */
package dev.calbenex.bento_config.client;

import dev.calbenex.bento_config.BentoConfig;
import dev.calbenex.bento_config.BentoConfigMain;
import dev.calbenex.bento_config.annotations.Header;
import dev.calbenex.bento_config.annotations.Hide;
import dev.calbenex.bento_config.annotations.Ignore;
import dev.calbenex.bento_config.annotations.Space;
import dev.calbenex.bento_config.util.ReflectionUtils;
import dev.calbenex.bento_gui.client.FlowAxis;
import dev.calbenex.bento_gui.client.elements.BentoElement;
import dev.calbenex.bento_gui.client.elements.Button;
import dev.calbenex.bento_gui.client.elements.Image;
import dev.calbenex.bento_gui.client.elements.Label;
import dev.calbenex.bento_gui.client.elements.Panel;
import dev.calbenex.bento_gui.client.elements.Paragraph;
import dev.calbenex.bento_gui.client.elements.ScrollPanel;
import dev.calbenex.bento_gui.client.elements.TextField;
import dev.calbenex.bento_gui.client.elements.interfaces.ValueElement;
import dev.calbenex.bento_gui.client.util.RenderOperations;
import dev.calbenex.bento_util.Color;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.minecraft.util.Util;
import net.minecraft.world.phys.Vec2;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.function.TriFunction;
import org.jetbrains.annotations.Nullable;

@Environment(value = EnvType.CLIENT)
public class BentoConfigScreen extends Screen {
    private final Screen parent;
    private final BentoConfig<?> config;

    /**
     * Scroll offset restored once after the first layout in init and then cleared; it is nonzero
     * only when the reload button rebuilds the screen.
     */
    private double startScroll;

    /**
     * Row under the mouse, or null; only the row that set it can clear it.
     */
    @Nullable
    private BentoElement hoveredOption;
    /**
     * Focused row; it takes priority over the hovered one for both the info panel and the
     * highlight.
     */
    @Nullable
    private BentoElement focusedOption;
    /**
     * Last row the bar targeted; it stays null only until the first hover or focus, which keeps
     * the bar from animating before then.
     */
    @Nullable
    private BentoElement highlightOption;
    /**
     * Hold time before fading: it is reset to 0.4 on every frame a row is active, then counted
     * down by the frame delta.
     */
    private double highlightTime = 0;
    /**
     * Target local Y and height of the bar, copied from the active row.
     */
    private int highlightY = 0;
    private int highlightHeight = 0;
    /**
     * Eased Y and opacity (0 to 1) that are actually drawn each frame.
     */
    private double highlightSmoothY = 0;
    private double highlightAlpha = 0;

    /**
     * Opens with the options list scrolled to the top.
     */
    public BentoConfigScreen(Screen parent, BentoConfig<?> config) {
        this(parent, config, 0d);
    }

    public BentoConfigScreen(Screen parent, BentoConfig<?> config, double startScroll) {
        super(Component.translatable("config." + config.getModId() + ".title"));

        this.parent = parent;
        this.config = config;
        this.startScroll = startScroll;
    }

    @Override
    protected void init() {
        var window = minecraft.getWindow();
        Language language = Language.getInstance();

        // The root column stacks title, body and footer with a spacing of 1.
        Panel root = Panel.ofRoot(window).spacing(1).build();

        Label title = Label.builder()
                .name("Title")
                .text(Component.translatable("config." + config.getModId() + ".title"))
                .dimensions(true, 32)
                .build();

        // The body places the options list and the info panel side by side and takes the remaining
        // height.
        Panel body = Panel.ofMenu()
                .name("Body")
                .dimensions(true, true)
                .alignCenter()
                .padding(10, 0)
                .spacing(10)
                .flowAxis(FlowAxis.HORIZONTAL)
                .build();

        Panel footer = Panel.builder()
                .name("Footer")
                .dimensions(true, 32)
                .alignCenter()
                .alignMiddle()
                .padding(20, 0)
                .spacing(8)
                .flowAxis(FlowAxis.HORIZONTAL)
                .build();

        root.addChild(title);
        root.addChild(body);
        root.addChild(footer);

        ScrollPanel optionsPanel = ScrollPanel.builder()
                .name("Options")
                .dimensions(true, true)
                .maxWidth(326)
                .padding(0, 5)
                .renderOperations((self, render) -> {
                    // Focus wins over hover. While either exists, the bar retargets that row and
                    // its hold time is refilled; otherwise the hold time runs down.
                    BentoElement newOption = ObjectUtils.firstNonNull(focusedOption, hoveredOption);
                    if (newOption != null) {
                        highlightTime = 0.4;

                        highlightOption = newOption;

                        highlightY = newOption.getLocalY();
                        highlightHeight = newOption.getHeight();
                    } else {
                        highlightTime -= render.delta();
                    }

                    // smoothly move and fade the highlight bar
                    if (highlightOption != null) {
                        // Each frame the bar covers a third of the remaining distance: moving from
                        // 0 toward 30 it draws at 9.9, then about 16.5. Opacity moves by five
                        // times the delta, up while hold time remains and down after it runs out,
                        // so with a delta of 0.05 it rises from 0 to 1 in four frames.
                        highlightSmoothY = Mth.lerp(0.33, highlightSmoothY, highlightY);
                        highlightAlpha = Math.clamp(highlightAlpha + render.delta() * (highlightTime > 0 ? 5 : -5), 0, 1);
                    }

                    if (highlightAlpha > 0) {
                        ScrollPanel scrollPanel = (ScrollPanel) self;
                        // Converts the row's content-space Y to screen Y by adding the panel top
                        // and subtracting the eased scroll, so the bar follows scrolling.
                        int y = scrollPanel.getY() + (int) Math.round(highlightSmoothY) - (int) Math.round(scrollPanel.getSmoothScroll());
                        // The colour's second argument grows with opacity and reaches 36 when the
                        // bar is fully shown.
                        int color = new Color(255, (int) Math.round(36 * highlightAlpha)).argb();
                        // The bar stops short of the scroller, so it never covers it.
                        render.context().fill(0, y, self.getRight() - scrollPanel.getScrollerWidth(), y + highlightHeight, color);
                    }
                }, RenderOperations.CHILD_RENDER, RenderOperations.SCROLL_RENDER)
                .build();

        Panel infoPanel = Panel.builder()
                .name("Info")
                .dimensions(true, true)
                .maxWidth(window.getGuiScaledWidth() < 500 ? 108 : 172)
                .padding(0, 5)
                .build();

        body.addChild(optionsPanel);
        body.addChild(infoPanel);

        Label infoName = Label.ofSliding()
                .name("Info name")
                .dimensions(true, 16)
                .alignLeft()
                .build();
        Image infoImage = Image.builder()
                .name("Info image")
                .width(true)
                .build();
        Paragraph infoDescription = Paragraph.builder()
                .name("Info description")
                .dimensions(true, true)
                .build();

        // Name and image stay hidden until a row is first shown; until then the description is
        // simply empty.
        infoName.setActive(false);
        infoImage.setActive(false);

        infoPanel.addChild(infoName);
        infoPanel.addChild(infoImage);
        infoPanel.addChild(infoDescription);

        // Filled during the field loop below and read by the search field's change handler.
        List<OptionSearch> optionSearch = new ArrayList<>();
        TextField<String> searchField = TextField.ofString()
                .name("Search")
                .placeholder(Component.translatable("gui.recipebook.search_hint"))
                .width(true)
                .maxWidth(200)
                .onChange(self -> {
                    // Case-insensitive substring match. An empty query shows everything; otherwise
                    // a row stays visible only if its translated name or its field name contains
                    // the text. Decorations carry empty names, so any query hides them. For
                    // example, the query "vol" keeps a field named volume.
                    String text = self.getText().toLowerCase();
                    optionSearch.forEach(option -> {
                        String name = option.name().toLowerCase();
                        String fieldName = option.fieldName().toLowerCase();
                        option.element().setActive(text.isEmpty() || !name.isEmpty() && name.contains(text) || !fieldName.isEmpty() && fieldName.contains(text));
                    });
                })
                .build();

        Button openButton = Button.builder()
                .name("Edit")
                .text(Component.translatable("gui.bento_config.open"))
                .width(75)
                .onPress(self -> Util.getPlatform().openPath(Path.of("config/" + config.getModId() + ".json5")))
                .build();

        Button reloadButton = Button.builder()
                .name("Reload")
                .text(Component.translatable("gui.bento_config.reload"))
                .width(75)
                .onPress(self -> {
                    // Rereads the config, then swaps in a fresh screen carrying the current
                    // scroll, so every row, baseline value and label colour is rebuilt from the
                    // loaded values.
                    config.load();

                    if (minecraft != null) {
                        minecraft.setScreen(new BentoConfigScreen(parent, config, optionsPanel.getScroll()));
                    }
                })
                .build();

        Button doneButton = Button.builder()
                .name("Done")
                .text(Component.translatable("gui.done"))
                .width(75)
                .onPress(self -> onClose())
                .build();

        footer.addChild(searchField);
        footer.addChild(openButton);
        footer.addChild(reloadButton);
        footer.addChild(doneButton);

        // getDeclaredFields covers only fields declared on the config's own class, not inherited
        // ones; setAccessible lets private ones be read.
        for (Field field : config.getClass().getDeclaredFields()) {
            field.setAccessible(true);

            // Decorations are added before the skip check below, so a final, hidden or ignored
            // field can still carry a spacer, header or paragraph, in that order.
            if (field.isAnnotationPresent(Space.class)) {
                Panel space = Panel.builder()
                        .name("Space")
                        .dimensions(0, field.getAnnotation(Space.class).value())
                        .build();

                optionsPanel.addChild(space);
                optionSearch.add(new OptionSearch(space));
            }

            if (field.isAnnotationPresent(Header.class)) {
                Label header = Label.builder()
                        .name("Header")
                        .width(true)
                        .text(Component.translatable("config." + config.getModId() + ".header." + field.getAnnotation(Header.class).value()).setStyle(Style.EMPTY.withBold(true)))
                        .build();

                optionsPanel.addChild(header);
                optionSearch.add(new OptionSearch(header));
            }

            if (field.isAnnotationPresent(dev.calbenex.bento_config.annotations.Paragraph.class)) {
                Paragraph paragraph = Paragraph.builder()
                        .name("Paragraph")
                        .width(true)
                        .fitToContentHeight()
                        .text(Component.translatable("config." + config.getModId() + ".paragraph." + field.getAnnotation(dev.calbenex.bento_config.annotations.Paragraph.class).value()))
                        .build();

                optionsPanel.addChild(paragraph);
                optionSearch.add(new OptionSearch(paragraph));
            }

            // Final fields and fields marked Hide or Ignore get no editor row.
            if (Modifier.isFinal(field.getModifiers()) || field.isAnnotationPresent(Hide.class) || field.isAnnotationPresent(Ignore.class)) {
                continue;
            }

            String fieldName = field.getName();

            Class<?> type = field.getType();
            // All enum types share one factory, keyed by Enum.class.
            if (type.isEnum()) type = Enum.class;

            TriFunction<BentoConfig<?>, Field, Consumer<Object>, BentoElement> factory = Factories.DEFAULT_FACTORIES.get(type);
            // A type without a factory is logged and skipped, and any decorations already added
            // for it stay.
            if (factory == null) {
                BentoConfigMain.LOGGER.warn("Missing factory: {}", field.getType());
                continue;
            }

            // Fills the info panel for this field. The name comes from the option key. The image
            // is textures/config/<lower-case field name>.png in the mod's namespace, shown only if
            // it exists. The text comes from the description key, else the comment key, else is
            // empty. The description is scrolled back to the top each time.
            Runnable showOnInfoPanel = () -> {
                infoName.setText(Component.translatable("config." + config.getModId() + ".option." + fieldName));
                infoName.setActive(true);

                infoImage.setImage(Identifier.fromNamespaceAndPath(config.getModId(), "textures/config/" + fieldName.toLowerCase() + ".png"));
                infoImage.setActive(!infoImage.isImageMissing());

                Component text = Component.empty();

                String description = "config." + config.getModId() + ".description." + fieldName;
                String comment = "config." + config.getModId() + ".comment." + fieldName;
                if (language.has(description)) {
                    text = Component.translatable(description);
                } else if (language.has(comment)) {
                    text = Component.translatable(comment);
                }

                infoDescription.setText(text);
                infoDescription.setScroll(0, true);
            };

            Panel optionRow = Panel.builder()
                    .name("Option")
                    .width(true)
                    .flowAxis(FlowAxis.HORIZONTAL)
                    .onFocusChanged(self -> {
                        // Focus always updates the info panel. Losing focus clears the shared slot
                        // only if this row still holds it, so a row that has already taken over is
                        // not wiped.
                        if (self.isFocused()) {
                            focusedOption = self;
                            showOnInfoPanel.run();
                        } else if (focusedOption == self) {
                            focusedOption = null;
                        }
                    })
                    .onHoverChanged(self -> {
                        // Hover updates the info panel only while nothing is focused, so a focused
                        // row's info stays put as the mouse moves.
                        if (self.isHovered()) {
                            hoveredOption = self;
                            if (focusedOption == null) {
                                showOnInfoPanel.run();
                            }
                        } else if (hoveredOption == self) {
                            hoveredOption = null;
                        }
                    })
                    .build();
            optionsPanel.addChild(optionRow);

            String labelString = "config." + config.getModId() + ".option." + fieldName;
            Component labelText = Component.translatable(labelString);

            // Gray until the value differs from the value at screen open; the full name appears as
            // a tooltip after one second.
            Label label = Label.ofSliding()
                    .name("Option name")
                    .width(true)
                    .text(labelText)
                    .enabledColor(Color.ofFormatting(ChatFormatting.GRAY))
                    .alignLeft()
                    .tooltip(Tooltip.create(labelText))
                    .tooltipDelay(Duration.ofSeconds(1))
                    .build();

            Button resetButton = Button.builder()
                    .name("Reset")
                    .dimensions(16, 20)
                    .renderOperations(RenderOperations.BUTTON_RENDER, (self, render) -> {
                        render.context().blit(RenderPipelines.GUI_TEXTURED,
                                self.isEnabled() ? BentoConfigMain.id("textures/gui/reset_enabled.png") : BentoConfigMain.id("textures/gui/reset_disabled.png"),
                                self.getX() + 4, self.getY() + 6, 0, 0, 8, 8, 8, 8);
                    })
                    .build();

            // value at screen open, used to mark options changed since then
            Object startingValue = ReflectionUtils.get(field, config);

            // Change callback from the editor, which ignores null values. The reset button is
            // enabled only while the value differs from the default. The label turns white and
            // italic while the value differs from the value at screen open. For example, with a
            // default of 5, changing 5 to 7 enables reset and marks the label, and changing it
            // back undoes both.
            BentoElement element = factory.apply(config, field, value -> {
                if (value == null) return;

                Object defaultValue = config.getDefaultValue(fieldName);

                boolean diffFromDefault = !value.equals(defaultValue);
                boolean diffFromStarting = !value.equals(startingValue);

                if (value instanceof Vec2 v && defaultValue instanceof Vec2 d && startingValue instanceof Vec2 s) {
                    diffFromDefault = !v.equals(d);
                    diffFromStarting = !v.equals(s);
                }

                resetButton.setEnabled(diffFromDefault);

                label.setEnabledColor(Color.ofFormatting(diffFromStarting ? ChatFormatting.WHITE : ChatFormatting.GRAY));
                // The text is copied and its style replaced by one with only italic set, so the
                // wording stays while italics toggle.
                label.setText(label.getText().copy().setStyle(Style.EMPTY.withItalic(diffFromStarting)));
            });
            element.setWidth(120);

            // Reset writes the default through the ValueElement interface, so every factory-made
            // element must implement it or the cast fails.
            resetButton.setOnPress(self -> {
                Object defaultValue = config.getDefaultValue(fieldName);

                ((ValueElement) element).setValue(defaultValue);
            });

            optionRow.addChild(label);
            optionRow.addChild(element);
            optionRow.addChild(resetButton);

            // Rows are searched by translated label, or by an empty name when no translation
            // exists, and by raw field name.
            optionSearch.add(new OptionSearch(optionRow, language.getOrDefault(labelString, ""), fieldName));
        }

        // The layout is computed now so the restored scroll applies to the real content height.
        // Clearing startScroll keeps later init calls, such as after a resize, from jumping back.
        if (startScroll != 0) {
            optionsPanel.reflowNow();
            optionsPanel.setScroll(startScroll, true);
            startScroll = 0;
        }

        // The whole element tree is registered as a single widget.
        addRenderableWidget(root);
    }

    @Override
    public void onClose() {
        // Saves before returning, so edits persist whether the screen is left by Done or by the
        // escape key.
        config.save();

        if (minecraft != null) {
            minecraft.setScreen(parent);
        }
    }

    /**
     * Search entry for one row. Decorations use the one-argument form with empty names, so they
     * match only an empty query.
     */
    private record OptionSearch(BentoElement element, String name, String fieldName) {
        public OptionSearch(BentoElement element) {
            this(element, "", "");
        }
    }
}
