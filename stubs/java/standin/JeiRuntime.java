// Stand-in for JEI's runtime: calls a plugin's registrations and keeps what it registered.
package standin;

import java.util.*;
import mezz.jei.api.IModPlugin;
import mezz.jei.api.ingredients.subtypes.*;
import mezz.jei.api.registration.*;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.*;

public final class JeiRuntime implements ISubtypeRegistration, IExtraIngredientRegistration {
	public Identifier pluginUid;
	public final Map<Item, ISubtypeInterpreter<ItemStack>> subtypes = new LinkedHashMap<>();
	public final List<ItemStack> extras = new ArrayList<>();

	void load(IModPlugin plugin) {
		pluginUid = plugin.getPluginUid();
		plugin.registerItemSubtypes(this);
		plugin.registerExtraIngredients(this);
	}

	@Override
	public void registerSubtypeInterpreter(Item item, ISubtypeInterpreter<ItemStack> interpreter) { subtypes.put(item, interpreter); }

	@Override
	public void addExtraItemStacks(Collection<ItemStack> stacks) { extras.addAll(stacks); }

	/** What tells this stack's subtype apart; null for an item without an interpreter. */
	public Object subtypeData(ItemStack stack) {
		ISubtypeInterpreter<ItemStack> interpreter = subtypes.get(stack.getItem());
		return interpreter == null ? null : interpreter.getSubtypeData(stack, UidContext.Ingredient);
	}
}
