/*
 * Hooks the head of SerializableChunkData.parse so that LegacyPlateUpgrade.chunk gets the raw
 * CompoundTag before parse reads any of it; parsing then goes on with whatever the tag holds after
 * that call.
 */
package dravaria.mixin;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.chunk.PalettedContainerFactory;
import net.minecraft.world.level.chunk.storage.SerializableChunkData;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import dravaria.LegacyPlateUpgrade;

@Mixin(SerializableChunkData.class)
public abstract class ChunkStorageMixin {

    // Upgrades legacy plate data in the raw chunk tag before it is parsed.
    @Inject(method = "parse", at = @At("HEAD"), remap = false)
    private static void dravaria$upgrade(LevelHeightAccessor levelHeightAccessor,
            PalettedContainerFactory factory, CompoundTag tag,
            CallbackInfoReturnable<SerializableChunkData> cir) {
        // The callback is never cancelled, so parse still builds and returns its own result on
        // every call.
        LegacyPlateUpgrade.chunk(tag);
    }

}
