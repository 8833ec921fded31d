// Stand-in of Minecraft's client for running the mod here: one in-process client with a 640x360 GUI, connected as a server player.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.server.level.ServerPlayer;

import org.jetbrains.annotations.Nullable;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public final Font font = new Font();
    /** The server player this client is connected as; null before it connects. */
    @Nullable
    public ServerPlayer player;
    @Nullable
    public Screen screen;

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    /** Connects as that player, with no screen open. */
    public void connect(ServerPlayer player) {
        this.player = player;
        this.screen = null;
    }

    /** Opens the screen sized to the GUI, or closes the open one with null. */
    public void m_91152_(@Nullable Screen screen) {
        this.screen = screen;
        if (screen != null) {
            screen.init(this, 640, 360);
        }
    }
}
