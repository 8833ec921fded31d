// Stand-in of Minecraft's CampfireBlock for running the mod here.
package net.minecraft.world.level.block;

public class CampfireBlock extends Block {
}
