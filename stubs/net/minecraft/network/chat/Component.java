// Stand-in for the game's chat components; not the real Minecraft.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

import org.jspecify.annotations.Nullable;

/** A piece of text shown to the player, with its colour and appended parts. */
public interface Component {

	static MutableComponent literal(String text) {
		return new MutableComponent(text, null, new Object[0]);
	}

	/** Text looked up under {@code key} in the loaded language; each %s takes an argument. */
	static MutableComponent translatable(String key, Object... args) {
		return new MutableComponent(null, key, args);
	}

	/** The text a player reads, appended parts included. */
	String getString();

	/** The colour set on this component, or null for the default. */
	@Nullable ChatFormatting getColor();

	MutableComponent copy();
}
