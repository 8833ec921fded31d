// Stand-in of Forge's PlayerWakeUpEvent for running the mod here: how the player was woken.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;

public class PlayerWakeUpEvent extends PlayerEvent {
    private final boolean updateLevel;

    public PlayerWakeUpEvent(Player player, boolean updateLevel) {
        super(player);
        this.updateLevel = updateLevel;
    }

    /** False when the level itself woke the player, after the night was slept through. */
    public boolean updateLevel() {
        return updateLevel;
    }
}
