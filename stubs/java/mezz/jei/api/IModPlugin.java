// Stand-in for JEI's IModPlugin: what a JEI plugin registers.
package mezz.jei.api;

import mezz.jei.api.registration.*;
import net.minecraft.resources.Identifier;

public interface IModPlugin {
	Identifier getPluginUid();

	default void registerItemSubtypes(ISubtypeRegistration registration) {
	}

	default void registerExtraIngredients(IExtraIngredientRegistration registration) {
	}
}
