// Stand-in for Blaze3D's Lighting: which light setup the next draw uses.
package com.mojang.blaze3d.platform;

public class Lighting {
	public enum Entry { ITEMS_3D, ITEMS_FLAT }

	public Entry current;

	public void setupFor(Entry entry) { current = entry; }
}
