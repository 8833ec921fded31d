/*
 * Lets recipe JSON declare a condition of type tho:hard_recipes that holds only when the server's
 * HARD_RECIPES setting equals the recipe's hard flag, so a hard and an easy variant of one recipe
 * can both exist and exactly one of them loads.
 */
package com.mc.true_hardcore_overhaul.recipe;

import com.google.gson.JsonObject;
import com.mc.true_hardcore_overhaul.config.ThoServerConfig;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.crafting.conditions.ICondition;
import net.minecraftforge.common.crafting.conditions.IConditionSerializer;

public record HardRecipeCondition(boolean hard) implements ICondition {

    private static final ResourceLocation ID = new ResourceLocation("tho", "hard_recipes");

    @Override
    public ResourceLocation getID() {
        return ID;
    }

    @Override
    public boolean test(IContext context) {
        // The check runs when recipes are loaded, so a later config change takes effect only after
        // a reload.
        return ThoServerConfig.HARD_RECIPES.get() == hard;
    }

    public static final class Serializer implements IConditionSerializer<HardRecipeCondition> {

        /**
         * The serializer and the condition report the same ID, which ties the JSON condition type
         * to this reader.
         */
        public static final Serializer INSTANCE = new Serializer();

        private Serializer() {
        }

        @Override
        public void write(JsonObject json, HardRecipeCondition value) {
            // The flag is always written, so read returns the same value for anything produced
            // here.
            json.addProperty("hard", value.hard());
        }

        @Override
        public HardRecipeCondition read(JsonObject json) {
            // A missing "hard" property defaults to true
            return new HardRecipeCondition(!json.has("hard") || json.get("hard").getAsBoolean());
        }

        @Override
        public ResourceLocation getID() {
            return ID;
        }
    }
}
