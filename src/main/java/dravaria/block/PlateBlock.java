/*
 * Places a plate on a floor, wall or ceiling. At placement the held stack's glow and light are
 * copied into the block state, and once the block is placed its full appearance goes into the
 * block entity. Using the plate with an empty hand opens the designer menu from the server.
 * Breaking it, by a player or otherwise, drops a plate item rebuilt from the block entity, so the
 * appearance survives being picked up and placed again.
 */
package dravaria.block;

import com.mojang.serialization.MapCodec;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.FaceAttachedHorizontalDirectionalBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.AttachFace;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.BlockHitResult;

import dravaria.PlateAppearance;
import dravaria.PlateStyle;
import dravaria.menu.PlateEditorMenu;

/**
 * A plate on a floor, wall or ceiling. GLOW and LIGHT mirror the block entity's appearance, and
 * LIGHT is the light the block gives off.
 */
public final class PlateBlock extends FaceAttachedHorizontalDirectionalBlock implements EntityBlock {
    public static final MapCodec<PlateBlock> CODEC = simpleCodec(PlateBlock::new);
    public static final BooleanProperty GLOW = BooleanProperty.create("glow");
    /**
     * Ranges from 0 to PlateAppearance.MAX_LIGHT, and the block's registered lightLevel function
     * reads this value, so a placed plate shines at its appearance's light level.
     */
    public static final IntegerProperty LIGHT = IntegerProperty.create("light", 0, PlateAppearance.MAX_LIGHT);

    public PlateBlock(Properties properties) {
        super(properties);
        registerDefaultState(stateDefinition.any()
                .setValue(FACE, AttachFace.FLOOR)
                .setValue(FACING, Direction.NORTH)
                .setValue(GLOW, false)
                .setValue(LIGHT, 0));
    }

    @Override
    protected MapCodec<PlateBlock> codec() {
        return CODEC;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Every property set in the constructor or at placement must be added here, or setValue on
        // a missing property throws.
        builder.add(FACE, FACING, GLOW, LIGHT);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        BlockState state = super.getStateForPlacement(context);
        // The parent returns null when the clicked face allows no valid attachment, which cancels
        // the placement.
        if (state == null) return null;
        PlateAppearance appearance = PlateStyle.appearance(context.getItemInHand());
        // Glow and light go into the state here, before the block entity exists, so the block
        // emits light as soon as it is set; a stack with light 12 gives LIGHT 12.
        return state.setValue(GLOW, appearance.glow()).setValue(LIGHT, appearance.light());
    }

    @Override
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        super.setPlacedBy(level, pos, state, placer, stack);
        if (level.getBlockEntity(pos) instanceof PlateBlockEntity plate) {
            // The block entity is filled after the parent's setPlacedBy, from the same stack used
            // for the state, so the state and the entity agree.
            plate.update(PlateStyle.appearance(stack));
        }
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new PlateBlockEntity(pos, state);
    }

    /** The server opens the designer; the client only reports success. */
    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        if (!level.isClientSide() && player instanceof ServerPlayer server) {
            PlateEditorMenu.openBlock(server, pos, hit.getDirection());
        }
        // Returned on both sides, so the interaction counts as handled on the client while only
        // the server opens the menu.
        return InteractionResult.SUCCESS;
    }

    /** Survival breaking drops one plate that keeps the broken plate's appearance. */
    @Override
    public void playerDestroy(Level level, Player player, BlockPos pos, BlockState state, BlockEntity blockEntity, ItemStack tool) {
        if (blockEntity instanceof PlateBlockEntity plate) {
            // The base implementation is not called here, so this popped stack, carrying the
            // entity's whole appearance, is the drop.
            popResource(level, pos, PlateStyle.stack(plate.appearance()));
        }
    }

    /** Breaking without a player, such as losing the block it hangs on, drops the plate too. */
    @Override
    protected List<ItemStack> getDrops(BlockState state, LootParams.Builder params) {
        // The block entity comes from the loot parameters; if it is absent or of another type,
        // nothing drops.
        return params.getOptionalParameter(LootContextParams.BLOCK_ENTITY) instanceof PlateBlockEntity plate
                ? List.of(PlateStyle.stack(plate.appearance())) : List.of();
    }
}
