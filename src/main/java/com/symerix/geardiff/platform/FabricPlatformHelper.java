package com.symerix.geardiff.platform;

import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/** The platform helper for the Fabric loader. */
public final class FabricPlatformHelper implements IPlatformHelper {

	@Override
	public Path getConfigDir() {
		return FabricLoader.getInstance().getConfigDir();
	}
}
