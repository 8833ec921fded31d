/*
 * Shows a client screen of twenty on/off feature toggles, seeded from a boolean array ordered like
 * KEYS. Each toggle flips its local value, relabels itself and sends one update packet naming its
 * key. Preset buttons overwrite the whole array and send a single "preset:" packet instead.
 * Rendering draws the widgets, headers, a label classifying the current values, and at most one
 * hovered tooltip.
 */
package com.mc.true_hardcore_overhaul.client;

import com.mc.true_hardcore_overhaul.TrueHardcoreOverhaul;
import com.mc.true_hardcore_overhaul.network.ServerboundUpdateSettingPacket;
import com.mc.true_hardcore_overhaul.network.ThoNetwork;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

public class ThoSettingsScreen extends Screen {
    /**
     * Order is the contract: index i here, in values and in every preset array means the same
     * feature, and presetText reads fixed indices 3, 5, 10 and 12–19.
     */
    private static final String[] KEYS = {
            "hardcore", "hardRecipes", "infections", "necrosis", "temperature", "coldNights", "sanity", "limbs",
            "toxicRain", "bloodMoon", "randomEvents", "brutal", "dimensionHostility", "netherHostility",
            "endHostility", "caveHostility", "voidExposure", "ashLungs", "deepDarkFear", "dimensionKits"
    };
    private static final String BUTTON_KEY_PREFIX = "screen.tho.settings.button.";

    private final boolean[] values;
    /**
     * Refilled on each widget setup; list order decides which tooltip wins, since rendering stops
     * at the first hit.
     */
    private final List<TooltipButton> tooltipButtons = new ArrayList<>();

    public ThoSettingsScreen(boolean[] values) {
        super(Component.m_237115_("screen.tho.settings"));
        this.values = new boolean[KEYS.length];
        // Copies only the overlapping prefix: a shorter array leaves the remaining toggles false,
        // and a longer one is cut at 20 entries.
        System.arraycopy(values, 0, this.values, 0, Math.min(this.values.length, values.length));
    }

    @Override
    protected void m_7856_() {
        // Cleared first so a repeated setup leaves no entries for discarded buttons.
        tooltipButtons.clear();
        int centerX = this.f_96543_ / 2;
        int columns = 3;
        int width = 154;
        int gap = 6;
        // Three 154-wide columns with two 6-pixel gaps make 474 pixels, so leftX = centerX − 237
        // centres the grid.
        int totalWidth = columns * width + (columns - 1) * gap;
        int leftX = centerX - totalWidth / 2;
        int topY = 70;

        // Four 116-wide buttons at offsets −246, −123, 0 and +123 leave 7-pixel gaps between them.
        addPresetButton(centerX - 246, 36, "normal");
        addPresetButton(centerX - 123, 36, "hard");
        addPresetButton(centerX, 36, "brutal");
        addPresetButton(centerX + 123, 36, "expedition");
        // Reset uses the "default" preset, which applyPreset maps to the same values as "hard".
        Button reset = Button.m_253074_(Component.m_237115_("screen.tho.settings.reset"), b -> applyPreset("default"))
                .m_252987_(centerX - 58, 58, 116, 18)
                .m_253136_();
        m_142416_(reset);
        tooltipButtons.add(new TooltipButton(reset, "screen.tho.settings.tooltip.reset"));

        for (int i = 0; i < KEYS.length; i++) {
            final int index = i;
            // Row-major placement with a 22-pixel pitch: 20 keys fill 7 rows, the last holding
            // keys 18 and 19 at y = 70 + 6·22 = 202.
            int column = i % columns;
            int row = i / columns;
            int x = leftX + column * (width + gap);
            int y = topY + row * 22;
            // The callback captures index, not i, because a lambda needs an effectively final
            // value. It flips the value before relabelling and sending, so the label and the
            // packet agree.
            Button button = Button.m_253074_(buttonText(index), b -> {
                        values[index] = !values[index];
                        b.m_93666_(buttonText(index));
                        ThoNetwork.CHANNEL.sendToServer(new ServerboundUpdateSettingPacket(KEYS[index], values[index]));
                    })
                    .m_252987_(x, y, width, 20)
                    .m_253136_();
            m_142416_(button);
            tooltipButtons.add(new TooltipButton(button, "screen.tho.settings.tooltip." + KEYS[index]));
        }

        // Placed 30 pixels above the bottom edge, below the reload hint drawn at height − 48.
        m_142416_(Button.m_253074_(CommonComponents.f_130655_, b -> m_7379_())
                .m_252987_(centerX - 100, this.f_96544_ - 30, 200, 20)
                .m_253136_());
    }

