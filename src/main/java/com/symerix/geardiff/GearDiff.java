/*
 * On client start, loads the settings, then hooks item tooltips so the gear comparison is appended
 * below them.
 */
package com.symerix.geardiff;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.minecraft.client.Minecraft;

/** Client-side entry point. */
public class GearDiff implements ClientModInitializer {

	@Override
	public void onInitializeClient() {
		GearDiffConfig.load();

		// The player is null outside a world, and appendTooltip then adds nothing.
		ItemTooltipCallback.EVENT.register((stack, context, flag, lines) ->
				GearCompare.appendTooltip(stack, Minecraft.getInstance().player, lines));
	}
}
