/*
 * Declares the mod's server config spec and gives string-keyed access to its boolean feature
 * switches. Every value is added to one shared static builder as the class initializes, and SPEC
 * is built from that builder after all of them. get and set map short keys onto the twenty boolean
 * values. applyPreset writes all twenty at once for a named preset, and snapshot copies them into
 * an array in a fixed order. The integer timing and range values are reached only through their
 * public fields.
 */
package com.mc.true_hardcore_overhaul.config;

import net.minecraftforge.common.ForgeConfigSpec;

public final class ThoServerConfig {
    /**
     * Each define call below adds an entry to this builder, so the static fields must run in their
     * written order, all before SPEC is built. A value defined after the build call would not be
     * part of the spec.
     */
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    /**
     * Each BooleanValue pairs a config file key with its default; get() returns the current loaded
     * value, and set() replaces it in memory.
     */
    public static final ForgeConfigSpec.BooleanValue HARDCORE_ENABLED = BUILDER
            .comment("Master switch for THO mechanics.")
            .define("hardcoreEnabled", true);
    public static final ForgeConfigSpec.BooleanValue HARD_RECIPES = BUILDER
            .comment("Hard recipe set. Requires /reload after changing.")
            .define("hardRecipes", true);
    public static final ForgeConfigSpec.BooleanValue INFECTIONS = BUILDER
            .comment("Zombie/spider/swamp infection system.")
            .define("infections", true);
    public static final ForgeConfigSpec.BooleanValue NECROSIS = BUILDER
            .comment("Untreated infections can become necrosis.")
            .define("necrosis", true);
    public static final ForgeConfigSpec.BooleanValue TEMPERATURE_SHOCK = BUILDER
            .comment("Overheat/frostbite biome system.")
            .define("temperatureShock", true);
    public static final ForgeConfigSpec.BooleanValue HARSH_COLD_NIGHTS = BUILDER
            .comment("Cold nights need torches/campfires in brutal preset.")
            .define("harshColdNights", true);
    public static final ForgeConfigSpec.BooleanValue SANITY = BUILDER
            .comment("Darkness/sleep deprivation paranoia system.")
            .define("sanity", true);
    public static final ForgeConfigSpec.BooleanValue LIMB_INJURIES = BUILDER
            .comment("Broken legs and arm trauma.")
            .define("limbInjuries", true);
    public static final ForgeConfigSpec.BooleanValue TOXIC_RAIN = BUILDER
            .comment("Acid rain event during storms.")
            .define("toxicRain", true);
    public static final ForgeConfigSpec.BooleanValue BLOOD_MOON = BUILDER
            .comment("Blood moon night event.")
            .define("bloodMoon", true);
    public static final ForgeConfigSpec.BooleanValue RANDOM_EVENTS = BUILDER
            .comment("Allow random event days, not only scheduled days.")
            .define("randomEvents", true);
    /**
     * This is the only switch that defaults to false. Of the presets below, only "brutal" turns it
     * on.
     */
    public static final ForgeConfigSpec.BooleanValue BRUTAL_PRESET = BUILDER
            .comment("Raises infection, temperature and sanity punishment.")
            .define("brutalPreset", false);
    public static final ForgeConfigSpec.BooleanValue DIMENSION_HOSTILITY = BUILDER
            .comment("Master switch for Nether, End and deep cave hostility.")
            .define("dimensionHostility", true);
    public static final ForgeConfigSpec.BooleanValue NETHER_HOSTILITY = BUILDER
            .comment("Nether heat pressure and expedition hazards.")
            .define("netherHostility", true);
    public static final ForgeConfigSpec.BooleanValue END_HOSTILITY = BUILDER
            .comment("End void exposure and ender sickness.")
            .define("endHostility", true);
    public static final ForgeConfigSpec.BooleanValue CAVE_HOSTILITY = BUILDER
            .comment("Deep cave stale air and underground pressure.")
            .define("caveHostility", true);
    public static final ForgeConfigSpec.BooleanValue VOID_EXPOSURE = BUILDER
            .comment("The End gradually drains sanity without protection.")
            .define("voidExposure", true);
    public static final ForgeConfigSpec.BooleanValue ASH_LUNGS = BUILDER
            .comment("Nether air can cause ash lungs without filters.")
            .define("ashLungs", true);
    public static final ForgeConfigSpec.BooleanValue DEEP_DARK_FEAR = BUILDER
            .comment("Deep Dark and sculk areas strongly pressure sanity.")
            .define("deepDarkFear", true);
    public static final ForgeConfigSpec.BooleanValue DIMENSION_SURVIVAL_KITS = BUILDER
            .comment("Allow expedition kit items to reduce dimension hazards.")
            .define("dimensionSurvivalKits", true);

