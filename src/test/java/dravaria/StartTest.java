/*
 * Boots the test game and checks that the mod's startup left its registrations in place: blocks,
 * items, block entity, data component, creative tab, menu, the network handler, the menu screen
 * and the JEI plugin id. The second half builds a minimal chunk tag by hand and passes it through
 * SerializableChunkData.parse, to check that the parse rewrites an old block name in a section
 * palette.
 */
package dravaria;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.chunk.PalettedContainerFactory;
import net.minecraft.world.level.chunk.storage.SerializableChunkData;

import org.junit.jupiter.api.Test;

import dravaria.menu.PlateEditPayload;
import dravaria.menu.PlateEditorMenu;
import standin.Game;

class StartTest {
    @Test
    void bootRegistersTheModAndWeavesItsMixins() {
        Game game = Game.boot();
        Identifier plate = DravaRiaMod.id("sign_plate");
        // The block and the item share one identifier, so a single id checks both registries.
        assertTrue(BuiltInRegistries.BLOCK.containsKey(plate) && BuiltInRegistries.ITEM.containsKey(plate));
        assertTrue(BuiltInRegistries.BLOCK_ENTITY_TYPE.containsKey(DravaRiaMod.id("plate")));
        assertTrue(BuiltInRegistries.DATA_COMPONENT_TYPE.containsKey(DravaRiaMod.id("appearance")));
        assertTrue(BuiltInRegistries.CREATIVE_MODE_TAB.containsKey(DravaRiaMod.id("sign_plates_tab")));
        assertTrue(BuiltInRegistries.MENU.containsKey(DravaRiaMod.id("plate_editor_v5")));
        assertNotNull(ServerPlayNetworking.handler(PlateEditPayload.TYPE));
        assertTrue(MenuScreens.has(PlateEditorMenu.TYPE));
        // The uid the booted game recorded for its JEI plugin must be the mod's "designer" id.
        assertEquals(DravaRiaMod.id("designer"), game.jei.pluginUid);

        // Builds only the nesting that parse reads: chunk, then "sections" list, then one section,
        // then "block_states", then a "palette" list with one entry holding a Name.
        CompoundTag entry = new CompoundTag();
        entry.putString("Name", "sign_plates:plate_heart");
        ListTag palette = new ListTag();
        palette.add(entry);
        CompoundTag states = new CompoundTag();
        states.put("palette", palette);
        CompoundTag section = new CompoundTag();
        section.put("block_states", states);
        ListTag sections = new ListTag();
        sections.add(section);
        CompoundTag chunk = new CompoundTag();
        chunk.put("sections", sections);
        SerializableChunkData parsed = SerializableChunkData.parse(game.serverLevel, new PalettedContainerFactory(), chunk);
        // palettes().get(0) is the first section's palette and get(0) is its only entry, so
        // "sign_plates:plate_heart" must come back as "sign_plates:sign_plate". The "" fallback
        // makes a missing Name fail the comparison instead of throwing.
        assertEquals("sign_plates:sign_plate", parsed.palettes().get(0).get(0).getStringOr("Name", ""));
    }
}
