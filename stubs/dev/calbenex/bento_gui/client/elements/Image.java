// Stand-in for the GUI library that this code imports as dev.calbenex.bento_gui, which no registry
// here serves: a small replacement written from how this code calls it. It works on values;
// drawing and layout are a renderer's, and are not rebuilt.
package dev.calbenex.bento_gui.client.elements;

import net.minecraft.resources.Identifier;

/**
 * Shows the texture at assets/<namespace>/<path> of an identifier.
 */
public class Image extends BentoElement {
    private Identifier image;

    private Image(Builder builder) {
        super(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    public void setImage(Identifier image) {
        this.image = image;
    }

    public boolean isImageMissing() {
        return image == null || Image.class.getClassLoader().getResource("assets/" + image.namespace() + "/" + image.path()) == null;
    }

    public static class Builder extends BentoElement.Builder<Builder, Image> {
        @Override
        public Image build() {
            return new Image(this);
        }
    }
}
