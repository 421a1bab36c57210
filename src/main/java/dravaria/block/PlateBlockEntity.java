/*
 * Keeps one plate's appearance in its block entity, saves it under the "appearance" key and sends
 * the same data to clients through the full update tag. The block model reads the current value
 * through getRenderData. update changes the value, copies its glow and light into the block state
 * on the server, bumps a revision counter and announces a block update. loadAdditional applies
 * saved or received data and, on the client, asks for the block to be drawn again.
 */
package dravaria.block;

import net.fabricmc.fabric.api.blockgetter.v2.RenderDataBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import dravaria.PlateAppearance;
import dravaria.init.DravaRiaModData;

public final class PlateBlockEntity extends BlockEntity implements RenderDataBlockEntity {
    @Override
    public Object getRenderData() {
        // The block model's appearance lookup receives this object and falls back to DEFAULT for
        // anything that is not a PlateAppearance.
        return appearance;
    }

    /**
     * volatile, so a reader on another thread sees the latest reference that update or
     * loadAdditional assigned.
     */
    private volatile PlateAppearance appearance = PlateAppearance.DEFAULT;
    /**
     * saveAdditional never writes this, so it only counts changes and loads since this instance
     * was created, starting from 0.
     */
    private long revision;

    public PlateBlockEntity(final BlockPos pos, final BlockState state) {
        super(DravaRiaModData.PLATE.get(), pos, state);
    }

    public PlateAppearance appearance() {
        return appearance;
    }

    public long revision() {
        return revision;
    }

    /**
     * Returns true if nothing changed or the change was made. On the server, a GLOW or LIGHT
     * change is written to the block state first. If that write fails, the method returns false
     * and the appearance and revision stay as they were.
     */
    public boolean update(final PlateAppearance next) {
        if (appearance.equals(next)) return true;
        if (level != null && !level.isClientSide()) {
            final BlockState state = getBlockState();
            // The block state is written only when GLOW or LIGHT actually differs; flag 3 also
            // notifies neighbours and sends the change to clients.
            if ((state.getValue(PlateBlock.GLOW) != next.glow()
                    || state.getValue(PlateBlock.LIGHT) != next.light()) && !level.setBlock(
                worldPosition,
                state.setValue(PlateBlock.GLOW, next.glow()).setValue(PlateBlock.LIGHT, next.light()),
                3
            )) return false;
        }
        appearance = next;
        ++revision;
        setChanged();
        // Announces the change so clients receive the update packet built from getUpdateTag and
        // the block is redrawn.
        if (level != null) level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), 3);
        return true;
    }

    @Override
    protected void saveAdditional(final ValueOutput output) {
        super.saveAdditional(output);
        output.store("appearance", PlateAppearance.CODEC, appearance);
    }

    @Override
    protected void loadAdditional(final ValueInput input) {
        super.loadAdditional(input);
        // A missing or unreadable entry gives DEFAULT rather than keeping the previous appearance.
        appearance = input.read("appearance", PlateAppearance.CODEC).orElse(PlateAppearance.DEFAULT);
        ++revision;
        // On the client this data comes from the server's update, and the block update makes the
        // block model fetch the new render data.
        if (level != null && level.isClientSide()) {
            level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), 3);
        }
    }

    @Override
    public CompoundTag getUpdateTag(final HolderLookup.Provider registries) {
        // Sends the full saved data, so the appearance also reaches clients that load the chunk.
        return saveWithoutMetadata(registries);
    }

    @Override
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }
}
