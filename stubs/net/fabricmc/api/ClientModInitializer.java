// Stand-in for the Fabric loader's client entrypoint type; not the real Fabric API.
package net.fabricmc.api;

/** A mod's client entrypoint, named in fabric.mod.json and called once at start. */
public interface ClientModInitializer {

	void onInitializeClient();
}
