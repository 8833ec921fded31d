// Stand-in of Minecraft's ServerPlayer for running the mod here: keeps what it is sent, with its op level.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class ServerPlayer extends Player {
    /** Every chat line this player received, in order. */
    public final List<Component> chat = new ArrayList<>();
    /** Every action-bar line this player received, in order. */
    public final List<Component> actionBar = new ArrayList<>();
    private final String name;
    private final int permissionLevel;

    public ServerPlayer(ServerLevel level, String name, int permissionLevel) {
        super(level);
        this.name = name;
        this.permissionLevel = permissionLevel;
    }

    public String getName() {
        return name;
    }

    @Override
    protected int getPermissionLevel() {
        return permissionLevel;
    }

    @Override
    public void m_5661_(Component message, boolean actionBar) {
        (actionBar ? this.actionBar : chat).add(message);
    }

    /** The source of commands this player runs. */
    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this);
    }

    /** Host action: moves to another level (PlayerChangedDimensionEvent). */
    public void changeDimension(ServerLevel destination) {
        ((ServerLevel) m_9236_()).removeEntity(this);
        setLevel(destination);
        destination.getEntities().add(this);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerChangedDimensionEvent(this, destination.m_46472_()));
    }
}
