// Stand-in for the Fabric loader; not the real thing.
package net.fabricmc.loader.api;

import java.nio.file.Path;

/** The loader's view of the game directory, which is the working directory. */
public final class FabricLoader {

	private static final FabricLoader INSTANCE = new FabricLoader();

	private FabricLoader() {
	}

	public static FabricLoader getInstance() {
		return INSTANCE;
	}

	/** The folder {@code config} in the game directory. */
	public Path getConfigDir() {
		return Path.of("config").toAbsolutePath();
	}
}
