/*
 * An editor for a placed plate's appearance, where the server decides every change. On the server,
 * openBlock checks the player's build and interaction rights. The private constructor then
 * snapshots the block state, the block entity and its revision. On the client, the public
 * constructor is built from the Opening data (position and appearance) sent with the open request.
 * The six appearance fields are mirrored through data slots, and the player's inventory is
 * mirrored through hidden, locked slots. Edits arrive only through applyVisuals, which validates
 * the request, prices it with VisualCost, consults block-use protection, updates the entity and
 * consumes materials.
 */
package dravaria.menu;

import java.util.List;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.menu.v1.ExtendedMenuProvider;
import net.fabricmc.fabric.api.menu.v1.ExtendedMenuType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import dravaria.PlateAppearance;
import dravaria.PlateStyle;
import dravaria.PlateTint;
import dravaria.DravaRiaMod;
import dravaria.VisualCost;
import dravaria.block.PlateBlockEntity;

public final class PlateEditorMenu extends AbstractContainerMenu {
    /**
     * The extended menu type lets the client constructor receive an Opening, decoded with
     * Opening.CODEC.
     */
    public static final MenuType<PlateEditorMenu> TYPE = Registry.register(
            BuiltInRegistries.MENU,
            DravaRiaMod.id("plate_editor_v5"),
            new ExtendedMenuType<>(
                    (id, inv, opening) -> new PlateEditorMenu(id, inv, opening),
                    Opening.CODEC
            )
    );

    /**
     * Six synced ints, indexed 0 symbol, 1 frame, 2 tint ordinal, 3 glow flag, 4 background, 5
     * light. syncAppearance and the getters use this same mapping.
     */
    private final SimpleContainerData data = new SimpleContainerData(6);

    private final Player owner;
    private final Level level;
    private final BlockPos pos;
    /**
     * The face used in the hit result for the protection check. The client constructor fixes it to
     * UP.
     */
    private final Direction hitFace;
    /**
     * The appearance at open time, kept apart from the live data slots that change after each
     * applied edit.
     */
    private final int initialSymbol, initialFrame;

    /**
     * A snapshot that is set only by the server constructor and stays null on the client.
     * stillValid compares against it. applyVisuals refreshes it after each of its own edits, so
     * only changes made elsewhere close the menu.
     */
    private BlockState expectedState;
    private PlateBlockEntity expectedEntity;
    private long expectedRevision;

    /**
     * Calling this loads the class, which registers TYPE.
     */
    public static void init() {
    }

    /**
     * Data sent to the client when the menu opens. The codec writes the position and then the
     * appearance, and reads them back in that order.
     */
    public record Opening(BlockPos pos, PlateAppearance appearance) {
        public static final StreamCodec<RegistryFriendlyByteBuf, Opening> CODEC =
                StreamCodec.of(
                        (buffer, opening) -> {
                            buffer.writeBlockPos(opening.pos());
                            PlateAppearance.STREAM_CODEC.encode(buffer, opening.appearance());
                        },
                        buffer -> new Opening(
                                buffer.readBlockPos(),
                                PlateAppearance.STREAM_CODEC.decode(buffer)
                        )
                );
    }

    public PlateEditorMenu(int id, Inventory inventory, Opening opening) {
        super(TYPE, id);
        this.owner = inventory.player;
        this.level = owner.level();
        this.pos = opening.pos();
        // The client has no hit face. Client-side stillValid returns before using it, and
        // applyVisuals rejects anyone who is not a ServerPlayer.
        this.hitFace = Direction.UP;

        PlateAppearance a = opening.appearance();
        initialSymbol = a.symbol();
        initialFrame = a.frame();
        // Seeding the data slots here lets the screen show the plate's appearance before the first
        // server sync.
        syncAppearance(a);
        addInventorySyncSlots(inventory);
        addDataSlots(data);
    }

    private PlateEditorMenu(
            int id,
            Inventory inventory,
            BlockPos pos,
            Direction face
    ) {
        super(TYPE, id);
        this.owner = inventory.player;
        this.level = owner.level();
        // An immutable copy is stored, so a mutable position passed in cannot change the menu's
        // target later.
        this.pos = pos.immutable();
        this.hitFace = face;

        // The cast relies on openBlock having found a PlateBlockEntity at pos. The state, the
        // entity instance and its revision form the snapshot that stillValid requires to stay
        // unchanged.
        expectedState = level.getBlockState(pos);
        expectedEntity = (PlateBlockEntity) level.getBlockEntity(pos);
        expectedRevision = expectedEntity.revision();

        PlateAppearance a = expectedEntity.appearance();
        initialSymbol = a.symbol();
        initialFrame = a.frame();
        syncAppearance(a);
        addInventorySyncSlots(inventory);
        addDataSlots(data);
    }

