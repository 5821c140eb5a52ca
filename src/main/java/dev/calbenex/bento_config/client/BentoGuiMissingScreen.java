/*
 * Shows a fallback screen built from vanilla widgets. It holds a centred title, a bold notice, an
 * install hint, buttons that open the project page and the config file, and a bottom button that
 * closes the screen. Closing rereads the config from disk before returning to the parent screen.
 */
package dev.calbenex.bento_config.client;

import dev.calbenex.bento_config.BentoConfig;

import java.nio.file.Path;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.util.Util;

@Environment(value = EnvType.CLIENT)
public class BentoGuiMissingScreen extends Screen {
    private final Screen parent;
    private final BentoConfig<?> config;

    protected BentoGuiMissingScreen(Screen parent, BentoConfig<?> config) {
        // This title is the screen's own; the visible heading is the separate title widget added
        // in init.
        super(Component.translatable("gui.bento_config.bento_gui_missing"));

        this.parent = parent;
        this.config = config;
    }

    @Override
    protected void init() {
        var window = minecraft.getWindow();
        // The screen centre. Each widget subtracts half its own size to centre on it.
        int centerX = window.getGuiScaledWidth() / 2;
        int centerY = window.getGuiScaledHeight() / 2;

        var title = new StringWidget(Component.translatable("config." + config.getModId() + ".title"), font);
        var missing = new StringWidget(Component.translatable("gui.bento_config.bento_gui_missing").setStyle(Style.EMPTY.withBold(true)), font);
        var install = new StringWidget(Component.translatable("gui.bento_config.install_bento_gui"), font);

        // The title sits 12 from the top. The notice sits 20 above the install hint, which is
        // centred on the screen.
        title.setPosition(centerX - title.getWidth() / 2, 12);
        missing.setPosition(centerX - missing.getWidth() / 2, centerY - missing.getHeight() / 2 - 20);
        install.setPosition(centerX - install.getWidth() / 2, centerY - install.getHeight() / 2);

        // Two 100-wide buttons sit 15 below centre with an 8 gap: the left spans centerX-104 to
        // centerX-4, and the right spans centerX+4 to centerX+104.
        var openModrinth = Button.builder(Component.translatable("gui.bento_config.open_modrinth"), button -> {
            // Opens the library's project page in the system browser.
            Util.getPlatform().openUri("https://modrinth.com/mod/bento-gui");
        }).bounds(centerX - 104, centerY + 15, 100, 20).build();

        var openConfig = Button.builder(Component.translatable("gui.bento_config.open_config"), button -> {
            // Opens the mod's json5 config file under the config directory, so it can be edited
            // outside the game.
            Util.getPlatform().openPath(Path.of("config/" + config.getModId() + ".json5"));
        }).bounds(centerX + 4, centerY + 15, 100, 20).build();

        var reloadAndQuit = Button.builder(Component.translatable("gui.bento_config.reload_and_quit"), button -> {
            // Closing rereads the file, so edits made outside the game take effect.
            onClose();
        }).pos(centerX - 75, window.getGuiScaledHeight() - 26).build();

        addRenderableWidget(title);
        addRenderableWidget(missing);
        addRenderableWidget(install);
        addRenderableWidget(openModrinth);
        addRenderableWidget(openConfig);
        addRenderableWidget(reloadAndQuit);
    }

    @Override
    public void onClose() {
        if (minecraft != null) {
            // The config is reread only when a client exists to switch screens.
            config.load();

            minecraft.setScreen(parent);
        }
    }
}
