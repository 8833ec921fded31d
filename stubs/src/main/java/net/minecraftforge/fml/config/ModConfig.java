// Stand-in of Forge's ModConfig for running the mod here.
package net.minecraftforge.fml.config;

public class ModConfig {
    public enum Type {
        COMMON
    }
}
