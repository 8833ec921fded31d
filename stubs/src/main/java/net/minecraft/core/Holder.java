// Stand-in of Minecraft's Holder for running the mod here.
package net.minecraft.core;

public interface Holder<T> {
    T m_203334_();
}
