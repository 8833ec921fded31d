// Stand-in of Minecraft's MobEffects for running the mod here: the effects the mod gives.
package net.minecraft.world.effect;

/**
 * These stub effects are records, so effects with equal ids are equal, while Minecraft compares
 * its effects as objects.
 */
public class MobEffects {
    public static final MobEffect f_19596_ = new MobEffect("minecraft:speed");
    public static final MobEffect f_19597_ = new MobEffect("minecraft:slowness");
    public static final MobEffect f_19599_ = new MobEffect("minecraft:mining_fatigue");
    public static final MobEffect f_19600_ = new MobEffect("minecraft:strength");
    public static final MobEffect f_19604_ = new MobEffect("minecraft:nausea");
    public static final MobEffect f_19605_ = new MobEffect("minecraft:regeneration");
    public static final MobEffect f_19609_ = new MobEffect("minecraft:invisibility");
    public static final MobEffect f_19612_ = new MobEffect("minecraft:hunger");
    public static final MobEffect f_19613_ = new MobEffect("minecraft:weakness");
    public static final MobEffect f_216964_ = new MobEffect("minecraft:darkness");
}
