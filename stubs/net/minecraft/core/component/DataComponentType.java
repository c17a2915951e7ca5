// Stand-in for the game's item component types; not the real Minecraft.
package net.minecraft.core.component;

/** The key of one kind of item component, holding values of type {@code T}. */
public final class DataComponentType<T> {
}
