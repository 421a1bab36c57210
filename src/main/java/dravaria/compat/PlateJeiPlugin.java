/*
 * JEI integration for plates. It keys each plate stack by its PlateAppearance so that stacks of
 * the one plate item show as separate entries. It also adds one stack per catalog symbol to the
 * ingredient list. Two stacks count as the same subtype only when their appearances are equal
 * under PlateAppearance's equals.
 */
package dravaria.compat;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.ingredients.subtypes.ISubtypeInterpreter;
import mezz.jei.api.ingredients.subtypes.UidContext;
import mezz.jei.api.registration.IExtraIngredientRegistration;
import mezz.jei.api.registration.ISubtypeRegistration;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

import dravaria.PlateStyle;
import dravaria.init.DravaRiaModItems;

@JeiPlugin
public final class PlateJeiPlugin implements IModPlugin {
    @Override
    public Identifier getPluginUid() {
        // The plugin id is built directly in the sign_plates namespace rather than through
        // DravaRiaMod.id.
        return Identifier.fromNamespaceAndPath("sign_plates", "designer");
    }

    @Override
    public void registerItemSubtypes(ISubtypeRegistration registration) {
        registration.registerSubtypeInterpreter(
                DravaRiaModItems.PLATE.get(),
                new ISubtypeInterpreter<ItemStack>() {
                    @Override
                    public Object getSubtypeData(ItemStack stack, UidContext context) {
                        // The appearance value itself is the subtype key. Stacks whose appearances
                        // compare equal merge; any difference in a field separates them.
                        return PlateStyle.appearance(stack);
                    }
                }
        );
    }

    @Override
    public void registerExtraIngredients(IExtraIngredientRegistration registration) {
        // These extra stacks all share one item, so they rely on the subtype interpreter above to
        // be listed separately.
        registration.addExtraItemStacks(PlateBrowserStacks.all());
    }
}
