// Stand-in of Minecraft's Registry for running the mod here: entries by id.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

public class Registry<T> {
    private final Map<T, ResourceLocation> keys = new HashMap<>();

    @Nullable
    public ResourceLocation m_7981_(T value) {
        return keys.get(value);
    }

    public void register(ResourceLocation id, T value) {
        keys.put(value, id);
    }
}
