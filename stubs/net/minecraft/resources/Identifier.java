// Stand-in for the game's namespaced ids; not the real Minecraft.
package net.minecraft.resources;

/** A namespaced id such as {@code minecraft:armor.chestplate}. */
public record Identifier(String namespace, String path) {
}
