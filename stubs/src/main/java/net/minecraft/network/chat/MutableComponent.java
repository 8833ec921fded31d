// Stand-in of Minecraft's MutableComponent for running the mod here: a literal or translatable text with one style.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

import org.jetbrains.annotations.Nullable;

public class MutableComponent implements Component {
    private final String text;
    private final Object[] args;
    private final boolean translatable;
    @Nullable
    private ChatFormatting style;

    MutableComponent(String text, Object[] args, boolean translatable) {
        this.text = text;
        this.args = args;
        this.translatable = translatable;
    }

    /**
     * Each call replaces the single kept format, while Minecraft layers formats, so bold and then
     * red stays bold.
     */
    public MutableComponent m_130940_(ChatFormatting format) {
        this.style = format;
        return this;
    }

    @Nullable
    public ChatFormatting getStyle() {
        return style;
    }

    /** The translation key, or the literal text. */
    public String getKey() {
        return text;
    }

    @Override
    public String getString() {
        if (!translatable) {
            return text;
        }
        String[] filled = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            filled[i] = args[i] instanceof Component component ? component.getString() : String.valueOf(args[i]);
        }
        return String.format(Language.getInstance().getOrDefault(text), (Object[]) filled);
    }

    @Override
    public String toString() {
        return getString();
    }
}
