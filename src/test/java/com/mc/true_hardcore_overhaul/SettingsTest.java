/*
 * Drives the /settings flow end to end: the command opens ThoSettingsScreen on the Minecraft
 * instance, clicks on its buttons change ThoServerConfig, and the tests compare config snapshots
 * with the screen's button labels and the player's chat. The helpers reach buttons by child index,
 * so the button order in the comment above flags() is a contract every test depends on. The last
 * test uses the config API directly, covering key names, snapshot order and presets written as bit
 * strings.
 */
package com.mc.true_hardcore_overhaul;

import static org.junit.jupiter.api.Assertions.*;

import com.mc.true_hardcore_overhaul.client.ThoSettingsScreen;
import com.mc.true_hardcore_overhaul.config.ThoServerConfig;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

import org.junit.jupiter.api.Test;

class SettingsTest {
    /**
     * The 20 setting keys in snapshot order; configAliasesPresetsAndSnapshotOrder proves that
     * position i of snapshot() belongs to KEYS[i].
     */
    static final String[] KEYS = {"hardcore", "hardRecipes", "infections", "necrosis", "temperature", "coldNights", "sanity", "limbs",
            "toxicRain", "bloodMoon", "randomEvents", "brutal", "dimensionHostility", "netherHostility", "endHostility",
            "caveHostility", "voidExposure", "ashLungs", "deepDarkFear", "dimensionKits"};

    static ThoSettingsScreen open(TestHost host) {
        // The command must return 1 for a player source, and the opened screen is then read back
        // from Minecraft.getInstance() in the same process.
        assertEquals(1, host.server.runCommand(host.player.createCommandSourceStack(), "/settings"));
        return (ThoSettingsScreen) Minecraft.getInstance().screen;
    }

    static void click(Screen screen, int child) {
        Button button = screen.children().get(child);
        // Clicks one pixel inside the button's top-left corner with mouse button 0 and requires
        // the screen to report the click as handled.
        assertTrue(screen.mouseClicked(button.getX() + 1, button.getY() + 1, 0));
    }

    // Children: 4 presets, reset, the 20 flags in snapshot order, Done.
    static boolean[] flags(Screen screen) {
        boolean[] flags = new boolean[20];
        // A flag counts as on when its label's translation key ends in .on, and any other ending
        // reads as off.
        for (int i = 0; i < 20; i++) flags[i] = key(screen.children().get(5 + i).getMessage()).endsWith(".on");
        return flags;
    }

    static String key(Component c) {
        // Only works for translatable components, since a literal component fails the cast.
        return ((MutableComponent) c).getKey();
    }

    static MutableComponent last(List<Component> chat, int back) {
        // back counts from the end, so back 1 is the newest chat line and back 2 the one before
        // it.
        return (MutableComponent) chat.get(chat.size() - back);
    }

    static boolean[] bits(String s) {
        boolean[] b = new boolean[s.length()];
        // Any character other than '1' reads as false, e.g. "101" gives true, false, true.
        for (int i = 0; i < b.length; i++) b[i] = s.charAt(i) == '1';
        return b;
    }

    @Test
    void settingsCommandOpensScreenForPlayerOnly() {
        TestHost host = new TestHost();
        ThoServerConfig.NECROSIS.set(false);
        ThoServerConfig.BRUTAL_PRESET.set(true);
        // The screen must open showing the server's current values, including the two changed just
        // before.
        assertArrayEquals(ThoServerConfig.snapshot(), flags(open(host)));

        Minecraft.getInstance().m_91152_(null);
        CommandSourceStack console = new CommandSourceStack(null);
        // A console source has no player, so the command returns 0, logs the players-only message
        // and opens no screen.
        assertEquals(0, host.server.runCommand(console, "/settings"));
        assertTrue(TestHost.has(console.consoleLog, "message.tho.settings_players_only"));
        assertNull(Minecraft.getInstance().screen);
    }

    @Test
    void flagToggledByOpAndRefusedForNonOp() {
        TestHost host = new TestHost();
        ThoSettingsScreen screen = open(host);
        // Child 9 is flag index 4, temperature, so one click turns TEMPERATURE_SHOCK off, relabels
        // only that button and sends one chat line.
        click(screen, 5 + 4);
        assertFalse(ThoServerConfig.TEMPERATURE_SHOCK.get());
        assertEquals("Temperature Shock: OFF", screen.children().get(9).getMessage().getString());
        assertEquals(1, host.player.chat.size());
        assertEquals("Temperature Shock is now OFF", host.player.chat.get(0).getString());
        click(screen, 5 + 1);
        assertFalse(ThoServerConfig.HARD_RECIPES.get());
        // Toggling hard recipes, flag 1, sends two messages, the update followed by a reload
        // reminder, because recipes only change on reload.
        assertEquals("message.tho.setting_updated", last(host.player.chat, 2).getKey());
        assertEquals("message.tho.reload_needed", last(host.player.chat, 1).getKey());
        assertArrayEquals(ThoServerConfig.snapshot(), flags(screen));

        TestHost guest = new TestHost(0);
        screen = open(guest);
        click(screen, 5 + 11);
        // With permission level 0 the screen still flips its own brutal label to on, but the
        // server keeps BRUTAL_PRESET off and answers with a single red no-permission message.
        assertTrue(flags(screen)[11]);
        assertFalse(ThoServerConfig.BRUTAL_PRESET.get());
        assertEquals(1, guest.player.chat.size());
        assertEquals("message.tho.settings_no_permission", last(guest.player.chat, 1).getKey());
        assertEquals(ChatFormatting.RED, last(guest.player.chat, 1).getStyle());
    }

