// Stand-in of Minecraft's Cat for running the mod here.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.level.Level;

public class Cat extends TamableAnimal {
    public Cat(Level level) {
        super(level);
    }
}