    private void addPresetButton(int x, int y, String preset) {
        Button button = Button.m_253074_(Component.m_237115_("screen.tho.settings.preset." + preset), b -> applyPreset(preset))
                .m_252987_(x, y, 116, 20)
                .m_253136_();
        m_142416_(button);
        tooltipButtons.add(new TooltipButton(button, "screen.tho.settings.tooltip.preset." + preset));
    }

    private void applyPreset(String preset) {
        // Each array holds one value per KEYS entry in the same order. An unknown name yields the
        // current values, so only the packet and the final call take effect.
        boolean[] newValues = switch (preset) {
            case "normal" -> new boolean[]{true, false, true, false, true, false, true, true, false, false, false, false, true, true, true, true, true, false, false, true};
            case "hard", "default" -> new boolean[]{true, true, true, true, true, true, true, true, true, true, true, false, true, true, true, true, true, true, true, true};
            case "brutal" -> new boolean[]{true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true};
            case "expedition" -> new boolean[]{true, true, true, false, true, false, true, true, true, true, false, false, true, true, true, true, true, true, true, true};
            default -> values;
        };
        for (int i = 0; i < values.length && i < newValues.length; i++) values[i] = newValues[i];
        // The server receives the preset name rather than the twenty individual values.
        ThoNetwork.CHANNEL.sendToServer(new ServerboundUpdateSettingPacket("preset:" + preset, true));
        m_232761_();
    }

    private Component buttonText(int index) {
        return Component.m_237115_(BUTTON_KEY_PREFIX + KEYS[index] + (values[index] ? ".on" : ".off"));
    }

    /**
     * All-on is tested first, so a full set reads as brutal even though it also meets the
     * expedition test. Any other mix, including the normal and hard presets, reads as custom.
     */
    private Component presetText() {
        boolean allOn = true;
        for (boolean value : values) allOn &= value;
        if (allOn) return Component.m_237115_("screen.tho.settings.current.brutal");
        // Expedition means indices 12–19 are on and 3, 5 and 10 are off, with the other entries
        // unconstrained.
        if (values.length >= KEYS.length && values[12] && values[13] && values[14] && values[15] && values[16] && values[17] && values[18] && values[19]
                && !values[3] && !values[5] && !values[10]) {
            return Component.m_237115_("screen.tho.settings.current.expedition");
        }
        return Component.m_237115_("screen.tho.settings.current.custom");
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        graphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 10, 0xFFFFFF);
        graphics.m_280653_(this.f_96547_, Component.m_237113_("True Hardcore Overhaul " + TrueHardcoreOverhaul.VERSION), this.f_96543_ / 2, 22, 0xAAAAAA);
        graphics.m_280653_(this.f_96547_, presetText(), this.f_96543_ / 2, 52, 0xFFD777);
        graphics.m_280653_(this.f_96547_, Component.m_237115_("screen.tho.settings.reload_hint"), this.f_96543_ / 2, this.f_96544_ - 48, 0xFFCC55);

        // Drawn last so the tooltip sits over everything. The break limits output to the first
        // hovered button in list order.
        for (TooltipButton tooltipButton : tooltipButtons) {
            if (tooltipButton.button().m_5953_(mouseX, mouseY)) {
                graphics.m_280557_(this.f_96547_, Component.m_237115_(tooltipButton.tooltipKey()), mouseX, mouseY);
                break;
            }
        }
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    private record TooltipButton(Button button, String tooltipKey) {
    }
}
