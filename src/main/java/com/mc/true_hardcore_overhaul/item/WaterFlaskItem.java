/*
 * Reusable drink handled on the server side. Each call floors coolingTicks at 1500, calls
 * m_38707_(1, 0.2F) on m_36324_() and passes the stack through m_41622_ rather than m_41774_. It
 * then plays a sound and sends an aqua message.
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

public class WaterFlaskItem extends Item {
    public WaterFlaskItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (!level.f_46443_ && player instanceof ServerPlayer serverPlayer) {
            // Unlike the cooling draught, this leaves overheatTicks alone. With a floor of 1500, a
            // timer of 3000 stays 3000 while 200 becomes 1500.
            PlayerHardshipState.setInt(serverPlayer, "coolingTicks", Math.max(PlayerHardshipState.getInt(serverPlayer, "coolingTicks"), 1500));
            serverPlayer.m_36324_().m_38707_(1, 0.2F);
            // The callback passes the same hand to m_21190_ on the player. Nothing here checks
            // f_35937_, so this runs for every ServerPlayer.
            stack.m_41622_(1, serverPlayer, user -> user.m_21190_(hand));
            level.m_5594_(null, serverPlayer.m_20183_(), SoundEvents.f_11911_, SoundSource.PLAYERS, 0.9F, 1.0F);
            serverPlayer.m_5661_(Component.m_237115_("message.tho.flask_drunk").m_130940_(ChatFormatting.AQUA), true);
            // Returned on every server-side call, since this branch has no precondition that can
            // fail.
            return InteractionResultHolder.m_19090_(stack);
        }
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }
}
