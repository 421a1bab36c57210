// Stand-in for the game and Fabric Loader: the start, which loads the mod as Fabric does into one integrated session.
package standin;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;
import com.google.gson.*;
import com.google.gson.reflect.TypeToken;
import mezz.jei.api.IModPlugin;
import net.fabricmc.api.*;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.menu.v1.*;
import net.fabricmc.fabric.api.networking.v1.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.*;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.*;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;

public final class Game implements ClientLink {
	private static Game game;
	public final JsonObject modJson;
	public final JeiRuntime jei = new JeiRuntime();
	public final List<ModContainer> neoForgeMods = new ArrayList<>();
	public final List<String> woven;
	public final Renderer renderer;
	public final MinecraftServer server = new MinecraftServer();
	public final ServerLevel serverLevel = new ServerLevel(server);
	public final ServerPlayer serverPlayer = new ServerPlayer(server, serverLevel, this);
	public final Minecraft client = Minecraft.getInstance();
	public final ClientLevel clientLevel = new ClientLevel();
	public final LocalPlayer player = new LocalPlayer(clientLevel);

	/** Boots once per JVM; tests and the start share it. */
	public static synchronized Game boot() {
		if (game == null) game = new Game();
		return game;
	}

	public static void main(String[] args) { boot().print(); }

	private Game() {
		try {
			Class.forName(Items.class.getName());
			Class.forName(Blocks.class.getName());
			Class.forName(DataComponents.class.getName());
			// Only en_us.json is read from each namespace, all merged into one table, whatever
			// language the game would select.
			loadLanguages();
			modJson = new Gson().fromJson(read("fabric.mod.json"), JsonObject.class);
			for (String name : entrypoints("main")) ((ModInitializer) create(name)).onInitialize();
			for (String name : entrypoints("client")) ((ClientModInitializer) create(name)).onInitializeClient();
			for (String name : entrypoints("jei_mod_plugin")) jei.load((IModPlugin) create(name));
			loadNeoForgeMods();
			renderer = new Renderer(client.getItemModelResolver());
			URL list = Game.class.getResource("/standin-woven.txt");
			woven = list == null ? List.of() : Files.readAllLines(Path.of(list.toURI()));
		} catch (ReflectiveOperationException | IOException | URISyntaxException e) {
			throw new IllegalStateException("The mod failed to load", e);
		}
		client.level = clientLevel;
		client.player = player;
		// Closing a screen on the client calls the server player's close directly, with no packet
		// between them.
		player.onCloseContainer = serverPlayer::doCloseContainer;
		ClientPlayNetworking.connection = this::sendToServer;
		setGameMode(GameType.SURVIVAL);
	}

