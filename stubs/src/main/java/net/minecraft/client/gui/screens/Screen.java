// Stand-in of Minecraft's Screen for running the mod here: a title and widgets, sized by the client.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class Screen {
    protected final Component f_96539_;
    public int f_96543_;
    public int f_96544_;
    protected Font f_96547_;
    protected Minecraft minecraft;
    private final List<Button> children = new ArrayList<>();

    protected Screen(Component title) {
        this.f_96539_ = title;
    }

    /** The client sizes the screen and builds its widgets. */
    public void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.f_96547_ = minecraft.font;
        this.f_96543_ = width;
        this.f_96544_ = height;
        m_232761_();
    }

    protected void m_7856_() {
    }

    protected void m_232761_() {
        children.clear();
        m_7856_();
    }

    protected <T extends Button> T m_142416_(T widget) {
        children.add(widget);
        return widget;
    }

    public List<Button> children() {
        return children;
    }

    public void m_7379_() {
        minecraft.m_91152_(null);
    }

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        for (Button button : children) {
            button.render(graphics, f_96547_);
        }
    }

    /**
     * Draws nothing in this stub, unlike Minecraft, which renders the screen background here.
     */
    public void m_280273_(GuiGraphics graphics) {
    }

    public boolean m_7043_() {
        return true;
    }

    /** Presses the widget under the point; answers whether there was one. */
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // The mouse button argument is ignored, so any button presses, whereas Minecraft's buttons
        // answer only the left one.
        for (Button child : List.copyOf(children)) {
            if (child.m_5953_(mouseX, mouseY)) {
                child.onPress();
                return true;
            }
        }
        return false;
    }
}
