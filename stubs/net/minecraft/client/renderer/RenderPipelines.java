// Stand-in for Minecraft's RenderPipelines: a plain stand-in for the host game, which no registry here serves.
package net.minecraft.client.renderer;

public final class RenderPipelines {
    public static final Pipeline GUI_TEXTURED = new Pipeline("gui_textured");

    private RenderPipelines() {}

    public record Pipeline(String name) {
    }
}