    /**
     * defineInRange takes the name, the default, the minimum and the maximum. Here the default is
     * 1500 seconds, and the allowed range runs from 300 to 7200 seconds.
     */
    public static final ForgeConfigSpec.IntValue INFECTION_TO_NECROSIS_SECONDS = BUILDER
            .comment("Seconds before infection can become necrosis.")
            .defineInRange("infectionToNecrosisSeconds", 1500, 300, 7200);
    public static final ForgeConfigSpec.IntValue SANITY_MAX = BUILDER
            .comment("Maximum sanity points.")
            .defineInRange("sanityMax", 1000, 100, 5000);
    /**
     * A Blood Moon is scheduled every 8 in-game days by default. The allowed spacing runs from 2
     * to 30 days.
     */
    public static final ForgeConfigSpec.IntValue BLOOD_MOON_FREQUENCY_DAYS = BUILDER
            .comment("Scheduled Blood Moon frequency in in-game days.")
            .defineInRange("bloodMoonFrequencyDays", 8, 2, 30);
    public static final ForgeConfigSpec.IntValue TOXIC_RAIN_FREQUENCY_DAYS = BUILDER
            .comment("Scheduled toxic rain frequency in in-game days.")
            .defineInRange("toxicRainFrequencyDays", 10, 2, 30);
    /**
     * The minimum of 0 lets random events begin on the first day. The default of 5 holds them back
     * until day 5.
     */
    public static final ForgeConfigSpec.IntValue RANDOM_EVENT_MIN_DAY = BUILDER
            .comment("Random events will not appear before this day.")
            .defineInRange("randomEventMinDay", 5, 0, 60);
    /**
     * The four exposure timers that follow (Nether pressure, ash lungs, void exposure and stale
     * air) each use the same pattern: seconds of exposure, with a lower bound of 45 or 60.
     */
    public static final ForgeConfigSpec.IntValue NETHER_PRESSURE_SECONDS = BUILDER
            .comment("Seconds before Nether pressure becomes dangerous.")
            .defineInRange("netherPressureSeconds", 210, 45, 1200);
    public static final ForgeConfigSpec.IntValue ASH_LUNG_SECONDS = BUILDER
            .comment("Seconds before ash lungs become dangerous.")
            .defineInRange("ashLungSeconds", 180, 45, 1200);
    public static final ForgeConfigSpec.IntValue VOID_EXPOSURE_SECONDS = BUILDER
            .comment("Seconds before void exposure becomes dangerous.")
            .defineInRange("voidExposureSeconds", 240, 45, 1500);
    public static final ForgeConfigSpec.IntValue STALE_AIR_SECONDS = BUILDER
            .comment("Seconds before cave stale air becomes dangerous.")
            .defineInRange("staleAirSeconds", 300, 60, 1800);

    /**
     * Building the spec freezes the set of values defined above. It must stay after the last
     * define so that every value is included.
     */
    public static final ForgeConfigSpec SPEC = BUILDER.build();

    /**
     * The class holds only static state, so it cannot be instantiated.
     */
    private ThoServerConfig() {
    }

