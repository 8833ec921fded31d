// Stand-in of Minecraft's GuiGraphics for running the mod here: keeps each string drawn, with its position.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    public record Drawn(String text, int x, int y, boolean tooltip) {
    }

    /** Every string drawn, in order. */
    public final List<Drawn> drawn = new ArrayList<>();

    public void m_280653_(Font font, Component text, int centerX, int y, int color) {
        drawn.add(new Drawn(text.getString(), centerX, y, false));
    }

    public void m_280557_(Font font, Component text, int mouseX, int mouseY) {
        drawn.add(new Drawn(text.getString(), mouseX, mouseY, true));
    }
}
