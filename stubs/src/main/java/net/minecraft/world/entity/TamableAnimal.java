// Stand-in of Minecraft's TamableAnimal for running the mod here.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class TamableAnimal extends Mob {
    /**
     * Kept as the entity itself; Minecraft stores the owner's UUID instead.
     */
    @Nullable
    private LivingEntity owner;

    public TamableAnimal(Level level) {
        super(level);
    }

    public void setOwner(@Nullable LivingEntity owner) {
        this.owner = owner;
    }

    public boolean m_21830_(LivingEntity entity) {
        return entity == owner;
    }
}
