// Stand-in of Minecraft's DamageSources for running the mod here.
package net.minecraft.world.damagesource;

public class DamageSources {
    public DamageSource m_269549_() {
        return new DamageSource(DamageTypes.ON_FIRE, null);
    }

    public DamageSource m_269425_() {
        return new DamageSource(DamageTypes.MAGIC, null);
    }

    public DamageSource m_269109_() {
        return new DamageSource(DamageTypes.FREEZE, null);
    }
}
