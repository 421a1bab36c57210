/*
 * Exercises the upgrade of legacy plate data. Old per-symbol block ids in chunk palettes become
 * sign_plate states plus block entities holding the appearance, and old plate item tags parse as
 * sign plates. Entries the upgrade does not recognise are left as they are.
 */
package dravaria;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.chunk.PalettedContainerFactory;
import net.minecraft.world.level.chunk.storage.SerializableChunkData;

import org.junit.jupiter.api.Test;

import dravaria.init.DravaRiaModItems;
import standin.Game;

class LegacyUpgradeTest {
    /**
     * Builds a palette entry, taking its properties as key and value pairs.
     */
    private static CompoundTag entry(String name, String... properties) {
        CompoundTag props = new CompoundTag();
        for (int i = 0; i < properties.length; i += 2) props.putString(properties[i], properties[i + 1]);
        CompoundTag entry = new CompoundTag();
        entry.putString("Name", name);
        entry.put("Properties", props);
        return entry;
    }

    /** Chunk (2, -1) with one section at Y -1. */
    private static CompoundTag chunk(long[] data, List<CompoundTag> palette) {
        ListTag list = new ListTag();
        // Copies each entry so the upgrade's in-place edits do not alter the expected entries the
        // test compares against.
        palette.forEach(e -> list.add(e.copy()));
        CompoundTag states = new CompoundTag();
        states.put("palette", list);
        states.putLongArray("data", data);
        CompoundTag section = new CompoundTag();
        section.putByte("Y", (byte) -1);
        section.put("block_states", states);
        ListTag sections = new ListTag();
        sections.add(section);
        CompoundTag chunk = new CompoundTag();
        chunk.putInt("xPos", 2);
        chunk.putInt("zPos", -1);
        chunk.put("sections", sections);
        return chunk;
    }

    private static CompoundTag plate(int x, int y, int z, PlateAppearance appearance) {
        CompoundTag entity = new CompoundTag();
        entity.putString("id", "sign_plates:plate");
        entity.putInt("x", x);
        entity.putInt("y", y);
        entity.putInt("z", z);
        entity.put("appearance", appearance.save());
        return entity;
    }

    @Test
    void oldPlateBlocksUpgradeWhenAChunkIsParsed() {
        Game game = Game.boot();
        long[] data = new long[256];
        // With three palette entries each state takes 4 bits, 16 to a long. Entry 0 is palette 1
        // at (32, -16, -16). data[53] shifted by 28 is entry 855, that is y 3, z 5, x 7, giving
        // (39, -13, -11). data[255] shifted by 60 is entry 4095 at (47, -1, -1).
        data[0] = 1;
        data[53] = 2L << 28;
        data[255] = 1L << 60;
        CompoundTag tag = chunk(data, List.of(entry("minecraft:air"),
                entry("sign_plates:plate_heart", "tint", "red", "glow", "true"), entry("sign_plates:spruce_plate_letter_a", "facing", "east")));
        SerializableChunkData parsed = SerializableChunkData.parse(game.serverLevel, new PalettedContainerFactory(), tag);
        // The tint leaves the state and lives only in the block entity, while glow and facing stay
        // as properties.
        assertEquals(List.of(entry("minecraft:air"), entry("sign_plates:sign_plate", "glow", "true"),
                entry("sign_plates:sign_plate", "facing", "east")), parsed.palettes().get(0));
        PlateAppearance heart = new PlateAppearance(10, 1, 1, PlateTint.RED, true);
        // plate_heart becomes symbol 10 with iron frame and background, and spruce_plate_letter_a
        // becomes symbol 1 with frame 0 and background 2, spruce.
        assertEquals(List.of(plate(32, -16, -16, heart), plate(39, -13, -11, new PlateAppearance(1, 0, 2, PlateTint.NONE, false)),
                plate(47, -1, -1, heart)), parsed.blockEntities());
        // Parsing the same tag a second time gives an equal result.
        assertEquals(parsed, SerializableChunkData.parse(game.serverLevel, new PalettedContainerFactory(), tag));
    }

    @Test
    void oldPlateItemsReadAsSignPlates() {
        Game game = Game.boot();
        CompoundTag item = new CompoundTag(), components = new CompoundTag();
        item.putString("id", "sign_plates:plate_heart");
        item.putInt("count", 3);
        // Tint and glow stored as block-state properties on the old item end up in the upgraded
        // stack's appearance.
        components.put("minecraft:block_state", entry("", "tint", "blue", "glow", "true").get("Properties"));
        item.put("components", components);
        ItemStack stack = ItemStack.parse(game.serverLevel.registryAccess(), item).orElseThrow();
        assertTrue(stack.is(DravaRiaModItems.PLATE.get()) && stack.getCount() == 3);
        assertEquals(new PlateAppearance(10, 1, 1, PlateTint.BLUE, true), PlateStyle.appearance(stack));

        PlateAppearance kept = new PlateAppearance(2, 3, 4, PlateTint.LIME, false, 8);
        components = new CompoundTag();
        // An item that already carries an appearance component keeps it, even though its old id
        // names another symbol.
        components.put("sign_plates:appearance", PlateAppearance.CODEC.encode(kept));
        item.put("components", components);
        item.putString("id", "sign_plates:plate_letter_a");
        assertEquals(kept, PlateStyle.appearance(ItemStack.parse(game.serverLevel.registryAccess(), item).orElseThrow()));
    }

    @Test
    void previousFormatUnknownIdsAndWidePalettes() {
        List<CompoundTag> palette = new ArrayList<>();
        for (int i = 0; i < 13; i++) palette.add(entry("minecraft:stone"));
        palette.addAll(List.of(entry("other:plate_heart"), entry("sign_plates:oak_plate_heart"), entry("sign_plates:plate_nosuch"),
                entry("sign_plates:plate_empty", "glow", "true")));
        // Seventeen palette entries need 5 bits, 12 entries to a long, so 4096 entries take 342
        // longs. data[0] puts palettes 13, 14 and 15 in the first three slots, and data[341]
        // shifted by 15 places palette 16 at entry 4095, (47, -1, -1).
        long[] data = new long[342];
        data[0] = 13 | 14 << 5 | 15 << 10;
        data[341] = 16L << 15;
        CompoundTag tag = chunk(data, palette);
        LegacyPlateUpgrade.chunk(tag);
        // Only plate_empty is upgraded. The foreign namespace, the oak_ id and the unknown symbol
        // stay as they were and get no block entity.
        palette.set(16, entry("sign_plates:sign_plate", "glow", "true"));
        CompoundTag states = tag.getListOrEmpty("sections").getCompoundOrEmpty(0).getCompoundOrEmpty("block_states");
        assertEquals(palette, states.getListOrEmpty("palette"));
        assertEquals(List.of(plate(47, -1, -1, new PlateAppearance(0, 1, 1, PlateTint.NONE, true))), tag.getListOrEmpty("block_entities"));
    }
}
