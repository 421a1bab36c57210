// Stand-in for Minecraft's RegistryFriendlyByteBuf: a FriendlyByteBuf for registry-aware codecs.
package net.minecraft.network;

public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
}
