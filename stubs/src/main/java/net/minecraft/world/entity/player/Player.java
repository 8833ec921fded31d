// Stand-in of Minecraft's Player for running the mod here: food, inventory, abilities, and the host's bed and item use.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;
import net.minecraftforge.event.entity.player.PlayerWakeUpEvent;

import org.jetbrains.annotations.Nullable;

public class Player extends LivingEntity {
    private final FoodData foodData = new FoodData();
    private final Inventory inventory = new Inventory();
    private final Abilities abilities = new Abilities();
    /** Stacks thrown out of the inventory. */
    public final List<ItemStack> dropped = new ArrayList<>();
    private boolean sprinting;
    private boolean sleeping;

    public Player(Level level) {
        super(level);
    }

    public enum BedSleepingProblem {
        NOT_POSSIBLE_NOW
    }

    public void m_5661_(Component message, boolean actionBar) {
    }

    /** Heard by this player alone; sound is not played here. */
    public void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    public void m_36176_(ItemStack stack, boolean traceItem) {
        if (!stack.m_41619_()) {
            dropped.add(stack);
        }
    }

    public boolean m_36356_(ItemStack stack) {
        return inventory.add(stack);
    }

    public FoodData m_36324_() {
        return foodData;
    }

    public Inventory m_150109_() {
        return inventory;
    }

    public Abilities m_150110_() {
        return abilities;
    }

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return slot == EquipmentSlot.MAINHAND ? inventory.f_35974_.get(inventory.selected) : super.m_6844_(slot);
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        if (slot == EquipmentSlot.MAINHAND) {
            inventory.f_35974_.set(inventory.selected, stack);
        } else {
            super.m_8061_(slot, stack);
        }
    }

    @Override
    public void m_6858_(boolean sprinting) {
        this.sprinting = sprinting;
    }

    public boolean isSprinting() {
        return sprinting;
    }

    /** Host action: the player uses the item in that hand (Item.use). */
    public InteractionResultHolder<ItemStack> useItem(InteractionHand hand) {
        return m_21120_(hand).m_41720_().m_7203_(m_9236_(), this, hand);
    }

    /** Host action: starts using the held item (LivingEntityUseItemEvent.Start; canceled: no use). */
    public boolean startUsingItem(InteractionHand hand) {
        return !MinecraftForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Start(this, m_21120_(hand)));
    }

    /** Host action: finishes using the held item (Item.finishUsingItem, then LivingEntityUseItemEvent.Finish). */
    public void finishUsingItem(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        ItemStack used = stack.m_41777_();
        ItemStack result = stack.m_41720_().m_5922_(stack, m_9236_(), this);
        m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, result);
        MinecraftForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Finish(this, used));
    }

    /** Host action: tries a bed; answers the problem a listener set, or null when the player sleeps. */
    @Nullable
    public BedSleepingProblem trySleep() {
        PlayerSleepInBedEvent event = new PlayerSleepInBedEvent(this);
        MinecraftForge.EVENT_BUS.post(event);
        sleeping = event.getResultStatus() == null;
        return event.getResultStatus();
    }

    /** Host action: the sleeping player gets out of bed, telling the level (PlayerWakeUpEvent). */
    public void wakeUp() {
        stopSleepInBed(true);
    }

    /** Ends the sleep; updateLevel is false when the level itself wakes the player. */
    public void stopSleepInBed(boolean updateLevel) {
        if (sleeping) {
            sleeping = false;
            MinecraftForge.EVENT_BUS.post(new PlayerWakeUpEvent(this, updateLevel));
        }
    }

    /** Host action: right-clicks the block at pos (PlayerInteractEvent.RightClickBlock). */
    public void rightClickBlock(BlockPos pos) {
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(this, pos));
    }
}
