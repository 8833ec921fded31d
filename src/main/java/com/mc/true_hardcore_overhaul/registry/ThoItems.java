/*
 * Declares every item the mod adds and lists all of them in four creative tabs. Each entry pairs a
 * registry name under the tho namespace with a supplier that builds the item. The suppliers run
 * only when ITEMS handles registration, which happens once register(bus) has attached it to the
 * mod event bus. The class annotation hooks addCreative to the mod bus; it fires once per tab
 * being built and adds the same list of registered items whenever the tab key matches.
 */
package com.mc.true_hardcore_overhaul.registry;

import com.mc.true_hardcore_overhaul.item.AntisepticBandageItem;
import com.mc.true_hardcore_overhaul.item.CoolingDraughtItem;
import com.mc.true_hardcore_overhaul.item.MedicalItem;
import com.mc.true_hardcore_overhaul.item.SanityFoodItem;
import com.mc.true_hardcore_overhaul.item.SplintItem;
import com.mc.true_hardcore_overhaul.item.TexturedArmorItem;
import com.mc.true_hardcore_overhaul.item.WaterFlaskItem;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(modid = "tho", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ThoItems {

    /**
     * Nothing here is registered until register(bus) is called, and a RegistryObject resolves to
     * its item only after registration has run, so reading one earlier fails.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "tho");

    /**
     * Items that need behaviour use their own subclass, while plain entries such as sterile cloth
     * are bare Item instances whose behaviour comes only from their Properties.
     */
    public static final RegistryObject<Item> ANTISEPTIC_BANDAGE = ITEMS.register("antiseptic_bandage",
            () -> new AntisepticBandageItem(new Item.Properties().m_41487_(16)));
    public static final RegistryObject<Item> STERILE_CLOTH = ITEMS.register("sterile_cloth",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> PURIFYING_ALCOHOL = ITEMS.register("purifying_alcohol",
            () -> new Item(new Item.Properties().m_41487_(16)));
    public static final RegistryObject<Item> BONE_SPLINT = ITEMS.register("bone_splint",
            () -> new SplintItem(new Item.Properties().m_41487_(8)));
    public static final RegistryObject<Item> WATER_FLASK = ITEMS.register("water_flask",
            () -> new WaterFlaskItem(new Item.Properties().m_41487_(1).m_41503_(4)));
    public static final RegistryObject<Item> COOLING_DRAUGHT = ITEMS.register("cooling_draught",
            () -> new CoolingDraughtItem(new Item.Properties().m_41487_(16)));
    public static final RegistryObject<Item> THERMAL_LINING = ITEMS.register("thermal_lining",
            () -> new Item(new Item.Properties()));
    /**
     * The stew is the only entry built with FoodProperties, and its SanityFoodItem constructor
     * also takes the number 240 alongside the properties.
     */
    public static final RegistryObject<Item> COMFORT_STEW = ITEMS.register("comfort_stew",
            () -> new SanityFoodItem(new Item.Properties()
                    .m_41487_(16)
                    .m_41489_(new FoodProperties.Builder().m_38760_(7).m_38758_(0.8f).m_38767_()), 240));
    public static final RegistryObject<Item> WARDING_CHARM = ITEMS.register("warding_charm",
            () -> new Item(new Item.Properties().m_41487_(1).m_41503_(64)));
    public static final RegistryObject<Item> BLOOD_MOON_SHARD = ITEMS.register("blood_moon_shard",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> NECROTIC_SAMPLE = ITEMS.register("necrotic_sample",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> SURVIVAL_CORE = ITEMS.register("survival_core",
            () -> new Item(new Item.Properties()));

    /**
     * These three entries and the later cooling pack, filtered breathing kit, stabilizing tonic
     * and dimension survival kit all use MedicalItem and differ only by Treatment constant and
     * Properties, so another treatment item needs a MedicalItem.Treatment constant plus an entry
     * like these.
     */
    public static final RegistryObject<Item> FIRST_AID_KIT = ITEMS.register("first_aid_kit",
            () -> new MedicalItem(MedicalItem.Treatment.FIRST_AID, new Item.Properties().m_41487_(4)));
    public static final RegistryObject<Item> EMERGENCY_KIT = ITEMS.register("emergency_kit",
            () -> new MedicalItem(MedicalItem.Treatment.EMERGENCY, new Item.Properties().m_41487_(2)));
    public static final RegistryObject<Item> INFECTION_OINTMENT = ITEMS.register("infection_ointment",
            () -> new MedicalItem(MedicalItem.Treatment.OINTMENT, new Item.Properties().m_41487_(8)));

    public static final RegistryObject<Item> RAIN_FILTER = ITEMS.register("rain_filter",
            () -> new Item(new Item.Properties().m_41487_(1).m_41503_(80)));
    /**
     * All three armour pieces are leather helmets built through TexturedArmorItem, and in each the
     * last argument is the same string as the registry name.
     */
    public static final RegistryObject<Item> PROTECTIVE_HOOD = ITEMS.register("protective_hood",
            () -> new TexturedArmorItem(ArmorMaterials.LEATHER, ArmorItem.Type.HELMET,
                    new Item.Properties().m_41503_(96), "protective_hood"));
    public static final RegistryObject<Item> WARM_PADDING = ITEMS.register("warm_padding",
            () -> new Item(new Item.Properties().m_41487_(8)));
    public static final RegistryObject<Item> COOLING_PACK = ITEMS.register("cooling_pack",
            () -> new MedicalItem(MedicalItem.Treatment.COOLING_PACK, new Item.Properties().m_41487_(8)));

    public static final RegistryObject<Item> BLOOD_MOON_CHARM = ITEMS.register("blood_moon_charm",
            () -> new Item(new Item.Properties().m_41487_(1).m_41503_(96)));

    public static final RegistryObject<Item> NETHER_SURVIVAL_MASK = ITEMS.register("nether_survival_mask",
            () -> new TexturedArmorItem(ArmorMaterials.LEATHER, ArmorItem.Type.HELMET,
                    new Item.Properties().m_41503_(128), "nether_survival_mask"));
    public static final RegistryObject<Item> INFERNAL_INSULATION = ITEMS.register("infernal_insulation",
            () -> new Item(new Item.Properties().m_41487_(8)));
    public static final RegistryObject<Item> FILTERED_BREATHING_KIT = ITEMS.register("filtered_breathing_kit",
            () -> new MedicalItem(MedicalItem.Treatment.FILTERED_BREATHING, new Item.Properties().m_41487_(4)));
    public static final RegistryObject<Item> ASH_FILTER = ITEMS.register("ash_filter",
            () -> new Item(new Item.Properties().m_41487_(16)));

    public static final RegistryObject<Item> STABILIZING_TONIC = ITEMS.register("stabilizing_tonic",
            () -> new MedicalItem(MedicalItem.Treatment.STABILIZING_TONIC, new Item.Properties().m_41487_(8)));
    public static final RegistryObject<Item> VOID_ANCHOR = ITEMS.register("void_anchor",
            () -> new Item(new Item.Properties().m_41487_(1).m_41503_(128)));
    public static final RegistryObject<Item> ENDER_STABILIZER = ITEMS.register("ender_stabilizer",
            () -> new Item(new Item.Properties().m_41487_(1).m_41503_(96)));

    public static final RegistryObject<Item> BREATHING_MASK = ITEMS.register("breathing_mask",
            () -> new TexturedArmorItem(ArmorMaterials.LEATHER, ArmorItem.Type.HELMET,
                    new Item.Properties().m_41503_(112), "breathing_mask"));
    public static final RegistryObject<Item> AIR_FILTER = ITEMS.register("air_filter",
            () -> new Item(new Item.Properties().m_41487_(16)));

    public static final RegistryObject<Item> DEEP_LANTERN = ITEMS.register("deep_lantern",
            () -> new Item(new Item.Properties().m_41487_(1).m_41503_(96)));
    public static final RegistryObject<Item> DIMENSION_SURVIVAL_KIT = ITEMS.register("dimension_survival_kit",
            () -> new MedicalItem(MedicalItem.Treatment.DIMENSION_KIT, new Item.Properties().m_41487_(2)));

    private ThoItems() {
    }

    /**
     * Expects the mod event bus, so the deferred entries are created when that bus fires the
     * registry event.
     */
    public static void register(IEventBus bus) {
        ITEMS.register(bus);
    }

    @SubscribeEvent
    public static void addCreative(BuildCreativeModeTabContentsEvent event) {
        if (event.getTabKey() == CreativeModeTabs.f_256968_
                || event.getTabKey() == CreativeModeTabs.f_256869_
                || event.getTabKey() == CreativeModeTabs.f_256839_
                || event.getTabKey() == CreativeModeTabs.f_256797_) {
            // These accept calls cover all 31 registered items in declaration order, which is the
            // order they appear in each matching tab; an item added above also needs a line here
            // to show up in creative tabs.
            event.accept(ANTISEPTIC_BANDAGE);
            event.accept(STERILE_CLOTH);
            event.accept(PURIFYING_ALCOHOL);
            event.accept(BONE_SPLINT);
            event.accept(WATER_FLASK);
            event.accept(COOLING_DRAUGHT);
            event.accept(THERMAL_LINING);
            event.accept(COMFORT_STEW);
            event.accept(WARDING_CHARM);
            event.accept(BLOOD_MOON_SHARD);
            event.accept(NECROTIC_SAMPLE);
            event.accept(SURVIVAL_CORE);
            event.accept(FIRST_AID_KIT);
            event.accept(EMERGENCY_KIT);
            event.accept(INFECTION_OINTMENT);
            event.accept(RAIN_FILTER);
            event.accept(PROTECTIVE_HOOD);
            event.accept(WARM_PADDING);
            event.accept(COOLING_PACK);
            event.accept(BLOOD_MOON_CHARM);
            event.accept(NETHER_SURVIVAL_MASK);
            event.accept(INFERNAL_INSULATION);
            event.accept(FILTERED_BREATHING_KIT);
            event.accept(ASH_FILTER);
            event.accept(STABILIZING_TONIC);
            event.accept(VOID_ANCHOR);
            event.accept(ENDER_STABILIZER);
            event.accept(BREATHING_MASK);
            event.accept(AIR_FILTER);
            event.accept(DEEP_LANTERN);
            event.accept(DIMENSION_SURVIVAL_KIT);
        }
    }
}
