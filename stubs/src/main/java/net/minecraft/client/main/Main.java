// Stand-in launcher: plays the game's part (client dist, single player) so the mod can be started
// and driven by typed lines. It loads the mod as the game would, from its neoforge.mods.toml.
package net.minecraft.client.main;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.MerchantOffer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.event.village.VillagerTradesEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * Unlike the game's launcher, which reads command-line options and opens a window, this class runs
 * headless. It loads the mod from the class path, starts a single-player server with one player,
 * Dev, and then acts out each line typed on standard input.
 */
public class Main {
    private static final float HIT_DAMAGE = 10f;

    public final IEventBus modBus = IEventBus.create();
    public final RegisterEvent registry = new RegisterEvent();
    public final RegisterKeyMappingsEvent keys = new RegisterKeyMappingsEvent();
    public final Minecraft client = Minecraft.getInstance();
    public final Map<String, String> lang;
    public final Path gameDir;
    public MinecraftServer server;
    public ServerPlayer player;

    public static void main(String[] args) throws Exception {
        Main host = new Main(Paths.get("run"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        System.out.println("Type a line (help lists them).");
        String line;
        while ((line = in.readLine()) != null) {
            try {
                if (!host.run(line.trim())) break;
            } catch (RuntimeException e) {
                System.out.println("[error] " + e);
            }
        }
        if (host.server != null) host.stopServer();
    }

    /** Loads the mod, posts the mod-bus steps, starts the server and logs in Dev. */
    public Main(Path gameDir) throws Exception {
        this.gameDir = gameDir;
        FMLPaths.gameDir = gameDir;
        FMLEnvironment.dist = Dist.CLIENT;
        String toml = resource("META-INF/neoforge.mods.toml");
        String modId = tomlValue(toml, "modId");
        System.out.println("[loader] " + tomlValue(toml, "displayName") + " " + tomlValue(toml, "version") + " (" + modId + ")");
        lang = new Gson().fromJson(resource("assets/" + modId + "/lang/en_us.json"), new TypeToken<Map<String, String>>() {}.getType());

        // Only a public constructor taking (IEventBus, ModContainer) is looked up, so a mod class
        // with another constructor shape fails here. NeoForge's loader also accepts other
        // combinations of those parameters and a Dist.
        Constructor<?> constructor = findModClass(modId).getConstructor(IEventBus.class, ModContainer.class);
        constructor.newInstance(modBus, new ModContainer(modId));

        modBus.post(registry);
        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(keys);
        for (KeyMapping key : keys.getMappings()) {
            System.out.println("[keys] " + lang.get(key.getName()) + " = " + (char) key.getKeyCode() + " in " + lang.get(key.getCategory()));
        }
        modBus.post(new RegisterGuiLayersEvent(client.gui));
        System.out.println("[gui] layers " + client.gui.getIds());
        for (ResourceLocation tab : CreativeModeTabs.ALL) {
            BuildCreativeModeTabContentsEvent event = modBus.post(new BuildCreativeModeTabContentsEvent(tab));
            for (Item item : event.getEntries()) {
                System.out.println("[creative] " + tab.path() + ": " + lang.get(item.getDescriptionId()) + " (" + item.getId() + ")");
            }
        }
        for (VillagerProfession profession : VillagerProfession.ALL) {
            NeoForge.EVENT_BUS.post(new VillagerTradesEvent(VillagerTrades.TRADES.get(profession), profession));
        }
        startServer();
    }

    public void startServer() {
        server = new MinecraftServer(gameDir.resolve("world"));
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(server.getCommands().getDispatcher()));
        NeoForge.EVENT_BUS.post(new ServerStartedEvent(server));
        player = join("Dev");
        client.player = player;
    }

    public void stopServer() {
        NeoForge.EVENT_BUS.post(new ServerStoppingEvent(server));
        client.setScreen(null);
        client.player = null;
        server = null;
    }

    public ServerPlayer join(String name) {
        ServerPlayer joined = new ServerPlayer(server.overworld(), name);
        server.getPlayerList().getPlayers().add(joined);
        server.overworld().addFreshEntity(joined);
        System.out.println("[server] " + name + " joined the game");
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(joined));
        return joined;
    }

