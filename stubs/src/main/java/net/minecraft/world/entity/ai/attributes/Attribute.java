// Stand-in of Minecraft's Attribute for running the mod here.
package net.minecraft.world.entity.ai.attributes;

public record Attribute(String id, double defaultValue) {
}
