/*
 * Treats infection on the server side: when the player has positive infectionTicks or the necrosis
 * flag, it calls PlayerHardshipState.cureInfection and applyTreatmentRecovery, sends a green
 * message, plays a sound and returns the m_19090_ result. Otherwise it sends a yellow no-infection
 * message and leaves the stack as it was.
 */
package com.mc.true_hardcore_overhaul.item;

import com.mc.true_hardcore_overhaul.state.PlayerHardshipState;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class AntisepticBandageItem extends Item {
    public AntisepticBandageItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (!level.f_46443_ && player instanceof ServerPlayer serverPlayer) {
            // Either condition is enough, so necrosis alone with infectionTicks at 0 still
            // qualifies; both must be absent for the yellow branch.
            boolean hasInfection = PlayerHardshipState.getInt(serverPlayer, "infectionTicks") > 0 || PlayerHardshipState.getBool(serverPlayer, "necrosis");
            if (hasInfection) {
                PlayerHardshipState.cureInfection(serverPlayer, 4800);
                PlayerHardshipState.applyTreatmentRecovery(serverPlayer, 80);
                serverPlayer.m_5661_(Component.m_237115_("message.tho.infection_cured").m_130940_(ChatFormatting.GREEN), true);
                level.m_5594_(null, serverPlayer.m_20183_(), SoundEvents.f_11970_, SoundSource.PLAYERS, 0.8F, 1.25F);
                // m_41774_(1) runs only when the f_35937_ flag of m_150110_() is false; otherwise
                // the stack comes back untouched.
                if (!serverPlayer.m_150110_().f_35937_) {
                    stack.m_41774_(1);
                }
                return InteractionResultHolder.m_19090_(stack);
            }
            serverPlayer.m_5661_(Component.m_237115_("message.tho.no_infection").m_130940_(ChatFormatting.YELLOW), true);
        }
        // Reached after the no-infection message, and by any call where f_46443_ is true or the
        // player is not a ServerPlayer; f_46443_ is passed through as the second argument.
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }
}