    /** Runs one typed line; false once the game should exit. */
    public boolean run(String line) throws Exception {
        String[] w = line.split("\\s+");
        switch (w[0]) {
            case "" -> { }
            case "console" -> server.getCommands().performPrefixedCommand(new CommandSourceStack(server, null, 4), line.substring(8).trim());
            case "join" -> join(w[1]);
            case "spawn" -> spawn(w);
            case "list" -> server.overworld().getEntities().forEach(e -> System.out.println("  " + describe(e)));
            case "interact" -> interact(entity(w[1]));
            case "trade" -> trade(entity(w[1]), w.length > 2 ? Integer.parseInt(w[2]) : 1);
            case "attack" -> attack(entity(w[1]), w.length > 2 ? Integer.parseInt(w[2]) : 1);
            case "eat" -> eat(w[1]);
            case "tick" -> tick(w.length > 1 ? Integer.parseInt(w[1]) : 1);
            case "key" -> key(w[1].toUpperCase().charAt(0));
            case "click" -> click(Integer.parseInt(w[1]), Integer.parseInt(w[2]));
            case "screenshot" -> screenshot(new File(w[1]));
            case "stop" -> {
                stopServer();
                return false;
            }
            default -> {
                if (line.startsWith("/")) {
                    server.getCommands().performPrefixedCommand(new CommandSourceStack(server, player, 0), line);
                } else {
                    System.out.println("Lines: /command | console /command | join NAME | spawn villager [profession] | golem | zombie [x y z]"
                            + " | list | interact ID | trade ID [N] | attack ID [N] | eat fruit | tick [N] | key R | click X Y"
                            + " | screenshot FILE.png | stop");
                }
            }
        }
        return true;
    }

    public Entity spawn(String[] w) {
        Entity entity = switch (w[1]) {
            case "villager" -> {
                String name = w.length > 2 && !w[2].matches("-?[0-9.]+") ? w[2] : "farmer";
                VillagerProfession profession = VillagerProfession.ALL.stream().filter(p -> p.name().equals(name))
                        .findFirst().orElseThrow(() -> new IllegalArgumentException("No profession " + name));
                yield new Villager(server.overworld(), profession, 5);
            }
            case "golem" -> new IronGolem(server.overworld());
            case "zombie" -> new Zombie(server.overworld());
            default -> throw new IllegalArgumentException("Cannot spawn " + w[1]);
        };
        int at = w.length >= 5 ? w.length - 3 : -1;
        if (at > 1) entity.setPos(Double.parseDouble(w[at]), Double.parseDouble(w[at + 1]), Double.parseDouble(w[at + 2]));
        else entity.setPos(player.getX() + 2, player.getY(), player.getZ());
        server.overworld().addFreshEntity(entity);
        System.out.println("[spawn] " + describe(entity));
        return entity;
    }