    /**
     * Some keys here differ from the config file names: "hardcore", "temperature", "coldNights",
     * "limbs", "brutal" and "dimensionKits". For example, get("hardcore") reads hardcoreEnabled,
     * but get("hardcoreEnabled") hits the default branch. Any key not listed returns false, so an
     * unknown key looks the same as a disabled switch.
     */
    public static boolean get(String key) {
        return switch (key) {
            case "hardcore" -> HARDCORE_ENABLED.get();
            case "hardRecipes" -> HARD_RECIPES.get();
            case "infections" -> INFECTIONS.get();
            case "necrosis" -> NECROSIS.get();
            case "temperature" -> TEMPERATURE_SHOCK.get();
            case "coldNights" -> HARSH_COLD_NIGHTS.get();
            case "sanity" -> SANITY.get();
            case "limbs" -> LIMB_INJURIES.get();
            case "toxicRain" -> TOXIC_RAIN.get();
            case "bloodMoon" -> BLOOD_MOON.get();
            case "randomEvents" -> RANDOM_EVENTS.get();
            case "brutal" -> BRUTAL_PRESET.get();
            case "dimensionHostility" -> DIMENSION_HOSTILITY.get();
            case "netherHostility" -> NETHER_HOSTILITY.get();
            case "endHostility" -> END_HOSTILITY.get();
            case "caveHostility" -> CAVE_HOSTILITY.get();
            case "voidExposure" -> VOID_EXPOSURE.get();
            case "ashLungs" -> ASH_LUNGS.get();
            case "deepDarkFear" -> DEEP_DARK_FEAR.get();
            case "dimensionKits" -> DIMENSION_SURVIVAL_KITS.get();
            default -> false;
        };
    }

    /**
     * Uses the same key table as get, so a key that get reads can be written here. An unknown key
     * falls to the empty default branch and changes nothing, with no error.
     */
    public static void set(String key, boolean value) {
        switch (key) {
            case "hardcore" -> HARDCORE_ENABLED.set(value);
            case "hardRecipes" -> HARD_RECIPES.set(value);
            case "infections" -> INFECTIONS.set(value);
            case "necrosis" -> NECROSIS.set(value);
            case "temperature" -> TEMPERATURE_SHOCK.set(value);
            case "coldNights" -> HARSH_COLD_NIGHTS.set(value);
            case "sanity" -> SANITY.set(value);
            case "limbs" -> LIMB_INJURIES.set(value);
            case "toxicRain" -> TOXIC_RAIN.set(value);
            case "bloodMoon" -> BLOOD_MOON.set(value);
            case "randomEvents" -> RANDOM_EVENTS.set(value);
            case "brutal" -> BRUTAL_PRESET.set(value);
            case "dimensionHostility" -> DIMENSION_HOSTILITY.set(value);
            case "netherHostility" -> NETHER_HOSTILITY.set(value);
            case "endHostility" -> END_HOSTILITY.set(value);
            case "caveHostility" -> CAVE_HOSTILITY.set(value);
            case "voidExposure" -> VOID_EXPOSURE.set(value);
            case "ashLungs" -> ASH_LUNGS.set(value);
            case "deepDarkFear" -> DEEP_DARK_FEAR.set(value);
            case "dimensionKits" -> DIMENSION_SURVIVAL_KITS.set(value);
            default -> {
            }
        }
    }

