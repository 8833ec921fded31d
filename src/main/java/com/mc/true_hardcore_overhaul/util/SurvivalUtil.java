/*
 * Stateless checks that read the world and the player's items for survival rules. Climate tests
 * combine a biome's numeric value from m_47554_ with substrings of its registry id path, so a
 * biome whose path contains any listed word passes whatever its value. Item tests go through
 * hasInventoryItem, which looks in the inventory list f_35974_ and then in the m_6168_ stacks; the
 * mask checks look only at what is worn in the head slot. Block scans walk a box around a centre
 * with one reused mutable position and stop at the first match.
 */
package com.mc.true_hardcore_overhaul.util;

import com.mc.true_hardcore_overhaul.registry.ThoItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.animal.Cat;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.registries.ForgeRegistries;

public final class SurvivalUtil {
    private SurvivalUtil() {
    }

    public static boolean isHot(ServerLevel level, BlockPos pos) {
        // Every position in this one dimension counts as hot before any biome lookup.
        if (level.m_46472_() == Level.f_46429_) {
            return true;
        }

        Biome biome = level.m_204166_(pos).m_203334_();
        // An unregistered biome gives an empty path, which leaves only the numeric threshold to
        // decide.
        ResourceLocation id = level.m_9598_().m_175515_(Registries.f_256952_).m_7981_(biome);
        String path = id == null ? "" : id.m_135815_();
        return biome.m_47554_() >= 1.5F
                || path.contains("desert")
                || path.contains("badlands")
                || path.contains("savanna");
    }

    public static boolean isCold(ServerLevel level, BlockPos pos) {
        Biome biome = level.m_204166_(pos).m_203334_();
        ResourceLocation id = level.m_9598_().m_175515_(Registries.f_256952_).m_7981_(biome);
        String path = id == null ? "" : id.m_135815_();
        // A path containing "frozen" passes even when the value is above 0.2, because the
        // conditions are joined by or.
        return biome.m_47554_() <= 0.2F
                || path.contains("snow")
                || path.contains("frozen")
                || path.contains("ice")
                || path.contains("cold");
    }

    public static boolean isSwamp(ServerLevel level, BlockPos pos) {
        Biome biome = level.m_204166_(pos).m_203334_();
        ResourceLocation id = level.m_9598_().m_175515_(Registries.f_256952_).m_7981_(biome);
        String path = id == null ? "" : id.m_135815_();
        // Decided only by the id path, so an unregistered biome never matches.
        return path.contains("swamp") || path.contains("mangrove");
    }

    public static boolean isDeepDark(ServerLevel level, BlockPos pos) {
        Biome biome = level.m_204166_(pos).m_203334_();
        ResourceLocation id = level.m_9598_().m_175515_(Registries.f_256952_).m_7981_(biome);
        String path = id == null ? "" : id.m_135815_();
        return path.contains("deep_dark") || path.contains("ancient_city");
    }

    /**
     * True once at least two of the m_6168_ stacks are ArmorItems of leather material;
     * leatherPieces returns the same count without the threshold.
     */
    public static boolean hasLeather(Player player) {
        int pieces = 0;
        for (ItemStack stack : player.m_6168_()) {
            if (stack.m_41720_() instanceof ArmorItem armor && armor.m_40401_() == ArmorMaterials.LEATHER) {
                pieces++;
            }
        }

        return pieces >= 2;
    }

    public static boolean hasWaterOrCoolingItem(Player player) {
        // Only the f_35974_ list is scanned here; the cooling-pack fallback also checks the
        // m_6168_ stacks through hasInventoryItem.
        for (ItemStack stack : player.m_150109_().f_35974_) {
            if (stack.m_150930_(ThoItems.WATER_FLASK.get()) || stack.m_150930_(ThoItems.COOLING_DRAUGHT.get())) {
                return true;
            }
        }

        return hasCoolingPack(player);
    }

    public static boolean hasWardingCharm(Player player) {
        // A blood moon charm also counts as a warding charm.
        return hasInventoryItem(player, ThoItems.WARDING_CHARM.get()) || hasInventoryItem(player, ThoItems.BLOOD_MOON_CHARM.get());
    }

    public static boolean hasBloodMoonCharm(Player player) {
        return hasInventoryItem(player, ThoItems.BLOOD_MOON_CHARM.get());
    }

    public static boolean hasWarmPadding(Player player) {
        return hasInventoryItem(player, ThoItems.WARM_PADDING.get());
    }

    public static boolean hasCoolingPack(Player player) {
        return hasInventoryItem(player, ThoItems.COOLING_PACK.get()) || hasInventoryItem(player, ThoItems.COOLING_DRAUGHT.get());
    }

    public static int leatherPieces(Player player) {
        int pieces = 0;
        for (ItemStack stack : player.m_6168_()) {
            if (stack.m_41720_() instanceof ArmorItem armor && armor.m_40401_() == ArmorMaterials.LEATHER) {
                pieces++;
            }
        }

        return pieces;
    }

    /**
     * Counts every non-empty m_6168_ stack, whatever its item type.
     */
    public static int armorPieces(Player player) {
        int pieces = 0;
        for (ItemStack stack : player.m_6168_()) {
            if (!stack.m_41619_()) {
                pieces++;
            }
        }

        return pieces;
    }

    public static boolean hasRainFilter(Player player) {
        return hasInventoryItem(player, ThoItems.RAIN_FILTER.get());
    }

    public static boolean hasProtectiveHood(Player player) {
        ItemStack head = player.m_6844_(EquipmentSlot.HEAD);
        return head.m_150930_(ThoItems.PROTECTIVE_HOOD.get());
    }

