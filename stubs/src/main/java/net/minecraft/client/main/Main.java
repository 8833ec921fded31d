// Stand-in of Minecraft's client start for running the mod here: the host's part of the example, and no more.
package net.minecraft.client.main;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.ModLoader;

public class Main {
    /** Loads the mod, starts the server, logs one op in, runs /settings and ticks the server args[0] times (200). */
    public static void main(String[] args) {
        int ticks = args.length > 0 ? Integer.parseInt(args[0]) : 200;
        ModLoader.get();
        MinecraftServer server = new MinecraftServer();
        ServerPlayer player = server.login("Player", 4);

        server.runCommand(player.createCommandSourceStack(), "/settings");
        Minecraft client = Minecraft.getInstance();
        if (client.screen != null) {
            GuiGraphics graphics = new GuiGraphics();
            client.screen.m_88315_(graphics, 0, 0, 0.0F);
            System.out.println("Screen:");
            graphics.drawn.forEach(drawn -> System.out.println("  " + drawn.text()));
        }

        int chatSeen = print(player.chat, 0, "chat");
        int actionBarSeen = print(player.actionBar, 0, "action bar");
        for (int tick = 1; tick <= ticks; tick++) {
            server.tick();
            chatSeen = print(player.chat, chatSeen, "chat");
            actionBarSeen = print(player.actionBar, actionBarSeen, "action bar");
        }
        System.out.println("Ticked " + ticks + " ticks; health " + player.m_21223_() + "/" + player.m_21233_());
    }

    private static int print(List<Component> messages, int seen, String where) {
        for (int i = seen; i < messages.size(); i++) {
            System.out.println("[" + where + "] " + messages.get(i).getString());
        }
        return messages.size();
    }
}
