/*
 * Adds a fixed amount of sanity on top of the normal food handling. m_5922_ runs the superclass
 * logic first, then, on the server side and only for a ServerPlayer, calls
 * PlayerHardshipState.addSanity with the value given at construction, and returns the superclass
 * result unchanged.
 */
package com.mc.true_hardcore_overhaul.item;

import com.mc.true_hardcore_overhaul.state.PlayerHardshipState;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class SanityFoodItem extends Item {
    private final int sanityRestore;

    public SanityFoodItem(Properties properties, int sanityRestore) {
        super(properties);
        this.sanityRestore = sanityRestore;
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        ItemStack result = super.m_5922_(stack, level, entity);
        // Other LivingEntity types get the superclass result with no change to sanity.
        if (!level.f_46443_ && entity instanceof ServerPlayer player) {
            PlayerHardshipState.addSanity(player, sanityRestore);
        }
        return result;
    }
}