    public static void openBlock(
            ServerPlayer player,
            BlockPos pos,
            Direction face
    ) {
        // The request is silently refused for players who cannot build, for spectators, for
        // positions where interaction is not allowed and for blocks without a plate entity. The
        // bound plate is reused for the opening data.
        if (
                !player.mayBuild()
                        || player.isSpectator()
                        || !player.level().mayInteract(player, pos)
                        || !(player.level().getBlockEntity(pos) instanceof PlateBlockEntity plate)
        ) {
            return;
        }

        player.openMenu(new ExtendedMenuProvider<Opening>() {
            @Override
            public AbstractContainerMenu createMenu(
                    int id,
                    Inventory inventory,
                    Player clientPlayer
            ) {
                return new PlateEditorMenu(id, inventory, pos, face);
            }

            @Override
            public Component getDisplayName() {
                return Component.translatable("screen.sign_plates.editor");
            }

            @Override
            public Opening getScreenOpeningData(ServerPlayer serverPlayer) {
                // Sends the entity's current appearance with the position so the client
                // constructor can seed its fields.
                return new Opening(pos, plate.appearance());
            }
        });
    }

    public int initialSymbol() {
        return initialSymbol;
    }

    public int initialFrame() {
        return initialFrame;
    }

    public int symbol() {
        return data.get(0);
    }

    public int frame() {
        return data.get(1);
    }

    public int background() {
        return data.get(4);
    }

    public PlateTint tint() {
        // Clamps the synced ordinal into the enum's range before indexing. For an enum of five
        // values, 7 maps to the last value and -1 to the first.
        return PlateTint.values()[Math.max(
                0,
                Math.min(data.get(2), PlateTint.values().length - 1)
        )];
    }

    public boolean glow() {
        // Any non-zero value counts as glowing; syncAppearance stores only 1 or 0.
        return data.get(3) != 0;
    }

    public int light() {
        return data.get(5);
    }

    /**
     * Rebuilt from the data slots, so on the client it shows the last synced values, not the block
     * entity.
     */
    public PlateAppearance appearance() {
        return new PlateAppearance(
                symbol(),
                frame(),
                background(),
                tint(),
                glow(),
                light()
        );
    }

    private void syncAppearance(PlateAppearance a) {
        data.set(0, a.symbol());
        data.set(1, a.frame());
        data.set(2, a.tint().ordinal());
        data.set(3, a.glow() ? 1 : 0);
        data.set(4, a.background());
        data.set(5, a.light());
    }

    /**
     * Counts are always taken from the menu's owner, never from a player passed in.
     */
    public int count(Item item) {
        return PlateStyle.count(owner, item);
    }

    public int dyeCount(PlateTint tint) {
        return count(PlateStyle.dye(tint));
    }

    public int glowCount() {
        return count(Items.GLOW_INK_SAC);
    }

    /**
     * Adds one slot for each inventory index, placed off-screen at -1000, inactive, and refusing
     * both placement and pickup. Being part of the menu, their contents sync with it, but the
     * player cannot move items through them.
     */
    private void addInventorySyncSlots(Inventory inventory) {
        for (int i = 0; i < inventory.getContainerSize(); i++) {
            addSlot(new Slot(inventory, i, -1000, -1000) {
                @Override
                public boolean isActive() {
                    return false;
                }

                @Override
                public boolean mayPlace(ItemStack stack) {
                    return false;
                }

                @Override
                public boolean mayPickup(Player player) {
                    return false;
                }
            });
        }
    }

    @Override
    public void clicked(int slot, int button, ContainerInput type, Player player) {
        // Slot clicks are ignored; plates change only through the edit payload.
    }

    @Override
    public boolean clickMenuButton(Player player, int button) {
        // Menu buttons are not used; false reports that no button was handled.
        return false;
    }

    @Override
    public ItemStack quickMoveStack(Player player, int slot) {
        // Returning EMPTY ends any shift-click transfer right away.
        return ItemStack.EMPTY;
    }

