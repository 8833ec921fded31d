// Stand-in of Minecraft's RecipeManager for running the mod here: reads data/<ns>/recipes/*.json and keeps those whose conditions hold.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.crafting.CraftingHelper;
import net.minecraftforge.common.crafting.conditions.ICondition;
import net.minecraftforge.fml.ModLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RecipeManager {
    private static final Logger LOGGER = LoggerFactory.getLogger(RecipeManager.class);
    private static final Pattern RECIPE = Pattern.compile("data/([^/]+)/recipes/(.+)\\.json");
    private final Map<ResourceLocation, JsonObject> recipes = new TreeMap<>((a, b) -> a.toString().compareTo(b.toString()));

    /** Reads every recipe again, as /reload does. */
    public void reload() {
        recipes.clear();
        for (Map.Entry<String, Path> resource : ModLoader.resources("data").entrySet()) {
            Matcher matcher = RECIPE.matcher(resource.getKey());
            // Underscore-prefixed files count as recipes here; Forge skips them.
            if (!matcher.matches()) {
                continue;
            }
            ResourceLocation id = new ResourceLocation(matcher.group(1), matcher.group(2));
            try {
                JsonObject json = JsonParser.parseString(Files.readString(resource.getValue(), StandardCharsets.UTF_8)).getAsJsonObject();
                if (conditionsHold(json)) {
                    // Kept as raw JSON; Minecraft parses it through the recipe serializer and
                    // skips recipes that fail.
                    recipes.put(id, json);
                }
            } catch (IOException | RuntimeException e) {
                LOGGER.error("Parsing error loading recipe {}", id, e);
            }
        }
        LOGGER.info("Loaded {} recipes", recipes.size());
    }

    private static boolean conditionsHold(JsonObject json) {
        if (json.has("conditions")) {
            for (JsonElement condition : json.getAsJsonArray("conditions")) {
                // Tested against an empty context; Forge passes the reload's context, so tag
                // conditions see loaded tags.
                if (!CraftingHelper.getCondition(condition.getAsJsonObject()).test(ICondition.IContext.EMPTY)) {
                    return false;
                }
            }
        }
        return true;
    }

    public Map<ResourceLocation, JsonObject> getRecipes() {
        return recipes;
    }
}
