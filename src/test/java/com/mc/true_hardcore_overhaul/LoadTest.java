/*
 * Checks that starting the mod through TestHost registers its items, creative tab entries, config,
 * network channel, command, recipe condition and event handlers, and that the hard-recipe setting
 * picks which recipe set the recipe manager loads. Two of the tests build a TestHost, but the
 * registration results are read from the loader returned by ModLoader.get() and from the global
 * registries and buses.
 */
package com.mc.true_hardcore_overhaul;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mc.true_hardcore_overhaul.config.ThoServerConfig;
import com.mc.true_hardcore_overhaul.events.DimensionHostilityHandler;
import com.mc.true_hardcore_overhaul.events.InfectionAndInjuryHandler;
import com.mc.true_hardcore_overhaul.events.SanityHandler;
import com.mc.true_hardcore_overhaul.events.TemperatureShockHandler;
import com.mc.true_hardcore_overhaul.events.WorldEventHandler;
import com.mc.true_hardcore_overhaul.network.ClientboundOpenSettingsPacket;
import com.mc.true_hardcore_overhaul.network.ServerboundUpdateSettingPacket;
import com.mc.true_hardcore_overhaul.network.ThoNetwork;
import com.mc.true_hardcore_overhaul.recipe.HardRecipeCondition;
import com.mc.true_hardcore_overhaul.registry.ThoItems;

import java.util.List;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.crafting.CraftingHelper;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class LoadTest {
    @Test
    void loadingRegistersItemsTabsConfigPacketsCommandConditionAndHandlers() {
        TestHost host = new TestHost();
        ModLoader loader = ModLoader.get();

        Set<ResourceLocation> ids = ForgeRegistries.ITEMS.getKeys();
        // All 31 item ids must sit in the tho namespace, so an item registered under another
        // namespace, or a missing one, breaks either the count or the allMatch.
        assertEquals(31, ids.size());
        assertTrue(ids.stream().allMatch(id -> id.getNamespace().equals("tho")));
        Item bandage = ForgeRegistries.ITEMS.getValue(new ResourceLocation("tho:antiseptic_bandage"));
        assertSame(ThoItems.ANTISEPTIC_BANDAGE.get(), bandage);
        for (var tab : CreativeModeTabs.VANILLA) {
            List<Item> entries = loader.creativeTabs.get(tab);
            // Only these four vanilla tabs receive the mod's items, each getting all 31, and every
            // other vanilla tab must stay empty.
            boolean modTab = List.of(CreativeModeTabs.f_256968_, CreativeModeTabs.f_256869_, CreativeModeTabs.f_256839_, CreativeModeTabs.f_256797_).contains(tab);
            assertEquals(modTab ? 31 : 0, entries.size(), tab.toString());
        }

        assertSame(ThoServerConfig.SPEC, ModLoadingContext.get().getConfig(ModConfig.Type.COMMON));
        assertEquals(new ResourceLocation("tho", "main"), ThoNetwork.CHANNEL.getName());
        // The list is compared in order, so the clientbound open packet must be registered before
        // the serverbound update packet.
        assertEquals(List.of(ClientboundOpenSettingsPacket.class, ServerboundUpdateSettingPacket.class), ThoNetwork.CHANNEL.getMessageTypes());
        assertNotNull(host.server.getCommands().getCommands().get("settings"));
        // Registering the condition serializer a second time must throw IllegalStateException,
        // which is how the test confirms that loading already registered it.
        assertThrows(IllegalStateException.class, () -> CraftingHelper.register(HardRecipeCondition.Serializer.INSTANCE));

        EventBus forgeBus = (EventBus) MinecraftForge.EVENT_BUS;
        for (Class<?> handler : List.of(DimensionHostilityHandler.class, InfectionAndInjuryHandler.class, SanityHandler.class,
                TemperatureShockHandler.class, WorldEventHandler.class)) {
            assertTrue(forgeBus.isRegistered(handler), handler.getName());
        }
        // ThoItems listens on the mod bus, while the five handler classes and the mod instance
        // itself listen on the Forge bus.
        assertTrue(((EventBus) loader.modBus).isRegistered(ThoItems.class));
        assertTrue(forgeBus.isRegistered(loader.mod));
    }

    @Test
    void hardRecipesSettingSwitchesRecipeSetOnReload() {
        TestHost host = new TestHost();
        var recipes = host.server.getRecipeManager();
        ResourceLocation hard = new ResourceLocation("tho", "antiseptic_bandage_hard");
        ResourceLocation easy = new ResourceLocation("tho", "antiseptic_bandage");

        // With the host's default preset hard recipes are on, so all 30 loaded recipes are the
        // _hard variants.
        recipes.reload();
        assertEquals(30, recipes.getRecipes().size());
        assertTrue(recipes.getRecipes().keySet().stream().allMatch(id -> id.m_135815_().endsWith("_hard")));

        ThoServerConfig.HARD_RECIPES.set(false);
        // Changing the setting alone leaves the loaded recipes untouched, and the hard recipe
        // stays present until reload() runs.
        assertTrue(recipes.getRecipes().containsKey(hard), "a setting change needs a reload");
        recipes.reload();
        // After the reload the count is still 30 but with the plain ids, e.g.
        // tho:antiseptic_bandage replaces tho:antiseptic_bandage_hard.
        assertEquals(30, recipes.getRecipes().size());
        assertTrue(recipes.getRecipes().containsKey(easy));
        assertTrue(recipes.getRecipes().keySet().stream().noneMatch(id -> id.m_135815_().endsWith("_hard")));
    }

    @Test
    void conditionWithoutHardReadsAsHard() {
        JsonObject json = JsonParser.parseString("{\"type\": \"tho:hard_recipes\"}").getAsJsonObject();
        // A condition JSON with only its type and no hard field must read as the hard variant,
        // compared by record equality.
        assertEquals(new HardRecipeCondition(true), HardRecipeCondition.Serializer.INSTANCE.read(json));
    }
}
