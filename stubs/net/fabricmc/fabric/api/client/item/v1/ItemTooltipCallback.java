// Stand-in for Fabric API's tooltip event; not the real Fabric API.
package net.fabricmc.fabric.api.client.item.v1;

import java.util.List;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/** Called with the lines of each tooltip built; the context and flag are untyped, as none reads them. */
public interface ItemTooltipCallback {

	Event<ItemTooltipCallback> EVENT = new Event<>(listeners -> (stack, context, flag, lines) -> {
		for (ItemTooltipCallback listener : listeners) {
			listener.getTooltipLines(stack, context, flag, lines);
		}
	});

	void getTooltipLines(ItemStack stack, Object context, Object flag, List<Component> lines);
}
