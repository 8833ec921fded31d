// Stand-in of Minecraft's SoundEvents for running the mod here: the sounds the mod plays.
package net.minecraft.sounds;

/**
 * Ids here are bare strings with no namespace, while Minecraft's sound events hold
 * minecraft-namespaced ResourceLocations.
 */
public class SoundEvents {
    public static final SoundEvent f_11678_ = new SoundEvent("item.armor.equip_leather");
    public static final SoundEvent f_11701_ = new SoundEvent("entity.blaze.ambient");
    public static final SoundEvent f_11708_ = new SoundEvent("block.bone_block.break");
    public static final SoundEvent f_11736_ = new SoundEvent("block.beacon.activate");
    public static final SoundEvent f_11739_ = new SoundEvent("block.beacon.power_select");
    public static final SoundEvent f_11757_ = new SoundEvent("item.chorus_fruit.teleport");
    public static final SoundEvent f_11837_ = new SoundEvent("entity.creeper.primed");
    public static final SoundEvent f_11899_ = new SoundEvent("entity.enderman.ambient");
    public static final SoundEvent f_11911_ = new SoundEvent("entity.generic.drink");
    public static final SoundEvent f_11937_ = new SoundEvent("block.fire.extinguish");
    public static final SoundEvent f_11970_ = new SoundEvent("item.honey_bottle.drink");
    public static final SoundEvent f_12227_ = new SoundEvent("entity.phantom.ambient");
    public static final SoundEvent f_12323_ = new SoundEvent("entity.player.hurt");
    public static final SoundEvent f_12482_ = new SoundEvent("block.snow.place");
    public static final SoundEvent f_12554_ = new SoundEvent("entity.wither.ambient");
    public static final SoundEvent f_12598_ = new SoundEvent("entity.zombie.ambient");
    public static final SoundEvent f_12609_ = new SoundEvent("entity.zombie.infect");
    public static final SoundEvent f_12642_ = new SoundEvent("block.wool.place");
    public static final SoundEvent f_144205_ = new SoundEvent("entity.player.hurt_freeze");
    public static final SoundEvent f_215776_ = new SoundEvent("entity.warden.ambient");
}
