// Stand-in of Minecraft's Entity for running the mod here: position, level, tickCount and persistent data.
package net.minecraft.world.entity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

import org.jetbrains.annotations.Nullable;

public class Entity {
    public int f_19797_;
    private Level level;
    private double x;
    private double y;
    private double z;
    private boolean inWater;
    private boolean removed;
    @Nullable
    private Component customName;
    private boolean customNameVisible;
    private final CompoundTag persistentData = new CompoundTag();

    public Entity(Level level) {
        this.level = level;
    }

    public Level m_9236_() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public BlockPos m_20183_() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    /** Every entity here is 0.6 wide and 1.8 tall. */
    public final AABB m_20191_() {
        return new AABB(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3);
    }

    /**
     * The rotations are ignored here, while Minecraft's moveTo also sets yaw and pitch.
     */
    public void m_20035_(BlockPos pos, float yRot, float xRot) {
        setPos(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
    }

    public boolean m_20072_() {
        return inWater;
    }

    public void setInWater(boolean inWater) {
        this.inWater = inWater;
    }

    public boolean m_20310_(int level) {
        return getPermissionLevel() >= level;
    }

    protected int getPermissionLevel() {
        return 0;
    }

    public DamageSources m_269291_() {
        return level.m_269111_();
    }

    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    /**
     * Does nothing here, while Minecraft's setSprinting sets the entity's sprinting flag.
     */
    public void m_6858_(boolean sprinting) {
    }

    /**
     * Only sets the flag here, so the entity stays in its level until the next ServerLevel tick,
     * while Minecraft's discard removes it at once.
     */
    public final void m_146870_() {
        removed = true;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void m_6593_(@Nullable Component name) {
        customName = name;
    }

    @Nullable
    public Component getCustomName() {
        return customName;
    }

    public void m_20340_(boolean visible) {
        customNameVisible = visible;
    }

    public Iterable<ItemStack> m_6168_() {
        return List.of();
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }
}