    /**
     * Either mask satisfies both hasNetherMask and hasBreathingMask, so the two checks always
     * agree.
     */
    public static boolean hasNetherMask(Player player) {
        ItemStack head = player.m_6844_(EquipmentSlot.HEAD);
        return head.m_150930_(ThoItems.NETHER_SURVIVAL_MASK.get()) || head.m_150930_(ThoItems.BREATHING_MASK.get());
    }

    public static boolean hasBreathingMask(Player player) {
        ItemStack head = player.m_6844_(EquipmentSlot.HEAD);
        return head.m_150930_(ThoItems.BREATHING_MASK.get()) || head.m_150930_(ThoItems.NETHER_SURVIVAL_MASK.get());
    }

    public static boolean hasInfernalProtection(Player player) {
        // The masks count only when worn on the head, while the other items count anywhere
        // hasInventoryItem looks.
        return hasNetherMask(player)
                || hasInventoryItem(player, ThoItems.INFERNAL_INSULATION.get())
                || hasInventoryItem(player, ThoItems.DIMENSION_SURVIVAL_KIT.get());
    }

    public static boolean hasAshProtection(Player player) {
        return hasBreathingMask(player)
                || hasInventoryItem(player, ThoItems.ASH_FILTER.get())
                || hasInventoryItem(player, ThoItems.FILTERED_BREATHING_KIT.get());
    }

    public static boolean hasVoidProtection(Player player) {
        return hasInventoryItem(player, ThoItems.VOID_ANCHOR.get())
                || hasInventoryItem(player, ThoItems.ENDER_STABILIZER.get())
                || hasInventoryItem(player, ThoItems.DIMENSION_SURVIVAL_KIT.get());
    }

    public static boolean hasCaveAirProtection(Player player) {
        // Four alternatives, including the deep lantern, which hasDeepLantern also checks on its
        // own.
        return hasBreathingMask(player)
                || hasInventoryItem(player, ThoItems.AIR_FILTER.get())
                || hasInventoryItem(player, ThoItems.FILTERED_BREATHING_KIT.get())
                || hasInventoryItem(player, ThoItems.DEEP_LANTERN.get());
    }

    public static boolean hasDeepLantern(Player player) {
        return hasInventoryItem(player, ThoItems.DEEP_LANTERN.get());
    }

    /**
     * Returns on the first match, so an item held in both places is found in the inventory list
     * first.
     */
    public static boolean hasInventoryItem(Player player, Item item) {
        for (ItemStack stack : player.m_150109_().f_35974_) {
            if (stack.m_150930_(item)) {
                return true;
            }
        }

        for (ItemStack stack : player.m_6168_()) {
            if (stack.m_150930_(item)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Scans a (2r+1) by 5 by (2r+1) box with y from -2 to +2. Radius 3 checks up to 245 positions,
     * radius 0 checks only the five-block column, and a negative radius checks nothing and returns
     * false.
     */
    public static boolean nearFire(ServerLevel level, BlockPos center, int radius) {
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
        for (int x = -radius; x <= radius; x++) {
            for (int y = -2; y <= 2; y++) {
                for (int z = -radius; z <= radius; z++) {
                    cursor.m_122178_(center.m_123341_() + x, center.m_123342_() + y, center.m_123343_() + z);
                    BlockState state = level.m_8055_(cursor);
                    // Five named blocks match exactly, plus any block whose class is CampfireBlock
                    // or a subclass of it.
                    if (state.m_60713_(Blocks.f_50083_)
                            || state.m_60713_(Blocks.f_50084_)
                            || state.m_60713_(Blocks.f_50081_)
                            || state.m_60713_(Blocks.f_50139_)
                            || state.m_60713_(Blocks.f_50681_)
                            || state.m_60734_() instanceof CampfireBlock) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Uses the same box as nearFire but matches a single block.
     */
    public static boolean nearLava(ServerLevel level, BlockPos center, int radius) {
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
        for (int x = -radius; x <= radius; x++) {
            for (int y = -2; y <= 2; y++) {
                for (int z = -radius; z <= radius; z++) {
                    cursor.m_122178_(center.m_123341_() + x, center.m_123342_() + y, center.m_123343_() + z);
                    if (level.m_8055_(cursor).m_60713_(Blocks.f_49991_)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    public static boolean overVoid(ServerLevel level, BlockPos pos) {
        // Only one dimension can count as over the void; everywhere else this returns false.
        if (level.m_46472_() != Level.f_46430_) {
            return false;
        }

        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
        // All 18 blocks directly below, from y-1 to y-18, must satisfy m_60795_, and the first one
        // that does not ends the check with false.
        for (int y = 1; y <= 18; y++) {
            cursor.m_122178_(pos.m_123341_(), pos.m_123342_() - y, pos.m_123343_());
            if (!level.m_8055_(cursor).m_60795_()) {
                return false;
            }
        }

        return true;
    }

    public static boolean nearOwnedPet(ServerPlayer player, int radius) {
        // The box is the player's bounding box grown by radius on each side, and a wolf or cat
        // counts only if m_21830_ holds for this player. Both queries run even after a wolf is
        // found.
        AABB box = player.m_20191_().m_82400_(radius);
        boolean wolf = !player.m_9236_().m_6443_(Wolf.class, box, wolfEntity -> wolfEntity.m_21830_(player)).isEmpty();
        boolean cat = !player.m_9236_().m_6443_(Cat.class, box, catEntity -> catEntity.m_21830_(player)).isEmpty();
        return wolf || cat;
    }

    public static boolean underRoof(ServerLevel level, BlockPos pos) {
        // Tests the block above pos and negates m_45527_ there.
        return !level.m_45527_(pos.m_7494_());
    }

    public static String itemId(ItemStack stack) {
        // Returns an empty string when the item has no registry key.
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        return id == null ? "" : id.toString();
    }
}
