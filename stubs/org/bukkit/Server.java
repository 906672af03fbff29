// Stand-in for the Minecraft server.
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
	World world = new World("world");
	Location spawn = new Location(world, 0, 64, 0);
	Map<String, Player> players = new HashMap<>();
	Map<Class<?>, RegisteredServiceProvider<?>> services = new HashMap<>();
	Map<Method, Listener> handlers = new LinkedHashMap<>();
	Map<Integer, Runnable> tasks = new TreeMap<>();
	List<long[]> times = new ArrayList<>(); // by task id - 1: next tick, period (0: once)
	long now;
	JavaPlugin plugin;
	Map<?, ?> commands;
	boolean enabled = true;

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
		for (Method method : listener.getClass().getMethods()) if (method.isAnnotationPresent(EventHandler.class)) handlers.put(method, listener);
	}

	public void callEvent(Object event) throws Exception {
		// Handlers run in registration order, ignoring EventPriority, and only when their
		// parameter type equals the event's class, unlike Bukkit, which orders listeners by
		// priority.
		for (Method method : handlers.keySet()) if (method.getParameterTypes()[0] == event.getClass()) method.invoke(handlers.get(method), event);
	}

	public void disablePlugin(JavaPlugin owner) {
		if (enabled) owner.onDisable();
		enabled = false;
		handlers.clear();
	}

	/**
	 * The owner argument is ignored, so disabling the plugin does not drop its tasks, unlike
	 * Bukkit.
	 */
	public int scheduleSyncDelayedTask(JavaPlugin owner, Runnable task, long delay) { return schedule(task, delay, 0); }
	public int scheduleSyncRepeatingTask(JavaPlugin owner, Runnable task, long delay, long period) { return schedule(task, delay, period); }
	public void cancelTask(int taskId) { tasks.remove(taskId); }

	public int schedule(Runnable task, long delay, long period) {
		times.add(new long[] {now + delay, period});
		tasks.put(times.size(), task);
		return times.size();
	}

	public void console(String line) throws Exception {
		String[] words = line.split(" +");
		Player player = players.get(words[words.length > 1 ? 1 : 0]);
		switch (words[0]) {
		case "join":
			players.put(words[1], new Player(words[1], spawn));
			break;
		case "eco":
			getRegistration(Economy.class).getProvider().depositPlayer(words[1], Double.parseDouble(words[2]));
		case "inv":
			System.out.println(words[1] + " has $" + getRegistration(Economy.class).getProvider().getBalance(words[1]) + ", " + player);
			break;
		case "die":
			player.setLocation(new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4])));
			callEvent(new PlayerDeathEvent(player));
			// The player is back at spawn right after the death event, with no respawn step as on
			// a Bukkit server.
			player.setLocation(spawn);
			break;
		case "use":
			PlayerInteractEvent mainHand = new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, EquipmentSlot.HAND);
			callEvent(mainHand);
			if (!mainHand.isCancelled()) callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, EquipmentSlot.OFF_HAND));
			break;
		case "move":
			Location to = player.getLocation().add(Double.parseDouble(words[2]), 0, Double.parseDouble(words[3]));
			callEvent(new PlayerMoveEvent(player, player.getLocation(), to));
			player.setLocation(to);
			break;
		case "tick":
			// Unlike a running server, scheduled tasks advance only here, one tick per step, in
			// task-id order.
			for (long end = now + Long.parseLong(words[1]); now < end;) {
				now++;
				for (int id : new ArrayList<>(tasks.keySet())) {
					long[] time = times.get(id - 1);
					if (time[0] > now || !tasks.containsKey(id)) continue;
					time[0] += time[1];
					(time[1] > 0 ? tasks.get(id) : tasks.remove(id)).run();
				}
			}
			break;
		default: // "/LABEL ARGS" from the console, "NAME /LABEL ARGS" from a player
			int at = line.startsWith("/") ? 0 : 1;
			CommandSender sender = at == 0 ? new CommandSender("CONSOLE") : players.get(words[0]);
			String label = words[Math.min(at, words.length - 1)].substring(1);
			if (sender == null || !enabled || !commands.containsKey(label)) System.out.println("Unknown command");
			else plugin.onCommand(sender, new Command(label), label, Arrays.copyOfRange(words, at + 1, words.length));
		}
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."), !Arrays.asList(args).contains("--no-economy"));
		Scanner in = new Scanner(System.in);
		for (String line; in.hasNextLine() && !(line = in.nextLine().trim()).equals("stop");) {
			try {
				server.console(line);
			} catch (Exception e) {
				System.out.println("Error: " + e);
			}
		}
		server.disablePlugin(server.plugin);
	}
}
