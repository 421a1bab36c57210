// Stand-in for NeoForge's IConfigScreenFactory: makes a mod's config screen over a parent screen.
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

@FunctionalInterface
public interface IConfigScreenFactory {
	Screen createScreen(Minecraft minecraft, Screen parent);
}
