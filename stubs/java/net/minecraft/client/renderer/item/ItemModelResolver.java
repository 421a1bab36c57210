// Stand-in for Minecraft's ItemModelResolver: fills a render state from a stack's baked item model.
package net.minecraft.client.renderer.item;

import java.util.*;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.ItemOwner;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;

public class ItemModelResolver {
	/** Baked item models by item definition id, filled by the model bakery. */
	public final Map<Identifier, ItemModel> models = new HashMap<>();

	/** The model named by the stack's item_model component, else by its item's id. */
	public void updateForTopItem(ItemStackRenderState state, ItemStack stack, ItemDisplayContext context, Level level, ItemOwner owner, int seed) {
		state.clear();
		if (stack.isEmpty()) return;
		Identifier id = stack.get(DataComponents.ITEM_MODEL);
		if (id == null) id = BuiltInRegistries.ITEM.getKey(stack.getItem());
		ItemModel model = models.get(id);
		if (model == null) throw new IllegalStateException("No baked item model " + id);
		model.update(state, stack, this, context, level instanceof ClientLevel client ? client : null, owner, seed);
	}
}
