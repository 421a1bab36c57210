// Stand-in for Minecraft's SoundManager: keeps the sounds the client played.
package net.minecraft.client.sounds;

import java.util.*;
import net.minecraft.sounds.SoundEvent;

public class SoundManager {
	public final List<SoundEvent> played = new ArrayList<>();

	public void play(SoundEvent sound) { played.add(sound); }
}
