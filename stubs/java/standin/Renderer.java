// Stand-in for the game's renderer: bakes the shipped blockstates, models and item definitions; renders GUI pictures.
package standin;

import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.*;
import java.util.*;
import org.joml.*;
import com.google.gson.*;
import com.mojang.blaze3d.vertex.PoseStack;
import net.fabricmc.fabric.api.client.model.loading.v1.*;
import net.fabricmc.fabric.api.client.renderer.v1.mesh.QuadEmitter;
import net.fabricmc.fabric.api.client.rendering.v1.PictureInPictureRendererRegistry;
import net.fabricmc.fabric.api.event.Event;
import net.minecraft.client.gui.render.pip.PictureInPictureRenderer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.block.dispatch.*;
import net.minecraft.client.renderer.item.*;
import net.minecraft.client.renderer.state.gui.GuiRenderState;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.*;
import net.minecraft.client.resources.model.geometry.*;
import net.minecraft.client.resources.model.sprite.*;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.*;
import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

public final class Renderer implements ModelBaker, SubmitNodeCollector, QuadEmitter {
	private final Map<String, JsonElement> files = new HashMap<>();
	private final Map<Identifier, Model> models = new HashMap<>();
	private final List<PictureInPictureRenderer> pictures = PictureInPictureRendererRegistry.FACTORIES.stream().<PictureInPictureRenderer>map(f -> f.create(new PictureInPictureRendererRegistry.Context())).toList();
	public final Map<BlockState, BlockStateModel> blockModels = new HashMap<>();
	public final List<List<BakedQuad>> submitted = new ArrayList<>();
	public final List<BakedQuad> emitted = new ArrayList<>();
	private BakedQuad quad;

	public Renderer(ItemModelResolver items) throws IOException, URISyntaxException {
		Path assets = Path.of(Renderer.class.getResource("/assets").toURI());
		try (var walk = Files.walk(assets)) {
			for (Path f : walk.filter(f -> f.toString().endsWith(".json")).toList()) files.put(assets.relativize(f).toString(), JsonParser.parseString(Files.readString(f)));
		}
		Event<ModelModifier.AfterBakeBlock> afterBake = new Event<>(list -> (model, context) -> {
			for (var modifier : list) model = modifier.modifyModelAfterBake(model, context);
			return model;
		});
		ModelLoadingPlugin.PLUGINS.forEach(plugin -> plugin.initialize(() -> afterBake));
		for (Identifier block : BuiltInRegistries.BLOCK.keySet()) {
			if (block.getNamespace().equals("minecraft")) continue;
			// Only variant "" is read.
			Model model = getModel(Identifier.parse(json(block, "blockstates").getAsJsonObject("variants").getAsJsonObject("").get("model").getAsString()));
			BlockStateModel baked = new Single(SimpleModelWrapper.bake(this, model.id, BlockModelRotation.IDENTITY), new Material.Baked(model.sprite(model.getTopTextureSlots(), "particle")));
			// Each state of the block shares this one unrotated model; only the after-bake
			// modifiers are told which state it is.
			for (BlockState state : BuiltInRegistries.BLOCK.getValue(block).getStateDefinition().getPossibleStates()) blockModels.put(state, afterBake.invoker().modifyModelAfterBake(baked, () -> state));
		}
		for (var file : files.entrySet()) {
			if (!file.getKey().matches(".+/items/.+")) continue;
			// Item definitions are converted to NBT and decoded from that, not read as JSON; every
			// number becomes a DoubleTag, every boolean a ByteTag, and a JSON array or null throws
			// in tag.
			ItemModel.Unbaked unbaked = ItemModels.CODEC.decode(tag(file.getValue().getAsJsonObject().get("model")));
			unbaked.resolveDependencies(this::getModel);
			items.models.put(Identifier.parse(file.getKey().replace("/items/", ":").replace(".json", "")), unbaked.bake(new ItemModel.BakingContext(this), new Matrix4f()));
		}
	}

	private JsonObject json(Identifier id, String folder) {
		String file = id.getNamespace() + "/" + folder + "/" + id.getPath() + ".json";
		return Objects.requireNonNull(files.get(file), "Missing assets/" + file).getAsJsonObject();
	}

	private static Tag tag(JsonElement json) {
		if (!json.isJsonObject()) return json.getAsJsonPrimitive().isBoolean() ? ByteTag.valueOf((byte) (json.getAsBoolean() ? 1 : 0))
				: json.getAsJsonPrimitive().isString() ? StringTag.valueOf(json.getAsString()) : DoubleTag.valueOf(json.getAsDouble());
		CompoundTag tag = new CompoundTag();
		json.getAsJsonObject().asMap().forEach((key, value) -> tag.put(key, tag(value)));
		return tag;
	}

