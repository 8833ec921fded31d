// Stand-in of Minecraft's Vex for running the mod here.
package net.minecraft.world.entity.monster;

import net.minecraft.world.level.Level;

public class Vex extends Monster {
    public Vex(Level level) {
        super(level);
    }
}
