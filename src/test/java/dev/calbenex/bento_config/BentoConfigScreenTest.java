/*
 * Drives the demo config's screen as a player would, opened through Mod Menu with bento_gui
 * reported as loaded. Each test opens a screen and reaches elements by an index path from the
 * root, or finds an option's row by its translated label. It then acts on them and checks the
 * shared BentoConfigMain.CONFIG, the file, or the screen now shown. All tests share one CONFIG and
 * one file, so a value written in one test is still there in the next.
 */
package dev.calbenex.bento_config;

import de.marhali.json5.Json5;

import com.terraformersmc.modmenu.api.ModMenuApi;

import dev.calbenex.bento_config.annotations.BigMax;
import dev.calbenex.bento_config.annotations.BigMin;
import dev.calbenex.bento_config.annotations.Max;
import dev.calbenex.bento_config.annotations.Min;
import dev.calbenex.bento_config.client.BentoConfigScreen;
import dev.calbenex.bento_gui.client.elements.BentoElement;
import dev.calbenex.bento_gui.client.elements.Button;
import dev.calbenex.bento_gui.client.elements.CycleButton;
import dev.calbenex.bento_gui.client.elements.Label;
import dev.calbenex.bento_gui.client.elements.NumberSlider;
import dev.calbenex.bento_gui.client.elements.OptionSlider;
import dev.calbenex.bento_gui.client.elements.Panel;
import dev.calbenex.bento_gui.client.elements.Paragraph;
import dev.calbenex.bento_gui.client.elements.ParentElement;
import dev.calbenex.bento_gui.client.elements.ScrollPanel;
import dev.calbenex.bento_gui.client.elements.TextField;
import dev.calbenex.bento_gui.client.elements.ToggleButton;
import dev.calbenex.bento_util.Color;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.Vec3i;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The demo config's screen, opened from Mod Menu with bento_gui installed, as the player uses it.
 * Its own JVM: the plugin reads isModLoaded once.
 */
class BentoConfigScreenTest {
    static {
        // Set in a static block so bento_gui is already reported as loaded before anything reads
        // it; the plugin reads isModLoaded once per JVM.
        System.setProperty("fabric.mods", "bento_gui");
    }

    /**
     * The demo config's file under the config folder of the working directory; the open, reload
     * and done tests act on it.
     */
    private static final Path FILE = Path.of("config/bento_config.json5");

    private final Minecraft minecraft = Minecraft.getInstance();
    /**
     * An empty screen used as the parent, so the done test can check that the game returns to this
     * exact instance.
     */
    private final Screen parent = new Screen(Component.literal("parent")) {};

    /**
     * The slider test reads rows by index and expects this declaration order: both bounds on int,
     * both on BigInteger, then a lower bound only.
     */
    static class Bounds extends BentoConfig<Bounds> {
        @Min(0) @Max(10) int both = 5;
        @BigMin("0") @BigMax("10") BigInteger bigBoth = BigInteger.ONE;
        @Min(0) int lone = 5;
    }

    @BeforeAll
    static void gameFolder() throws IOException {
        Files.createDirectories(FILE.getParent());
        // Starting from no file keeps any leftover from an earlier run from being loaded.
        Files.deleteIfExists(FILE);
    }

