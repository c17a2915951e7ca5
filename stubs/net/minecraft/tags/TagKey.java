// Stand-in for the game's tag keys; not the real Minecraft.
package net.minecraft.tags;

import net.minecraft.resources.Identifier;

/** Names a tag, a set of registry entries of type {@code T}. */
public record TagKey<T>(Identifier location) {
}
