/*
 * Each button is one tab. Pressing it passes its definition to the owning TabNavigator, which runs
 * that tab's action or, for a null definition, opens the inventory. TabSprites sets the size and
 * draws the frame, and a per-button TabHoverAnimation turns the hover state into a brightness tint
 * applied before drawing.
 */
package dev.ixdelix.gemini.tab.client.internal;

import dev.ixdelix.gemini.tab.TabDefinition;

import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;

/** Tab button with a fixed position, page and animated hover. */
public final class TabButton extends class_4185 {
    private final TabNavigator navigator;
    private final TabDefinition definition; // null = vanilla inventory
    private final TabSprites sprites;
    private final class_2561 title;
    private final boolean selected;
    private final int slot;
    private final int page;
    /**
     * Each button keeps its own fade state, separate from every other tab.
     */
    private final TabHoverAnimation hover = new TabHoverAnimation();

    TabButton(TabNavigator navigator, TabDefinition definition, TabSprites sprites,
              class_2561 title, boolean selected, int slot, int page, int x, int y) {
        super(x, y, sprites.width(), sprites.height(), title,
                button -> navigator.activate(definition), class_4185.field_40754);
        this.navigator = navigator;
        this.definition = definition;
        this.sprites = sprites;
        this.title = title;
        this.selected = selected;
        this.slot = slot;
        this.page = page;
    }

    public boolean selected() {
        return selected;
    }

    int page() {
        return page;
    }

    public void renderBackground(class_332 graphics, int mouseX, int mouseY) {
        final float brightness = hover.brightness(this.method_25405(mouseX, mouseY), System.nanoTime());
        // The hover factor runs from 1.0 to 1.12 and tints the frame and icon alike. The color
        // goes back to 1.0 afterwards so the boost does not carry into later drawing.
        graphics.method_51422(brightness, brightness, brightness, 1.0F);
        sprites.draw(graphics, this.method_46426(), this.method_46427(), selected, slot);
        sprites.drawIcon(graphics, this.method_46426(), this.method_46427(), this::renderIcon);
        graphics.method_51422(1.0F, 1.0F, 1.0F, 1.0F);
    }

    @Override
    protected void method_48579(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        // The frame and icon are drawn here only for the selected tab, while the title tooltip
        // follows the mouse for whichever tab method_49606 reports.
        if (this.field_22764 && selected) {
            this.renderBackground(graphics, mouseX, mouseY);
        }
        if (this.field_22764 && this.method_49606()) {
            graphics.method_51438(class_310.method_1551().field_1772, title, mouseX, mouseY);
        }
    }

    private void renderIcon(class_332 graphics, int x, int y) {
        // A null definition is the inventory entry, which draws a fixed item stack instead of a
        // custom icon.
        if (definition == null) {
            graphics.method_51445(class_1802.field_8465.method_7854(), x, y);
        } else {
            definition.icon().render(graphics, x, y);
        }
    }
}