    private Entity entity(String id) {
        int wanted = Integer.parseInt(id);
        return server.overworld().getEntities().stream().filter(e -> e.getId() == wanted).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("No entity " + id));
    }

    private String describe(Entity e) {
        String kind = e instanceof Villager v ? "villager (" + v.getProfession().name() + ")" : e.getClass().getSimpleName();
        String health = e instanceof LivingEntity l ? " health " + l.getHealth() : "";
        String target = e instanceof Mob m && m.getTarget() != null ? " targeting " + m.getTarget().getName().getString() : "";
        return String.format("#%d %s %s at %.1f %.1f %.1f%s%s", e.getId(), kind, e.getName().getString(),
                e.getX(), e.getY(), e.getZ(), health, target);
    }

    /** Right-click: the mod may refuse it; otherwise a villager shows its offers. */
    public boolean interact(Entity target) {
        PlayerInteractEvent.EntityInteract event = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(player, target));
        if (event.isCanceled()) {
            System.out.println("[interact] cancelled: " + event.getCancellationResult());
            return false;
        }
        if (target instanceof Villager villager) {
            List<MerchantOffer> offers = villager.getOffers();
            for (int i = 0; i < offers.size(); i++) {
                MerchantOffer offer = offers.get(i);
                String costB = offer.getItemCostB().map(c -> " + " + c.itemStack()).orElse("");
                System.out.println("  offer " + i + ": " + offer.getCostA() + costB + " -> " + offer.getResult()
                        + " (" + offer.getMaxUses() + " uses)");
            }
        }
        return true;
    }

    public void trade(Entity target, int times) {
        if (!interact(target) || !(target instanceof Villager villager)) return;
        MerchantOffer offer = villager.getOffers().get(0);
        for (int i = 0; i < times && !offer.isOutOfStock(); i++) {
            // Each trade only counts a use of the first offer and awards the stat; unlike the
            // game, no payment is taken and no result item is given.
            offer.increaseUses();
            player.awardStat(Stats.TRADED_WITH_VILLAGER);
        }
        System.out.println("[trade] traded_with_villager = " + player.getStats().getValue(Stats.CUSTOM.get(Stats.TRADED_WITH_VILLAGER)));
    }

    public void attack(Entity target, int times) {
        for (int i = 0; i < times && !target.isRemoved(); i++) {
            if (NeoForge.EVENT_BUS.post(new AttackEntityEvent(player, target)).isCanceled()) continue;
            // Every hit deals the fixed 10 of HIT_DAMAGE with no cooldown, whereas the game works
            // damage out from the player's attack attributes and held item.
            if (target instanceof LivingEntity living) living.hurt(new DamageSource(player), HIT_DAMAGE);
        }
        System.out.println("[attack] " + (target.isRemoved() ? "killed " : "") + describe(target));
    }

    public void eat(String name) {
        Item item = registry.getItems().values().stream().filter(i -> i.getId().path().contains(name)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("No item " + name));
        FoodProperties food = item.getFoodProperties();
        if (food == null || !player.canEat(food.canAlwaysEat())) {
            System.out.println("[eat] cannot eat " + lang.get(item.getDescriptionId()) + " now");
            return;
        }
        // The food is eaten at once, without the use time the game has, and the stack is a new
        // one, so no inventory item is used up.
        item.finishUsingItem(new ItemStack(item, 1), player.level(), player);
        System.out.println("[eat] ate " + lang.get(item.getDescriptionId()));
    }

    public void tick(int times) {
        for (int i = 0; i < times; i++) {
            // A tick here only posts the two Post events, while the game's tick also posts the Pre
            // events and moves the world and its entities.
            NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(server));
            NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        }
    }

    /** A press is taken at the next client tick, as in the game. */
    public void key(char letter) {
        // The typed letter is compared with each mapping's key code, in place of the keyboard
        // input the game reads from its window.
        keys.getMappings().stream().filter(k -> k.getKeyCode() == letter).forEach(KeyMapping::click);
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        System.out.println("[screen] " + (client.screen == null ? "none" : client.screen.getTitle().getString()));
    }

    public void click(int x, int y) {
        boolean hit = client.screen != null && client.screen.mouseClicked(x, y, 0);
        System.out.println("[click] " + (hit ? "pressed" : "nothing") + " at " + x + " " + y + "; screen "
                + (client.screen == null ? "none" : client.screen.getTitle().getString()));
    }

    public BufferedImage screenshot(File file) throws Exception {
        BufferedImage image = new BufferedImage(client.getWindow().getGuiScaledWidth(), client.getWindow().getGuiScaledHeight(),
                BufferedImage.TYPE_INT_ARGB);
        GuiGraphics graphics = new GuiGraphics(image);
        // The picture is drawn in software onto a fixed blue fill, whereas the game's screenshot
        // reads back its rendered frame.
        graphics.fill(0, 0, image.getWidth(), image.getHeight(), 0xFF6A8FB5);
        if (!client.options.hideGui) client.gui.render(graphics, DeltaTracker.ONE);
        if (client.screen != null) client.screen.render(graphics, -1, -1, 1.0f);
        if (file != null) {
            ImageIO.write(image, "png", file);
            System.out.println("[screenshot] " + file.getAbsolutePath());
        }
        return image;
    }

    private static String resource(String name) throws Exception {
        try (InputStream in = Main.class.getClassLoader().getResourceAsStream(name)) {
            if (in == null) throw new IllegalStateException("Missing " + name);
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static String tomlValue(String toml, String key) {
        Matcher m = Pattern.compile("(?m)^\\s*" + key + "\\s*=\\s*\"([^\"]*)\"").matcher(toml);
        if (!m.find()) throw new IllegalStateException("neoforge.mods.toml has no " + key);
        return m.group(1);
    }

    /** Scans the class-path entry that holds the mod's toml for the class marked @Mod(modId). */
    private static Class<?> findModClass(String modId) throws Exception {
        URL url = Main.class.getClassLoader().getResource("META-INF/neoforge.mods.toml");
        List<String> names = new ArrayList<>();
        if ("jar".equals(url.getProtocol())) {
            String jar = url.getPath().substring(5, url.getPath().indexOf('!'));
            try (JarFile file = new JarFile(Paths.get(new URL("file:" + jar).toURI()).toFile())) {
                file.stream().map(e -> e.getName()).filter(n -> n.endsWith(".class")).forEach(names::add);
            }
        } else {
            Path root = Paths.get(url.toURI()).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                files.map(p -> root.relativize(p).toString().replace(File.separatorChar, '/'))
                        .filter(n -> n.endsWith(".class")).forEach(names::add);
            }
        }
        for (String name : names) {
            Class<?> type = Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, Main.class.getClassLoader());
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId)) return type;
        }
        throw new IllegalStateException("No @Mod(\"" + modId + "\") class found");
    }
}
