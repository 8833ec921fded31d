// Stand-in of Minecraft's Zombie for running the mod here.
package net.minecraft.world.entity.monster;

import net.minecraft.world.level.Level;

public class Zombie extends Monster {
    private boolean canBreakDoors;

    public Zombie(Level level) {
        super(level);
    }

    public void m_34336_(boolean canBreakDoors) {
        this.canBreakDoors = canBreakDoors;
    }

    public boolean canBreakDoors() {
        return canBreakDoors;
    }
}
