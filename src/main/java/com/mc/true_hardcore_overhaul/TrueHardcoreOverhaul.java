/*
 * Sets up the mod when the loader constructs it. The constructor wires item registration, a
 * common-setup listener and the common config onto the mod event bus, and registers the instance
 * on the game-wide bus. During common setup, network channel and recipe-condition serializer
 * registration are queued to run after the parallel setup phase, and a version line is logged.
 */
package com.mc.true_hardcore_overhaul;

import com.mc.true_hardcore_overhaul.command.SettingsCommand;
import com.mc.true_hardcore_overhaul.config.ThoServerConfig;
import com.mc.true_hardcore_overhaul.network.ThoNetwork;
import com.mc.true_hardcore_overhaul.recipe.HardRecipeCondition;
import com.mc.true_hardcore_overhaul.registry.ThoItems;
import com.mojang.logging.LogUtils;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.crafting.CraftingHelper;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(TrueHardcoreOverhaul.MOD_ID)
public class TrueHardcoreOverhaul {
    public static final String MOD_ID = "tho";
    /**
     * Also shown in the settings screen's header and in the setup log message.
     */
    public static final String VERSION = "1.5.5";
    public static final Logger LOGGER = LogUtils.getLogger();

    public TrueHardcoreOverhaul() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        ThoItems.register(modBus);
        modBus.addListener(this::commonSetup);

        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, ThoServerConfig.SPEC);
        // Without this, the instance method onCommands would never receive the command
        // registration event.
        MinecraftForge.EVENT_BUS.register(this);
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        event.enqueueWork(() -> {
            ThoNetwork.register();
            CraftingHelper.register(HardRecipeCondition.Serializer.INSTANCE);
        });
        // This line runs during the event itself, so the log does not wait for the queued work
        // above to finish.
        LOGGER.info("True Hardcore Overhaul {} loaded", VERSION);
    }

    @SubscribeEvent
    public void onCommands(RegisterCommandsEvent event) {
        SettingsCommand.register(event.getDispatcher());
    }
}
