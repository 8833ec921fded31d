// Stand-in of Minecraft's SoundEvent for running the mod here.
package net.minecraft.sounds;

public record SoundEvent(String id) {
}