    /**
     * Each named preset sets all twenty boolean switches, so the result does not depend on the
     * earlier state. No preset touches the integer values, and an unknown preset name changes
     * nothing.
     */
    public static void applyPreset(String preset) {
        switch (preset) {
            // Leaves the core, limb, sanity, temperature and dimension systems on. Turns off
            // necrosis, harsh cold nights, toxic rain, blood moon, random events, ash lungs and
            // deep dark fear.
            case "normal" -> {
                HARDCORE_ENABLED.set(true);
                HARD_RECIPES.set(false);
                INFECTIONS.set(true);
                NECROSIS.set(false);
                TEMPERATURE_SHOCK.set(true);
                HARSH_COLD_NIGHTS.set(false);
                SANITY.set(true);
                LIMB_INJURIES.set(true);
                TOXIC_RAIN.set(false);
                BLOOD_MOON.set(false);
                RANDOM_EVENTS.set(false);
                BRUTAL_PRESET.set(false);
                DIMENSION_HOSTILITY.set(true);
                NETHER_HOSTILITY.set(true);
                END_HOSTILITY.set(true);
                CAVE_HOSTILITY.set(true);
                VOID_EXPOSURE.set(true);
                ASH_LUNGS.set(false);
                DEEP_DARK_FEAR.set(false);
                DIMENSION_SURVIVAL_KITS.set(true);
            }
            // Turns on every switch except BRUTAL_PRESET. This matches the defaults declared in
            // the define calls above.
            case "hard" -> {
                HARDCORE_ENABLED.set(true);
                HARD_RECIPES.set(true);
                INFECTIONS.set(true);
                NECROSIS.set(true);
                TEMPERATURE_SHOCK.set(true);
                HARSH_COLD_NIGHTS.set(true);
                SANITY.set(true);
                LIMB_INJURIES.set(true);
                TOXIC_RAIN.set(true);
                BLOOD_MOON.set(true);
                RANDOM_EVENTS.set(true);
                BRUTAL_PRESET.set(false);
                DIMENSION_HOSTILITY.set(true);
                NETHER_HOSTILITY.set(true);
                END_HOSTILITY.set(true);
                CAVE_HOSTILITY.set(true);
                VOID_EXPOSURE.set(true);
                ASH_LUNGS.set(true);
                DEEP_DARK_FEAR.set(true);
                DIMENSION_SURVIVAL_KITS.set(true);
            }
            // The only preset in which every switch, BRUTAL_PRESET included, is true.
            case "brutal" -> {
                HARDCORE_ENABLED.set(true);
                HARD_RECIPES.set(true);
                INFECTIONS.set(true);
                NECROSIS.set(true);
                TEMPERATURE_SHOCK.set(true);
                HARSH_COLD_NIGHTS.set(true);
                SANITY.set(true);
                LIMB_INJURIES.set(true);
                TOXIC_RAIN.set(true);
                BLOOD_MOON.set(true);
                RANDOM_EVENTS.set(true);
                BRUTAL_PRESET.set(true);
                DIMENSION_HOSTILITY.set(true);
                NETHER_HOSTILITY.set(true);
                END_HOSTILITY.set(true);
                CAVE_HOSTILITY.set(true);
                VOID_EXPOSURE.set(true);
                ASH_LUNGS.set(true);
                DEEP_DARK_FEAR.set(true);
                DIMENSION_SURVIVAL_KITS.set(true);
            }
            // Matches "hard" except that necrosis, harsh cold nights and random events are turned
            // off.
            case "expedition" -> {
                HARDCORE_ENABLED.set(true);
                HARD_RECIPES.set(true);
                INFECTIONS.set(true);
                NECROSIS.set(false);
                TEMPERATURE_SHOCK.set(true);
                HARSH_COLD_NIGHTS.set(false);
                SANITY.set(true);
                LIMB_INJURIES.set(true);
                TOXIC_RAIN.set(true);
                BLOOD_MOON.set(true);
                RANDOM_EVENTS.set(false);
                BRUTAL_PRESET.set(false);
                DIMENSION_HOSTILITY.set(true);
                NETHER_HOSTILITY.set(true);
                END_HOSTILITY.set(true);
                CAVE_HOSTILITY.set(true);
                VOID_EXPOSURE.set(true);
                ASH_LUNGS.set(true);
                DEEP_DARK_FEAR.set(true);
                DIMENSION_SURVIVAL_KITS.set(true);
            }
            // "default" delegates to "hard", which restores the declared defaults. The recursion
            // goes only one level deep because "hard" does not call applyPreset.
            case "default" -> applyPreset("hard");
            default -> {
            }
        }
    }

    /**
     * Builds a new array on each call, holding the values as read at that moment. Index order
     * follows the field order: 0 is HARDCORE_ENABLED, 11 is BRUTAL_PRESET and 19 is
     * DIMENSION_SURVIVAL_KITS. Callers that index into the array depend on this order, so a new
     * switch must be added here in a matching position.
     */
    public static boolean[] snapshot() {
        return new boolean[] {
                HARDCORE_ENABLED.get(), HARD_RECIPES.get(), INFECTIONS.get(), NECROSIS.get(),
                TEMPERATURE_SHOCK.get(), HARSH_COLD_NIGHTS.get(), SANITY.get(), LIMB_INJURIES.get(),
                TOXIC_RAIN.get(), BLOOD_MOON.get(), RANDOM_EVENTS.get(), BRUTAL_PRESET.get(),
                DIMENSION_HOSTILITY.get(), NETHER_HOSTILITY.get(), END_HOSTILITY.get(),
                CAVE_HOSTILITY.get(), VOID_EXPOSURE.get(), ASH_LUNGS.get(), DEEP_DARK_FEAR.get(),
                DIMENSION_SURVIVAL_KITS.get()
        };
    }
}
