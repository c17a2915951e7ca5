package com.symerix.geardiff;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.symerix.geardiff.platform.Services;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * The persisted settings, stored as plain GSON.
 *
 * <p>The file is rewritten (not only created) on load, so keys missing from the JSON on disk are
 * filled in with their defaults.
 */
public final class GearDiffConfig {

	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

	/**
	 * get() returns these defaults until load() replaces the instance.
	 */
	private static GearDiffConfig instance = new GearDiffConfig();

	/** Master switch. */
	public boolean enabled = true;

	/** Only show the comparison while shift is held. */
	public boolean requireShift = false;

	/** Show the section when the slot is empty and the hovered item would become your gear. */
	public boolean compareWithEmptySlot = true;

	/** Show the before -> after numbers next to each change. */
	public boolean showTotals = true;

	/** Show the change to damage per second for main hand items. */
	public boolean showDamagePerSecond = true;

	/** Show the change to remaining durability. */
	public boolean showDurability = true;

	/** Show enchantments that would be gained, lost, or changed. */
	public boolean showEnchantments = true;

	public static GearDiffConfig get() {
		return instance;
	}

	/** Reads the file if present, then writes it back out complete. */
	public static void load() {
		Path file = Services.PLATFORM.getConfigDir().resolve(Constants.MOD_ID + ".json");

		if (Files.exists(file)) {
			try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
				// Gson builds the object through the no-arg constructor, so fields absent from the
				// file keep their initializers.
				GearDiffConfig loaded = GSON.fromJson(reader, GearDiffConfig.class);
				// fromJson returns null for an empty file, and the defaults stay in that case.
				if (loaded != null) {
					instance = loaded;
				}
			} catch (IOException | RuntimeException e) {
				Constants.LOG.warn("Could not read {}, using defaults", file, e);
			}
		}

		// The write also runs after a failed read, so an unreadable file is overwritten with the
		// current settings.
		try {
			// Creates the config directory if it does not exist yet, so the writer can open the
			// file.
			Files.createDirectories(file.getParent());
			try (Writer writer = Files.newBufferedWriter(file, StandardCharsets.UTF_8)) {
				GSON.toJson(instance, writer);
			}
		} catch (IOException e) {
			Constants.LOG.warn("Could not write {}", file, e);
		}
	}
}
