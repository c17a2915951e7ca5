// Stand-in for the game's text colours; not the real Minecraft.
package net.minecraft;

/** The colours a text can be drawn in. */
public enum ChatFormatting {
	GRAY,
	DARK_GRAY,
	BLUE,
	GREEN,
	RED
}