    private static ModMenuApi modMenu() {
        // Takes the first "modmenu" entrypoint; these tests treat it as this mod's plugin.
        return FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).getFirst();
    }

    private Screen open() {
        Screen screen = modMenu().getModConfigScreenFactory().create(parent);
        // The parent is shown first, so the config screen is opened over it, as the done test
        // expects to go back to it.
        minecraft.setScreen(parent);
        minecraft.setScreen(screen);
        return screen;
    }

    /**
     * The root's child at the path: 0 title, 1 body (0 options, 1 info), 2 footer (0 search,
     * 1 open, 2 reload, 3 done).
     */
    @SuppressWarnings("unchecked")
    private static <T extends BentoElement> T at(Screen screen, int... path) {
        // The root is the screen's first child; each index steps into a ParentElement's children,
        // so a wrong path fails with a cast or index error.
        BentoElement element = (BentoElement) screen.children().getFirst();
        for (int index : path) element = ((ParentElement) element).getChildren().get(index);
        return (T) element;
    }

    private static List<BentoElement> pieces(Screen screen, String name) {
        // Filters the options scroll panel, path 1 then 0, by element name such as Option, Header,
        // Space or Paragraph.
        return ((ScrollPanel) at(screen, 1, 0)).getChildren().stream().filter(piece -> piece.getName().equals(name)).toList();
    }

    /**
     * The option's row, found by its label: 0 label, 1 element, 2 reset button.
     */
    private static Panel row(Screen screen, String field) {
        // Rows are matched on the label's translated text, so the lookup uses the same key the
        // label is built from.
        String name = Language.getInstance().getOrDefault("config.bento_config.option." + field);
        // orElseThrow fails the test if no row shows that name.
        return (Panel) pieces(screen, "Option").stream()
                .filter(row -> ((Label) ((Panel) row).getChildren().getFirst()).getText().getString().equals(name))
                .findFirst().orElseThrow();
    }

    @SuppressWarnings("unchecked")
    private static <T extends BentoElement> T element(Screen screen, String field) {
        return (T) row(screen, field).getChildren().get(1);
    }

    /**
     * Captures System.out while the action runs and restores the original stream in the finally,
     * even when the action throws.
     */
    private static String printedBy(Runnable action) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush is on, so everything printed reaches the buffer before it is read.
        System.setOut(new PrintStream(printed, true));
        try {
            action.run();
        } finally {
            System.setOut(out);
        }
        return printed.toString();
    }

    @Test
    void showsARowForEachOptionWithTheElementThatItsTypeCallsFor() {
        Screen screen = open();

        // One row per demo option; this count must change whenever the demo gains or loses an
        // option.
        assertEquals(37, pieces(screen, "Option").size());
        // A sample of options by type: plain numbers and colors get text fields, bounded numbers
        // get sliders, booleans toggles, and the two enums a cycle button or an option slider.
        Map<String, Class<?>> elements = Map.of(
                "_int", TextField.class, "byte_range", NumberSlider.class, "big_integer_range", NumberSlider.class,
                "float_percentage", NumberSlider.class, "int_min", TextField.class, "_boolean", ToggleButton.class,
                "cute_or_cool", CycleButton.class, "day_of_the_week", OptionSlider.class, "color_alpha", TextField.class);
        elements.forEach((field, type) -> assertInstanceOf(type, element(screen, field), field));
        // Spacers, headers and paragraphs are counted too, as their own pieces among the rows.
        assertEquals(2, pieces(screen, "Space").size());
        assertEquals(7, pieces(screen, "Header").size());
        assertEquals(9, pieces(screen, "Paragraph").size());
        // The first header in scroll order is Numbers, and the first paragraph is the
        // introduction.
        assertEquals("Numbers", ((Label) pieces(screen, "Header").getFirst()).getText().getString());
        assertEquals(Language.getInstance().getOrDefault("config.bento_config.paragraph.introduction"),
                ((Paragraph) pieces(screen, "Paragraph").getFirst()).getText().getString());
    }

    @Test
    void aMinWithAMaxGetsASliderAndALoneMinATextField() throws IOException {
        // Deleting bounds.json5 makes register start from the field defaults rather than an old
        // file.
        Files.deleteIfExists(Path.of("config/bounds.json5"));
        // register makes the config reachable under the key "bounds" in the provided factories.
        new Bounds().register("bounds");
        Screen screen = modMenu().getProvidedConfigScreenFactories().get("bounds").create(parent);
        minecraft.setScreen(screen);

        // Child 1 of each row, in declaration order: both, bigBoth, lone.
        List<BentoElement> rows = pieces(screen, "Option").stream().map(row -> ((Panel) row).getChildren().get(1)).toList();
        // Min with Max gets a slider for an int and for a BigInteger alike; a lone Min gets a text
        // field.
        assertInstanceOf(NumberSlider.class, rows.get(0));
        assertInstanceOf(NumberSlider.class, rows.get(1));
        assertInstanceOf(TextField.class, rows.get(2));
    }

    @Test
    void typingAValueWritesTheFieldAndResetPutsTheDefaultBack() {
        Screen screen = open();
        List<BentoElement> row = row(screen, "_int").getChildren();
        Label label = (Label) row.get(0);
        Button reset = (Button) row.get(2);

        ((TextField<?>) row.get(1)).setText("42");
        assertEquals(42, BentoConfigMain.CONFIG._int);
        // An italic label and an enabled reset mark a value that differs from the default.
        assertTrue(label.getText().getStyle().italic());
        assertTrue(reset.isEnabled());

        reset.press();
        // Reset puts back the default Integer.MAX_VALUE and refreshes the text field to show it.
        assertEquals(Integer.MAX_VALUE, BentoConfigMain.CONFIG._int);
        assertEquals(String.valueOf(Integer.MAX_VALUE), ((TextField<?>) row.get(1)).getText());
        // Back at the default, the label is upright again and reset is disabled.
        assertFalse(label.getText().getStyle().italic());
        assertFalse(reset.isEnabled());
    }

    @Test
    void invalidTextLeavesTheFieldAsItIs() {
        Screen screen = open();

        ((TextField<?>) element(screen, "int_min")).setText("-5");
        ((TextField<?>) element(screen, "int_max")).setText("4096");
        ((TextField<?>) element(screen, "string_regex")).setText("Not valid");
        ((TextField<?>) element(screen, "char_regex")).setText("z");
        ((TextField<?>) element(screen, "_double")).setText("pi");
        ((TextField<?>) element(screen, "item")).setText("minecraft:nothing");

        // None of the six texts is accepted, so each field keeps the value it held before the
        // typing.
        assertEquals(0, BentoConfigMain.CONFIG.int_min);
        assertEquals(2048, BentoConfigMain.CONFIG.int_max);
        assertEquals("hello_world", BentoConfigMain.CONFIG.string_regex);
        assertEquals('A', BentoConfigMain.CONFIG.char_regex);
        assertEquals(Math.PI, BentoConfigMain.CONFIG._double);
        assertEquals(Items.DIAMOND_SWORD, BentoConfigMain.CONFIG.item);
    }

    @Test
    @SuppressWarnings("unchecked")
    void eachElementWritesItsField() {
        Screen screen = open();

        ((NumberSlider<Byte>) element(screen, "byte_range")).setValue((byte) 9);
        ((ToggleButton) element(screen, "_boolean")).press();
        ((CycleButton<?>) element(screen, "cute_or_cool")).press();
        ((OptionSlider<Object>) element(screen, "day_of_the_week")).setValue(BentoConfigDemo.DayOfTheWeek.FRIDAY);
        ((TextField<?>) element(screen, "color_alpha")).setText("#80FF0000");
        ((TextField<?>) element(screen, "block")).setText("minecraft:stone");
        ((TextField<?>) element(screen, "vec3i")).setText("1, 2, 3");
        ((TextField<?>) element(screen, "big_integer")).setText("123456789012345678901234567890");

        assertEquals(5, BentoConfigMain.CONFIG.byte_range);
        assertTrue(BentoConfigMain.CONFIG._boolean);
        // One press of the cycle button moves cute_or_cool from its current value to COOL.
        assertEquals(BentoConfigDemo.CuteOrCool.COOL, BentoConfigMain.CONFIG.cute_or_cool);
        assertEquals(BentoConfigDemo.DayOfTheWeek.FRIDAY, BentoConfigMain.CONFIG.day_of_the_week);
        // An eight-digit code is read with alpha first, so #80FF0000 gives 0x80FF0000.
        assertEquals(new Color(0x80FF0000), BentoConfigMain.CONFIG.color_alpha);
        assertEquals(Blocks.STONE, BentoConfigMain.CONFIG.block);
        // The text "1, 2, 3" is read as comma-separated x, y and z.
        assertEquals(new Vec3i(1, 2, 3), BentoConfigMain.CONFIG.vec3i);
        assertEquals(new BigInteger("123456789012345678901234567890"), BentoConfigMain.CONFIG.big_integer);
    }

    @Test
    void searchShowsOnlyTheRowsWhoseNameOrFieldHoldsTheText() {
        Screen screen = open();
        // The search field is footer child 0.
        TextField<?> search = at(screen, 2, 0);

        // COLOUR is not part of either field name, so these two rows must match through their
        // displayed names.
        search.setText("COLOUR");
        Panel color = row(screen, "color");
        Panel colorAlpha = row(screen, "color_alpha");
        for (BentoElement piece : ((ScrollPanel) at(screen, 1, 0)).getChildren()) {
            // Every other piece, headers and paragraphs included, is inactive.
            assertEquals(piece == color || piece == colorAlpha, piece.isActive());
        }

        // "_range" appears only in field names, and it picks out 8 option rows.
        search.setText("_range");
        assertEquals(8, pieces(screen, "Option").stream().filter(BentoElement::isActive).count());

        // Empty text makes every piece active again.
        search.setText("");
        assertTrue(((ScrollPanel) at(screen, 1, 0)).getChildren().stream().allMatch(BentoElement::isActive));
    }

    @Test
    void hoveringOrFocusingARowShowsItInTheInfoPanel() {
        Screen screen = open();
        // The info panel is body child 1: child 0 is the name label and child 2 the description.
        Label name = at(screen, 1, 1, 0);
        Paragraph description = at(screen, 1, 1, 2);

        // Hovering _int fills the panel with its name and its translated comment.
        row(screen, "_int").setHovered(true);
        assertEquals("Integer", name.getText().getString());
        assertEquals(Language.getInstance().getOrDefault("config.bento_config.comment._int"), description.getText().getString());
        // Rendering after each change runs the draw path with the info panel filled.
        screen.render(new GuiGraphics(), 0, 0, 0.05f);

        // With string focused and _long hovered, the panel shows string, so focus wins over hover.
        row(screen, "string").setFocused(true);
        row(screen, "_long").setHovered(true);
        assertEquals("String", name.getText().getString());
        // The string option shows an empty description.
        assertEquals("", description.getText().getString());
        screen.render(new GuiGraphics(), 0, 0, 0.05f);
    }

    @Test
    void openAsksThePlatformToOpenTheFile() {
        Screen screen = open();

        // The open button is footer child 1; the platform's open request shows on standard output
        // and must name the file's absolute path.
        String printed = printedBy(((Button) at(screen, 2, 1))::press);
        assertTrue(printed.contains(FILE.toAbsolutePath().toString()));
    }

    @Test
    void reloadReadsTheFileAndReopensAtTheSameScroll() throws IOException {
        Screen screen = open();
        ((ScrollPanel) at(screen, 1, 0)).setScroll(30, true);
        // The file is written after the screen is open, so only the reload can bring "reloaded"
        // in.
        Files.writeString(FILE, "{ string: \"reloaded\" }");

        ((Button) at(screen, 2, 2)).press();

        assertEquals("reloaded", BentoConfigMain.CONFIG.string);
        // Reload shows a new BentoConfigScreen in place of the old one and carries the scroll
        // offset of 30 over.
        assertInstanceOf(BentoConfigScreen.class, minecraft.screen);
        assertNotSame(screen, minecraft.screen);
        assertEquals(30, ((ScrollPanel) at(minecraft.screen, 1, 0)).getScroll());
    }

    @Test
    void doneSavesTheConfigAndGoesBackToTheParent() throws IOException {
        Screen screen = open();
        ((TextField<?>) element(screen, "_short")).setText("7");

        ((Button) at(screen, 2, 3)).press();

        // A plain JSON5 parser reads back the saved _short of 7.
        assertEquals(7, new Json5().parse(Files.readString(FILE)).getAsJson5Object().get("_short").getAsShort());
        // After saving, Done shows the exact parent instance again.
        assertSame(parent, minecraft.screen);
    }
}
