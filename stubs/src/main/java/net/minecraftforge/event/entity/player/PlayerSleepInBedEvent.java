// Stand-in of Forge's PlayerSleepInBedEvent for running the mod here: a result set by a listener refuses the bed.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.Nullable;

public class PlayerSleepInBedEvent extends PlayerEvent {
    @Nullable
    private Player.BedSleepingProblem result;

    public PlayerSleepInBedEvent(Player player) {
        super(player);
    }

    public void setResult(Player.BedSleepingProblem result) {
        this.result = result;
    }

    @Nullable
    public Player.BedSleepingProblem getResultStatus() {
        return result;
    }
}
