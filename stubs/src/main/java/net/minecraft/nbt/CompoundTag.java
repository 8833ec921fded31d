// Stand-in of Minecraft's CompoundTag for running the mod here: named values, numbers and nested tags.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new HashMap<>();

    public boolean m_128441_(String key) {
        return values.containsKey(key);
    }

    @Nullable
    public Tag m_128365_(String key, Tag tag) {
        // Replacing a value stored by m_128405_ or m_128379_ gives null here, while Minecraft
        // returns the replaced number tag.
        return values.put(key, tag) instanceof Tag previous ? previous : null;
    }

    public CompoundTag m_128469_(String key) {
        return values.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    public int m_128451_(String key) {
        return values.get(key) instanceof Number number ? number.intValue() : 0;
    }

    public void m_128405_(String key, int value) {
        values.put(key, value);
    }

    public boolean m_128471_(String key) {
        return values.get(key) instanceof Number number && number.byteValue() != 0;
    }

    public void m_128379_(String key, boolean value) {
        values.put(key, (byte) (value ? 1 : 0));
    }

    public void m_128473_(String key) {
        values.remove(key);
    }
}
