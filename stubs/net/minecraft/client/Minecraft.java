// Stand-in for the game client; not the real Minecraft.
package net.minecraft.client;

import net.minecraft.world.entity.player.Player;

import org.jspecify.annotations.Nullable;

/** The running client: the local player, if in a world, and the keyboard's shift state. */
public final class Minecraft {

	private static final Minecraft INSTANCE = new Minecraft();

	/** Null while no world is loaded. */
	public @Nullable Player player;

	/** Set by the host while a shift key is held. */
	public boolean shiftDown;

	private Minecraft() {
	}

	public static Minecraft getInstance() {
		return INSTANCE;
	}

	public boolean hasShiftDown() {
		return shiftDown;
	}
}
