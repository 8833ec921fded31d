// Stand-in of Minecraft's EntityType for running the mod here.
package net.minecraft.world.entity;

import java.util.function.Function;

import net.minecraft.world.entity.monster.Vex;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class EntityType<T extends Entity> {
    public static final EntityType<Vex> f_20491_ = new EntityType<>(Vex::new);

    private final Function<Level, T> factory;

    public EntityType(Function<Level, T> factory) {
        this.factory = factory;
    }

    /**
     * Never null here, while Minecraft returns null for disabled features.
     */
    @Nullable
    public T m_20615_(Level level) {
        return factory.apply(level);
    }
}
