// Stand-in of Minecraft's CommandSourceStack for running the mod here: a player or the console.
package net.minecraft.commands;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CommandSourceStack {
    private static final Logger LOGGER = LoggerFactory.getLogger("Console");
    @Nullable
    private final Entity entity;
    /** What the console was told; a player's messages go to that player's chat. */
    public final List<Component> consoleLog = new ArrayList<>();

    /** A player's source, or the console's with null. */
    public CommandSourceStack(@Nullable Entity entity) {
        this.entity = entity;
    }

    @Nullable
    public Entity m_81373_() {
        return entity;
    }

    /** Red, in the player's chat, or in the console's log. */
    public void m_81352_(Component message) {
        Component red = message instanceof MutableComponent mutable ? mutable.m_130940_(ChatFormatting.RED) : message;
        if (entity instanceof ServerPlayer player) {
            player.m_5661_(red, false);
        } else {
            consoleLog.add(red);
            LOGGER.error(red.getString());
        }
    }
}
