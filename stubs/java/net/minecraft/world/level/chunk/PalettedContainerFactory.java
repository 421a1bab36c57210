// Stand-in for Minecraft's PalettedContainerFactory: how chunk sections are unpacked.
package net.minecraft.world.level.chunk;

public record PalettedContainerFactory() {
}
