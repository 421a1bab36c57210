// Stand-in for Fabric Loader's Mixin service: classes and bytes come from the context class loader.
package standin;

import java.io.*;
import java.net.URL;
import java.util.*;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.logging.*;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;
import org.spongepowered.asm.util.IConsumer;

@SuppressWarnings("deprecation")
public class MixinService extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider {
	static int errors;
	private static MixinService instance;
	private static IConsumer<Phase> phaseSwitch;

	/** Bootstrap starts in PREINIT; configs without a "target" only apply in DEFAULT. */
	static IMixinTransformer defaultPhaseTransformer() {
		phaseSwitch.accept(Phase.DEFAULT);
		return instance.getInternal(IMixinTransformerFactory.class).createTransformer();
	}

	@Override public void wire(Phase phase, IConsumer<Phase> phaseConsumer) {
		super.wire(phase, phaseConsumer);
		instance = this;
		phaseSwitch = phaseConsumer;
	}

	/**
	 * Logs go to the console, and each ERROR or FATAL entry also raises errors, which Weaver reads
	 * after weaving to fail the build.
	 */
	@Override protected ILogger createLogger(String name) {
		return new LoggerAdapterConsole(name) {
			@Override public void log(Level level, String message, Object... params) {
				count(level);
				super.log(level, message, params);
			}
			@Override public void log(Level level, String message, Throwable t) {
				count(level);
				super.log(level, message, t);
			}
			@Override public void catching(Level level, Throwable t) {
				count(level);
				super.catching(level, t);
			}
		};
	}

	private static void count(Level level) {
		if (level == Level.ERROR || level == Level.FATAL) errors++;
	}

	private static ClassLoader loader() { return Thread.currentThread().getContextClassLoader(); }

	@Override public String getName() { return "standin"; }
	@Override public boolean isValid() { return true; }
	@Override public IClassProvider getClassProvider() { return this; }
	@Override public IClassBytecodeProvider getBytecodeProvider() { return this; }
	@Override public ITransformerProvider getTransformerProvider() { return null; }
	@Override public IClassTracker getClassTracker() { return null; }
	@Override public IMixinAuditTrail getAuditTrail() { return null; }
	@Override public Collection<String> getPlatformAgents() { return List.of(); }
	@Override public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
	@Override public InputStream getResourceAsStream(String name) { return loader().getResourceAsStream(name); }

	@Override public URL[] getClassPath() { return new URL[0]; }
	@Override public Class<?> findClass(String name) throws ClassNotFoundException { return findClass(name, false); }
	@Override public Class<?> findClass(String name, boolean init) throws ClassNotFoundException {
		return Class.forName(name, init, loader());
	}
	@Override public Class<?> findAgentClass(String name, boolean init) throws ClassNotFoundException {
		return findClass(name, init);
	}

	@Override public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException {
		return getClassNode(name, true, 0);
	}
	@Override public ClassNode getClassNode(String name, boolean transform) throws ClassNotFoundException, IOException {
		return getClassNode(name, transform, 0);
	}
	@Override public ClassNode getClassNode(String name, boolean transform, int flags) throws ClassNotFoundException, IOException {
		try (InputStream in = getResourceAsStream(name.replace('.', '/') + ".class")) {
			if (in == null) throw new ClassNotFoundException(name);
			ClassNode node = new ClassNode();
			new ClassReader(in).accept(node, flags);
			return node;
		}
	}
}
