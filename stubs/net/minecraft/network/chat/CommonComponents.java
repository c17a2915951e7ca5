// Stand-in for the game's shared components; not the real Minecraft.
package net.minecraft.network.chat;

public final class CommonComponents {

	/** An empty line. */
	public static final Component EMPTY = Component.literal("");

	private CommonComponents() {
	}
}
