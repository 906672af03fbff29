// Stand-in for the Minecraft server, its plugin and services managers and scheduler; main reads the console.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.*;
import java.util.logging.Logger;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.*;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final World world = new World("world");
	private final Map<String, Player> players = new HashMap<>();
	private final Map<Class<?>, RegisteredServiceProvider<?>> services = new HashMap<>();
	private final Map<Method, Listener> handlers = new LinkedHashMap<>();
	private final Map<Integer, Runnable> tasks = new TreeMap<>();
	private final List<long[]> times = new ArrayList<>(); // by task id - 1: next tick, period (0: once)
	private long now;
	private final JavaPlugin plugin;
	private final Map<?, ?> commands;
	private boolean enabled = true;

	public Server(File root, boolean economy) throws Exception {
		Bukkit.server = this;
		if (economy) services.put(Economy.class, new RegisteredServiceProvider<>(new Economy()));
		Map<?, ?> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		commands = (Map<?, ?>) description.get("commands");
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
		plugin.init(this, new File(root, "plugins/" + description.get("name")));
		plugin.getDataFolder().mkdirs();
		plugin.onEnable();
	}

	public Logger getLogger() { return Logger.getLogger("Server"); }
	public World getWorld(String name) { return world.getName().equals(name) ? world : null; }
	public Server getScheduler() { return this; }
	public Server getPluginManager() { return this; }
	public Server getServicesManager() { return this; }

	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) { return (RegisteredServiceProvider<T>) services.get(service); }

	public void registerEvents(Listener listener, JavaPlugin owner) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) handlers.put(method, listener);
		}
	}

	public void callEvent(Object event) throws Exception {
		List<Method> methods = new ArrayList<>(handlers.keySet());
		methods.sort(Comparator.comparing(method -> method.getAnnotation(EventHandler.class).priority()));
		for (Method method : methods) {
			if (method.getParameterTypes()[0] == event.getClass()) method.invoke(handlers.get(method), event);
		}
	}

	public void disablePlugin(JavaPlugin owner) {
		if (enabled) owner.onDisable();
		enabled = false;
		handlers.clear(); // all are the one plug-in's
	}

	// "Async" tasks run on the tick too: the stand-in server has one thread.
	public int scheduleAsyncDelayedTask(JavaPlugin owner, Runnable task, long delay) { return schedule(task, delay, 0); }
	public int scheduleSyncRepeatingTask(JavaPlugin owner, Runnable task, long delay, long period) { return schedule(task, delay, period); }
	public void cancelTask(int taskId) { tasks.remove(taskId); }

	public int schedule(Runnable task, long delay, long period) {
		times.add(new long[] {now + delay, period});
		tasks.put(times.size(), task);
		return times.size();
	}

	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			now++;
			for (int id : new ArrayList<>(tasks.keySet())) {
				long[] time = times.get(id - 1);
				if (time[0] > now || !tasks.containsKey(id)) continue;
				time[0] += time[1];
				(time[1] > 0 ? tasks.get(id) : tasks.remove(id)).run();
			}
		}
	}

	public void console(String line) throws Exception {
		Scanner words = new Scanner(line);
		String word = words.next(), name = words.hasNext() ? words.next() : "";
		Player player = players.get(name);
		RegisteredServiceProvider<Economy> economy = getRegistration(Economy.class);
		switch (word) {
		case "join":
			players.put(name, new Player(name, new Location(world, 0, 64, 0)));
			break;
		case "eco":
			economy.getProvider().depositPlayer(name, words.nextDouble());
		case "inv":
			System.out.println(name + " has $" + (economy == null ? 0 : economy.getProvider().getBalance(name)) + ", " + player);
			break;
		case "die":
			player.setLocation(new Location(world, words.nextDouble(), words.nextDouble(), words.nextDouble()));
			callEvent(new PlayerDeathEvent(player));
			player.setLocation(new Location(world, 0, 64, 0));
			break;
		case "use":
			PlayerInteractEvent mainHand = new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, EquipmentSlot.HAND);
			callEvent(mainHand);
			if (!mainHand.isCancelled()) callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, EquipmentSlot.OFF_HAND));
			break;
		case "move":
			Location to = player.getLocation().add(words.nextDouble(), 0, words.nextDouble());
			callEvent(new PlayerMoveEvent(player, player.getLocation(), to));
			player.setLocation(to);
			break;
		case "tick":
			tick(Integer.parseInt(name));
			break;
		default: // "/LABEL ARGS" from the console, "NAME /LABEL ARGS" from a player
			boolean fromConsole = word.startsWith("/");
			String[] typed = (fromConsole ? line : line.substring(word.length())).trim().split(" +");
			CommandSender sender = fromConsole ? new CommandSender("CONSOLE") : players.get(word);
			String label = typed[0].replaceFirst("/", "");
			if (sender == null || !enabled || !typed[0].startsWith("/") || !commands.containsKey(label)) System.out.println("Unknown command");
			else plugin.onCommand(sender, new Command(label), label, Arrays.copyOfRange(typed, 1, typed.length));
		}
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."), !Arrays.asList(args).contains("--no-economy"));
		Scanner in = new Scanner(System.in);
		String line;
		while (in.hasNextLine() && !(line = in.nextLine().trim()).equals("stop")) {
			try {
				if (!line.isEmpty()) server.console(line);
			} catch (Exception e) {
				System.out.println("Error: " + e);
			}
		}
		server.disablePlugin(server.plugin);
	}
}
