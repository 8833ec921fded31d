// Stand-in of Minecraft's Font for running the mod here: text is kept, not drawn.
package net.minecraft.client.gui;

public class Font {
}