	public Model getModel(Identifier id) {
		if (!models.containsKey(id)) {
			Json json = new Gson().fromJson(json(id, "models"), Json.class);
			models.put(id, new Model(id, json, json.parent() == null ? null : getModel(Identifier.parse(json.parent()))));
		}
		return models.get(id);
	}

	public void renderPictures(GuiRenderState gui) {
		for (var state : gui.picturesInPicture) pictures.stream().filter(r -> r.getRenderStateClass() == state.getClass()).findFirst().orElseThrow().prepare(state, this);
	}

	public void submitItem(PoseStack pose, List<BakedQuad> quads, List<Integer> tintLayers, int light, int overlay) { submitted.add(quads); }

	public QuadEmitter fromBakedQuad(BakedQuad quad) { this.quad = quad; return this; }

	/**
	 * The cull face is ignored.
	 */
	public QuadEmitter cullFace(Direction side) { return this; }

	public QuadEmitter emit() { emitted.add(quad); return this; }

	record Single(BlockStateModelPart part, Material.Baked particleMaterial) implements BlockStateModel {
		public void collectParts(RandomSource random, List<BlockStateModelPart> parts) { parts.add(part); }

		public int materialFlags() { return part.materialFlags(); }
	}

	record Face(String texture, Integer tintindex) {}

	/**
	 * These records keep only texture, tintindex, bounds, faces and light_emission, so uv, element
	 * rotation and cullface entries in a model are not read.
	 */
	record Element(float[] from, float[] to, Map<String, Face> faces, int light_emission) {}

	record Json(String parent, Map<String, String> textures, List<Element> elements) {}

	record Model(Identifier id, Json json, Model parent) implements ResolvedModel {
		public TextureSlots getTopTextureSlots() {
			Map<String, Material> slots = new HashMap<>();
			for (Model m = this; m != null; m = m.parent) {
				if (m.json.textures() != null) m.json.textures().forEach((k, v) -> slots.putIfAbsent(k, new Material(Identifier.parse("textures/atlas/blocks.png"), Identifier.parse(v))));
			}
			return new TextureSlots(slots);
		}

		public QuadCollection bakeTopGeometry(TextureSlots slots, ModelBaker baker, ModelState state) {
			Model m = this;
			while (m.json.elements() == null && m.parent != null) m = m.parent;
			Matrix4f rotation = state.transformation().getMatrix();
			List<BakedQuad> quads = new ArrayList<>();
			for (Element e : Objects.requireNonNullElse(m.json.elements(), List.<Element>of())) {
				e.faces().forEach((name, face) -> {
					Direction side = Direction.valueOf(name.toUpperCase(Locale.ROOT));
					Vector3f normal = new Vector3f(side.getStepX(), side.getStepY(), side.getStepZ());
					Vector3f[] p = new Vector3f[4];
					for (int i = 0; i < 4; i++) {
						p[i] = new Vector3f();
						for (int a = 0, k = 0; a < 3; a++) p[i].setComponent(a, ((a == side.getAxis().ordinal() ? normal.get(a) > 0 : ((i ^ i >> 1) >> k++ & 1) > 0) ? e.to() : e.from())[a] / 16 - .5F);
						rotation.transformPosition(p[i]).add(.5F, .5F, .5F);
					}
					rotation.transformDirection(normal);
					Direction facing = Arrays.stream(Direction.values()).filter(d -> normal.distance(d.getStepX(), d.getStepY(), d.getStepZ()) < .01F).findFirst().get();
					quads.add(new BakedQuad(p[0], p[1], p[2], p[3], 0, 0, 0, 0, facing, new BakedQuad.MaterialInfo(sprite(slots, face.texture()), null, null, null, null,
							Objects.requireNonNullElse(face.tintindex(), -1), null, e.light_emission())));
				});
			}
			return new QuadCollection(quads);
		}

		TextureAtlasSprite sprite(TextureSlots slots, String name) {
			Identifier t = slots.getMaterial(name).texture();
			String file = "/assets/" + t.getNamespace() + "/textures/" + t.getPath() + ".png";
			// A missing mod texture throws here, where the game would fall back to its
			// missing-texture sprite; textures in the minecraft namespace are not checked.
			if (!t.getNamespace().equals("minecraft") && Renderer.class.getResource(file) == null) throw new IllegalStateException("Missing texture " + file);
			return new TextureAtlasSprite(slots.getMaterial(name).atlasLocation(), t);
		}
	}
}
