// Stand-in of Minecraft's Component for running the mod here.
package net.minecraft.network.chat;

public interface Component {
    /** The text as shown: a translation from the lang files with %s filled by the args in order. */
    String getString();

    static MutableComponent m_237115_(String key) {
        return new MutableComponent(key, new Object[0], true);
    }

    static MutableComponent m_237110_(String key, Object... args) {
        return new MutableComponent(key, args, true);
    }

    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text, new Object[0], false);
    }
}
