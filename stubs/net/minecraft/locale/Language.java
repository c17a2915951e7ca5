// Stand-in for the game's loaded language; not the real Minecraft.
package net.minecraft.locale;

import java.util.HashMap;
import java.util.Map;

/** The translations the host has loaded, by key. */
public final class Language {

	private static final Language INSTANCE = new Language();

	private final Map<String, String> storage = new HashMap<>();

	private Language() {
	}

	public static Language getInstance() {
		return INSTANCE;
	}

	/** Adds translations, as the host does for each language file it reads. */
	public void load(Map<String, String> translations) {
		storage.putAll(translations);
	}

	/** The translation of {@code key}, or the key itself when none is loaded. */
	public String getOrDefault(String key) {
		return storage.getOrDefault(key, key);
	}
}
