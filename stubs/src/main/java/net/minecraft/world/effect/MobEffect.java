// Stand-in of Minecraft's MobEffect for running the mod here.
package net.minecraft.world.effect;

public record MobEffect(String id) {
}