	private static String read(String resource) throws IOException {
		try (InputStream in = Game.class.getResourceAsStream("/" + resource)) {
			if (in == null) throw new IOException("Missing resource " + resource);
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	private List<String> entrypoints(String kind) {
		JsonElement list = modJson.getAsJsonObject("entrypoints").get(kind);
		return list == null ? List.of() : list.getAsJsonArray().asList().stream().map(JsonElement::getAsString).toList();
	}

	private static Object create(String name) throws ReflectiveOperationException {
		return Class.forName(name).getDeclaredConstructor().newInstance();
	}

	/** assets/<namespace>/lang/en_us.json of every namespace on the class path. */
	private static void loadLanguages() throws IOException, URISyntaxException {
		for (URL assets : Collections.list(Game.class.getClassLoader().getResources("assets"))) {
			try (Stream<Path> namespaces = Files.list(Path.of(assets.toURI()))) {
				for (Path lang : namespaces.map(ns -> ns.resolve("lang/en_us.json")).filter(Files::exists).toList()) {
					Map<String, String> entries = new Gson().fromJson(Files.readString(lang), new TypeToken<Map<String, String>>() { }.getType());
					Language.getInstance().putAll(entries);
				}
			}
		}
	}

	/** NeoForge scans the mod's classes for @Mod; client ones are built with their ModContainer. */
	private void loadNeoForgeMods() throws IOException, URISyntaxException, ReflectiveOperationException {
		Path root = Path.of(Game.class.getResource("/fabric.mod.json").toURI()).getParent();
		try (Stream<Path> files = Files.walk(root)) {
			for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
				String name = root.relativize(file).toString().replace('/', '.').replaceAll("\\.class$", "");
				Class<?> type = Class.forName(name, false, Game.class.getClassLoader());
				Mod mod = type.getAnnotation(Mod.class);
				if (mod == null || !Arrays.asList(mod.dist()).contains(Dist.CLIENT)) continue;
				ModContainer container = new ModContainer(mod.value());
				// Only a public constructor taking just the ModContainer is looked up, where
				// NeoForge also accepts other injected arguments such as the mod event bus or
				// Dist.
				type.getConstructor(ModContainer.class).newInstance(container);
				neoForgeMods.add(container);
			}
		}
	}

	public void setGameMode(GameType mode) {
		serverPlayer.setGameMode(mode);
		player.setGameMode(mode);
	}

	/** Puts a stack in the player's inventory and syncs it to the client. */
	public void give(ItemStack stack) {
		serverPlayer.getInventory().add(stack);
		serverPlayer.inventoryMenu.broadcastChanges();
	}

	/** One game tick: the server's tasks and player, then the client's screen. */
	public void tick() {
		server.tick();
		serverPlayer.tick();
		if (client.screen != null) client.screen.tick();
	}

	/**
	 * A client payload is encoded and decoded in memory, then handed at once to its server handler
	 * on the calling thread; with no handler registered it is dropped without error.
	 */
	@SuppressWarnings("unchecked")
	private <T extends CustomPacketPayload> void sendToServer(CustomPacketPayload payload) {
		CustomPacketPayload.Type<T> type = (CustomPacketPayload.Type<T>) payload.type();
		StreamCodec<? super RegistryFriendlyByteBuf, T> codec = PayloadTypeRegistry.serverboundPlay().get(type);
		if (codec == null) throw new IllegalStateException("Unregistered payload " + type.id());
		RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
		codec.encode(buffer, (T) payload);
		T received = codec.decode(buffer);
		ServerPlayNetworking.PlayPayloadHandler<T> handler = ServerPlayNetworking.handler(type);
		if (handler != null) handler.receive(received, new ServerPlayNetworking.Context() {
			@Override
			public MinecraftServer server() { return server; }

			@Override
			public ServerPlayer player() { return serverPlayer; }
		});
	}

	@SuppressWarnings("unchecked")
	@Override
	public void openScreen(ServerPlayer player, MenuProvider provider, AbstractContainerMenu menu) {
		// Every opened menu is taken to have an extended menu type and an extended provider; the
		// client copy is built here from the decoded opening data instead of from a packet.
		ExtendedMenuType<AbstractContainerMenu, Object> type = (ExtendedMenuType<AbstractContainerMenu, Object>) menu.getType();
		RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
		((StreamCodec<RegistryFriendlyByteBuf, Object>) type.getStreamCodec())
				.encode(buffer, ((ExtendedMenuProvider<?>) provider).getScreenOpeningData(player));
		AbstractContainerMenu clientMenu = type.create(menu.containerId, this.player.getInventory(), type.getStreamCodec().decode(buffer));
		this.player.containerMenu = clientMenu;
		client.setScreen(MenuScreens.create(clientMenu, this.player.getInventory(), provider.getDisplayName()));
	}

	@Override
	public void closeContainer() {
		player.containerMenu = player.inventoryMenu;
		client.setScreen(null);
	}

	@Override
	public void slotChanged(int containerId, int slot, ItemStack stack) {
		if (containerId == 0) player.inventoryMenu.setItem(slot, 0, stack);
		else if (player.containerMenu.containerId == containerId) player.containerMenu.setItem(slot, 0, stack);
	}

	@Override
	public void dataChanged(int containerId, int id, int value) {
		if (player.containerMenu.containerId == containerId) player.containerMenu.setData(id, value);
	}

	@Override
	public void blockChanged(BlockPos pos, BlockState state, Packet<?> blockEntityPacket) {
		clientLevel.setBlock(pos, state, 0);
		BlockEntity blockEntity = clientLevel.getBlockEntity(pos);
		if (blockEntityPacket instanceof ClientboundBlockEntityDataPacket data && blockEntity != null) {
			blockEntity.loadWithComponents(new ValueInput(data.getTag().copy()));
		}
	}

	@Override
	public void overlayMessage(Component message) { client.gui.setOverlayMessage(message); }

	private void print() {
		System.out.println("Loaded " + modJson.get("id").getAsString() + " " + modJson.get("version").getAsString());
		for (Registry<?> registry : BuiltInRegistries.ALL) {
			List<String> ids = registry.keySet().stream().filter(id -> !id.getNamespace().equals("minecraft")).map(Object::toString).toList();
			System.out.println("registry " + registry.key().identifier() + ": " + ids);
		}
		System.out.println("payload receivers: " + ServerPlayNetworking.receivers());
		System.out.println("mixins applied to: " + woven);
		System.out.println("JEI plugin " + jei.pluginUid + ": subtypes for " + jei.subtypes.keySet() + ", " + jei.extras.size() + " extra stacks");
		for (ModContainer mod : neoForgeMods) {
			System.out.println("NeoForge mod " + mod.getModId() + ": config screen factory "
					+ (mod.getCustomExtension(net.neoforged.neoforge.client.gui.IConfigScreenFactory.class) != null ? "found" : "missing"));
		}
	}
}
