// Stand-in for Minecraft's MinecraftServer: runs queued tasks on its next tick.
package net.minecraft.server;

import java.util.*;

public class MinecraftServer {
	private final Queue<Runnable> tasks = new ArrayDeque<>();

	public void execute(Runnable task) { tasks.add(task); }

	public void tick() {
		for (int i = tasks.size(); i > 0; i--) tasks.poll().run();
	}
}
