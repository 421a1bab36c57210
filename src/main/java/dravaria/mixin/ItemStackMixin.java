/*
 * Hooks the start of ItemStack.parse so LegacyPlateUpgrade can rewrite plate item tags in a legacy
 * form before the stack is decoded.
 */
package dravaria.mixin;

import java.util.Optional;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import dravaria.LegacyPlateUpgrade;

@Mixin(ItemStack.class)
public abstract class ItemStackMixin {

    // Upgrades a legacy plate item in its saved tag before the stack is read.
    @Inject(method = "parse", at = @At("HEAD"), remap = false)
    private static void dravaria$upgrade(HolderLookup.Provider registries, Tag tag,
            CallbackInfoReturnable<Optional<ItemStack>> cir) {
        // Non-compound tags pass through unchanged, and the compound is edited in place, which is
        // the tag that parse goes on to read.
        if (tag instanceof CompoundTag item) LegacyPlateUpgrade.item(item);
    }

}