    @Override
    public boolean stillValid(Player player) {
        // The client has no snapshot, so validity is decided only on the server. On the server the
        // player must still be the living owner in the same level, not a spectator, and allowed to
        // build and interact at pos. The block state, entity instance and revision must match the
        // snapshot. The player must also be within 8 blocks of the block centre, since 64 is 8
        // squared.
        if (level.isClientSide()) {
            return true;
        }

        // The plate must still match the snapshot taken when the menu was opened.
        return player == owner
                && player.level() == level
                && player.isAlive()
                && !player.isSpectator()
                && player.mayBuild()
                && level.hasChunkAt(pos)
                && level.getBlockState(pos) == expectedState
                && level.getBlockEntity(pos) == expectedEntity
                && expectedEntity.revision() == expectedRevision
                && level.mayInteract(player, pos)
                && player.distanceToSqr(Vec3.atCenterOf(pos)) <= 64.0D;
    }

    private boolean affordable(
            Player player,
            List<VisualCost.Material> costs
    ) {
        // Creative instabuild skips the material check. Otherwise every listed material must be
        // held in at least its amount. An empty cost list passes, because allMatch on an empty
        // stream is true.
        return player.getAbilities().instabuild
                || costs.stream().allMatch(c -> count(c.item()) >= c.amount());
    }

    public boolean applyVisuals(Player player, PlateAppearance next) {
        // Rejects calls from client-side players, from players whose open menu is a different one,
        // and any call made after the snapshot stops matching.
        if (
                !(player instanceof ServerPlayer server)
                        || player.containerMenu != this
                        || !stillValid(player)
        ) {
            return false;
        }

        // The request is compared with the placed block entity rather than the data slots, so the
        // cost is based on what is actually placed.
        PlateAppearance current = expectedEntity.appearance();
        if (current.equals(next)) {
            // An unchanged appearance counts as success, with no charge and no sound.
            return true;
        }

        // A changed light value must be one of the allowed light options.
        if (
                next.light() != current.light()
                        && !PlateAppearance.isLightOption(next.light())
        ) {
            return false;
        }

        // NONE needs no dye; every other new tint must map to a dye item.
        if (
                next.tint() != current.tint()
                        && next.tint() != PlateTint.NONE
                        && PlateStyle.dye(next.tint()) == Items.AIR
        ) {
            return false;
        }

        // The cost list comes from VisualCost, based on the difference between the current and the
        // requested appearance.
        List<VisualCost.Material> costs = VisualCost.between(current, next);
        if (!affordable(player, costs)) {
            return false;
        }

        // Let block-use protection veto the edit; close the menu when it is denied.
        InteractionResult permission = UseBlockCallback.EVENT.invoker().interact(
                player,
                level,
                InteractionHand.MAIN_HAND,
                new BlockHitResult(
                        Vec3.atCenterOf(pos),
                        hitFace,
                        pos,
                        false
                )
        );

        // Only FAIL stops the edit; any other result, including PASS, lets it continue.
        if (permission == InteractionResult.FAIL) {
            player.sendOverlayMessage(Component.translatable("screen.sign_plates.denied"));
            server.closeContainer();
            return false;
        }

        // The callback may have changed the world or inventory, so check again.
        if (
                !stillValid(player)
                        || !affordable(player, costs)
                        || !expectedEntity.update(next)
        ) {
            // If update refuses the change, nothing has been consumed yet, because materials are
            // taken only after this point.
            return false;
        }

        // Refreshing the snapshot after this menu's own change keeps stillValid true. Without it,
        // the new revision, and any new state, would close the menu right after a successful edit.
        expectedState = level.getBlockState(pos);
        expectedRevision = expectedEntity.revision();

        // Instabuild players pay nothing, matching affordable. Everyone else pays one consume call
        // per unit, so a material costing 3 is consumed three times.
        if (!player.getAbilities().instabuild) {
            for (VisualCost.Material cost : costs) {
                for (int i = 0; i < cost.amount(); i++) {
                    PlateStyle.consume(player, cost.item());
                }
            }
        }

        // The data slots change only after the entity has accepted the edit. Both this menu and
        // the player's inventory menu then push their changes, so the client sees the new
        // appearance and the reduced materials together.
        syncAppearance(next);
        broadcastChanges();
        player.inventoryMenu.broadcastChanges();
        // Passing null as the player plays the sound to everyone nearby, including the editing
        // player.
        level.playSound(
                null,
                pos,
                SoundEvents.UI_STONECUTTER_TAKE_RESULT,
                SoundSource.BLOCKS,
                1.0F,
                1.0F
        );

        return true;
    }
}
