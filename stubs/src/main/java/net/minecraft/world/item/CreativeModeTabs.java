// Stand-in of Minecraft's CreativeModeTabs for running the mod here: the vanilla tabs' keys.
package net.minecraft.world.item;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * This stub holds only registry keys, unlike Minecraft, which also builds each tab with its title,
 * icon and contents.
 */
public class CreativeModeTabs {
    private static final ResourceKey<Registry<CreativeModeTab>> REGISTRY = ResourceKey.createRegistryKey(new ResourceLocation("minecraft", "creative_mode_tab"));
    public static final ResourceKey<CreativeModeTab> f_256968_ = key("ingredients");
    public static final ResourceKey<CreativeModeTab> f_256869_ = key("tools_and_utilities");
    public static final ResourceKey<CreativeModeTab> f_256839_ = key("food_and_drinks");
    public static final ResourceKey<CreativeModeTab> f_256797_ = key("combat");
    /** Every vanilla tab, in the creative screen's order. */
    public static final List<ResourceKey<CreativeModeTab>> VANILLA = List.of(key("building_blocks"), key("colored_blocks"),
            key("natural_blocks"), key("functional_blocks"), key("redstone_blocks"), key("hotbar"), key("search"),
            f_256869_, f_256797_, f_256839_, f_256968_, key("spawn_eggs"), key("op_blocks"), key("inventory"));

    private static ResourceKey<CreativeModeTab> key(String path) {
        return ResourceKey.create(REGISTRY, new ResourceLocation("minecraft", path));
    }
}
