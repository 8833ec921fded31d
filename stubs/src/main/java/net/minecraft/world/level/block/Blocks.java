// Stand-in of Minecraft's Blocks for running the mod here: the blocks the mod looks for, and air, stone and campfire for the host.
package net.minecraft.world.level.block;

public class Blocks {
    public static final Block AIR = new Block();
    public static final Block STONE = new Block();
    public static final Block CAMPFIRE = new CampfireBlock();
    public static final Block f_49991_ = new Block();
    public static final Block f_50081_ = new Block();
    public static final Block f_50083_ = new Block();
    public static final Block f_50084_ = new Block();
    public static final Block f_50139_ = new Block();
    public static final Block f_50145_ = new Block();
    public static final Block f_50681_ = new Block();
}
