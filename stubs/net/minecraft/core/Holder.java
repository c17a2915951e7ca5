// Stand-in for the game's registry entries; not the real Minecraft.
package net.minecraft.core;

import java.util.Set;

import net.minecraft.tags.TagKey;

/** A registered value with its name and the tags it is in. */
public final class Holder<T> {

	private final String name;
	private final T value;
	private final Set<TagKey<T>> tags;

	@SafeVarargs
	public Holder(String name, T value, TagKey<T>... tags) {
		this.name = name;
		this.value = value;
		this.tags = Set.of(tags);
	}

	public T value() {
		return value;
	}

	/** The registry name, such as {@code minecraft:armor}. */
	public String getRegisteredName() {
		return name;
	}

	public boolean is(Holder<T> other) {
		return this == other;
	}

	public boolean is(TagKey<T> tag) {
		return tags.contains(tag);
	}
}
