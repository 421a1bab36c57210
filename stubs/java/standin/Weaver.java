// Stand-in for Fabric Loader's mixin bootstrapping: weaves the mod's mixins into target/classes after compilation.
package standin;

import com.google.gson.*;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;
import org.objectweb.asm.*;
import org.objectweb.asm.tree.*;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public class Weaver {
	public static void main(String[] args) throws IOException {
		Path out = Path.of(args[0]);
		List<Path> files;
		try (Stream<Path> walk = Files.walk(out)) {
			files = walk.filter(p -> p.toString().endsWith(".class")).sorted().toList();
		}
		List<ClassNode> nodes = new ArrayList<>();
		for (Path file : files) {
			ClassNode node = new ClassNode();
			new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
			nodes.add(node);
			// Members carrying @MixinMerged mean this output was woven before, so the whole step
			// ends instead of weaving twice.
			if (Stream.concat(node.methods.stream().map(m -> m.visibleAnnotations), node.fields.stream().map(f -> f.visibleAnnotations))
					.anyMatch(list -> has(list, "Lorg/spongepowered/asm/mixin/transformer/meta/MixinMerged;"))) {
				System.out.println("mixins already woven into " + out);
				return;
			}
		}

		MixinBootstrap.init();
		try (Reader reader = Files.newBufferedReader(out.resolve("fabric.mod.json"))) {
			for (JsonElement config : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("mixins")) {
				Mixins.addConfiguration(config.getAsString());
			}
		}
		MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
		IMixinTransformer transformer = MixinService.defaultPhaseTransformer();

		List<String> woven = new ArrayList<>();
		for (int i = 0; i < files.size(); i++) {
			Path file = files.get(i);
			ClassNode node = nodes.get(i);
			// Mixin classes are not transformed themselves, but mixin interfaces are.
			if (has(node.invisibleAnnotations, "Lorg/spongepowered/asm/mixin/Mixin;") && (node.access & Opcodes.ACC_INTERFACE) == 0) continue;
			byte[] bytes = Files.readAllBytes(file);
			String name = node.name.replace('/', '.');
			byte[] result = transformer.transformClassBytes(name, name, bytes);
			if (!Arrays.equals(bytes, result)) {
				Files.write(file, result);
				woven.add(name);
				System.out.println("woven: " + name);
			}
		}
		Files.write(out.resolve("standin-woven.txt"), woven);
		transformer.audit(MixinEnvironment.getCurrentEnvironment());
		if (MixinService.errors > 0 || !Mixins.getConfigs().isEmpty()) {
			System.err.println("mixin weaving failed: " + MixinService.errors + " errors, unprocessed configs " + Mixins.getConfigs());
			System.exit(1);
		}
		System.exit(0);
	}

	private static boolean has(List<AnnotationNode> annotations, String desc) {
		return annotations != null && annotations.stream().anyMatch(a -> a.desc.equals(desc));
	}
}
