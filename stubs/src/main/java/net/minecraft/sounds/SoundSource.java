// Stand-in of Minecraft's SoundSource for running the mod here.
package net.minecraft.sounds;

public enum SoundSource {
    HOSTILE,
    PLAYERS,
    AMBIENT
}
