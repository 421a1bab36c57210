// Stand-in for Minecraft's SerializableChunkData: reads a saved chunk's palettes and block entities.
package net.minecraft.world.level.chunk.storage;

import java.util.*;
import net.minecraft.nbt.*;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.chunk.PalettedContainerFactory;

public record SerializableChunkData(List<List<CompoundTag>> palettes, List<CompoundTag> blockEntities, boolean lightCorrect) {
	/**
	 * Reads only each section's raw palette tags and the block entity tags, while Minecraft's
	 * version decodes whole block containers.
	 */
	public static SerializableChunkData parse(LevelHeightAccessor level, PalettedContainerFactory factory, CompoundTag tag) {
		List<List<CompoundTag>> palettes = new ArrayList<>();
		ListTag sections = tag.getListOrEmpty("sections");
		for (int i = 0; i < sections.size(); i++) {
			ListTag palette = sections.getCompoundOrEmpty(i).getCompoundOrEmpty("block_states").getListOrEmpty("palette");
			List<CompoundTag> entries = new ArrayList<>();
			for (int j = 0; j < palette.size(); j++) entries.add(palette.getCompoundOrEmpty(j).copy());
			palettes.add(entries);
		}
		List<CompoundTag> blockEntities = new ArrayList<>();
		ListTag entities = tag.getListOrEmpty("block_entities");
		for (int i = 0; i < entities.size(); i++) blockEntities.add(entities.getCompoundOrEmpty(i).copy());
		return new SerializableChunkData(palettes, blockEntities, tag.getBooleanOr("isLightOn", false));
	}
}