    @Test
    void presetButtonsAndResetApplyOnServerAndScreen() {
        TestHost host = new TestHost();
        ThoSettingsScreen screen = open(host);
        String[] names = {"Normal", "Hard", "Brutal", "Expedition", "Default (Hard)"};
        // Children 0 to 4 are clicked in this order so every click changes the snapshot: the host
        // starts on default, which has the same bits as hard, so clicking Hard first would change
        // nothing and fail the assertFalse.
        for (int i = 0; i < 5; i++) {
            boolean[] before = ThoServerConfig.snapshot();
            click(screen, i);
            assertFalse(Arrays.equals(before, ThoServerConfig.snapshot()), names[i]);
            assertArrayEquals(ThoServerConfig.snapshot(), flags(screen), names[i]);
            assertEquals("Preset applied: " + names[i], last(host.player.chat, 2).getString());
            assertEquals("message.tho.reload_needed", last(host.player.chat, 1).getKey());
        }
        // The run ends on Default (Hard), whose bits match the hard preset.
        assertArrayEquals(bits("11111111111011111111"), ThoServerConfig.snapshot());
    }

    @Test
    void screenDrawsTitleVersionPresetHintAndTooltip() {
        TestHost host = new TestHost();
        ThoSettingsScreen screen = open(host);
        assertFalse(screen.m_7043_());
        GuiGraphics g = new GuiGraphics();
        screen.m_88315_(g, 0, 0, 0F);
        List<String> texts = g.drawn.stream().map(GuiGraphics.Drawn::text).toList();
        assertTrue(texts.containsAll(List.of("True Hardcore Overhaul Settings", "True Hardcore Overhaul 1.5.5",
                "Current preset: Custom", "Hard recipe changes take effect after /reload.", "Done")), texts.toString());
        assertTrue(g.drawn.stream().noneMatch(GuiGraphics.Drawn::tooltip));

        Button hardcore = screen.children().get(5);
        click(screen, 2);
        g = new GuiGraphics();
        // Hovering 3,4 inside the hardcore button after the Brutal click draws that button's
        // tooltip at the mouse position with the tooltip flag set.
        screen.m_88315_(g, hardcore.getX() + 3, hardcore.getY() + 4, 0F);
        assertTrue(g.drawn.contains(new GuiGraphics.Drawn("Master switch for every True Hardcore Overhaul mechanic.",
                hardcore.getX() + 3, hardcore.getY() + 4, true)), g.drawn.toString());
        assertTrue(g.drawn.stream().anyMatch(d -> d.text().equals("Current preset: Brutal")));
        click(screen, 0);
        g = new GuiGraphics();
        screen.m_88315_(g, 0, 0, 0F);
        // After the Normal preset the hint reads Custom again.
        assertTrue(g.drawn.stream().anyMatch(d -> d.text().equals("Current preset: Custom")));

        // Child 25 is Done, right after the 20 flags at 5 to 24, and clicking it leaves no screen
        // open.
        click(screen, 25);
        assertNull(Minecraft.getInstance().screen);
    }

    @Test
    void configAliasesPresetsAndSnapshotOrder() {
        new TestHost();
        // Brutal turns all 20 flags on, so every loop step can check that clearing KEYS[i] clears
        // only position i and that setting it again restores it.
        ThoServerConfig.applyPreset("brutal");
        for (int i = 0; i < 20; i++) {
            ThoServerConfig.set(KEYS[i], false);
            boolean[] s = ThoServerConfig.snapshot();
            for (int j = 0; j < 20; j++) assertEquals(j != i, s[j], KEYS[i] + " at " + j);
            assertFalse(ThoServerConfig.get(KEYS[i]));
            ThoServerConfig.set(KEYS[i], true);
            assertTrue(ThoServerConfig.get(KEYS[i]), KEYS[i]);
        }
        ThoServerConfig.set("temperature", false);
        ThoServerConfig.set("dimensionKits", false);
        assertFalse(ThoServerConfig.TEMPERATURE_SHOCK.get() || ThoServerConfig.DIMENSION_SURVIVAL_KITS.get());
        boolean[] before = ThoServerConfig.snapshot();
        // The long names temperatureShock and dimensionSurvivalKits and an unknown key are not
        // accepted: set leaves the snapshot unchanged and get returns false.
        ThoServerConfig.set("temperatureShock", true);
        ThoServerConfig.set("bogus", true);
        assertFalse(ThoServerConfig.get("bogus") || ThoServerConfig.get("dimensionSurvivalKits"));
        assertArrayEquals(before, ThoServerConfig.snapshot());

        // Each string lists the 20 flags in KEYS order; default and hard share the same bits, e.g.
        // position 11, brutal, is 0 in both.
        Map<String, String> presets = Map.of("normal", "10101011000011111001", "hard", "11111111111011111111",
                "default", "11111111111011111111", "brutal", "11111111111111111111", "expedition", "11101011110011111111");
        for (var p : presets.entrySet()) {
            ThoServerConfig.applyPreset(p.getKey());
            assertArrayEquals(bits(p.getValue()), ThoServerConfig.snapshot(), p.getKey());
        }
        ThoServerConfig.applyPreset("normal");
        // An unknown preset name leaves the values of the last applied preset in place.
        ThoServerConfig.applyPreset("insane");
        assertArrayEquals(bits(presets.get("normal")), ThoServerConfig.snapshot());
    }
}
