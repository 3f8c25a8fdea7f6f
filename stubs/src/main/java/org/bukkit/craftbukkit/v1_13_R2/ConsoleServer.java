// The host's part (stands in for a real server's CraftServer): loads the plug-ins named by plugin.yml files on the classpath,
// runs their commands, events and tasks, and reads console lines ("<player> <command line>", "<player> click <slot>", ...).
package org.bukkit.craftbukkit.v1_13_R2;

import java.io.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.*;
import java.util.logging.*;
import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.*;
import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.inventory.*;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public final class ConsoleServer implements Server {
    private static final Set<String> IDLE_FRAMES = Set.of("java.util.concurrent.ThreadPoolExecutor.getTask",
            "java.util.concurrent.ForkJoinPool.awaitWork", "java.util.TimerThread.mainLoop");
    private final Thread mainThread = Thread.currentThread();
    private final Set<Thread> baseline;
    private final Logger logger = Logger.getLogger("Minecraft");
    private final SimplePluginManager pluginManager;
    private final ConsoleScheduler scheduler;
    private final Map<String, Command> knownCommands = new ConcurrentHashMap<>();
    private final Map<UUID, ConsolePlayer> players = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Map<UUID, OfflinePlayer> offlinePlayers = new ConcurrentHashMap<>();
    private final Set<UUID> ops = ConcurrentHashMap.newKeySet();
    private final World world = new ConsoleWorld("world");
    private final ConsoleSender console = new ConsoleSender(this);
    private volatile boolean echo;

    // A plugin that is only a name and authors (registerPlugin).
    static final class NamedPlugin extends JavaPlugin {
    }

    // Data folders are <root>/<plugin name>; the log goes to standard error.
    public ConsoleServer(File root) {
        root.mkdirs();
        logger.setUseParentHandlers(false);
        for (Handler handler : logger.getHandlers())
            logger.removeHandler(handler);
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%6$s%n");
        ConsoleHandler handler = new ConsoleHandler();
        handler.setFormatter(new SimpleFormatter());
        logger.addHandler(handler);
        pluginManager = new SimplePluginManager(this, root);
        scheduler = new ConsoleScheduler(logger);
        baseline = new HashSet<>(Thread.getAllStackTraces().keySet());
        Bukkit.setServer(this);
    }

    // Prints what players and the console get and the inventories players open (main sets it).
    public void setEcho(boolean echo) { this.echo = echo; }

    // Loads every plugin.yml on the classpath, a plugin after those it depends or soft-depends on, and calls onLoad.
    public void loadPlugins() {
        ClassLoader classLoader = Thread.currentThread().getContextClassLoader() != null ? Thread.currentThread().getContextClassLoader() : getClass().getClassLoader();
        Map<PluginDescriptionFile, URL> found = new LinkedHashMap<>();
        try {
            for (URL url : Collections.list(classLoader.getResources("plugin.yml"))) {
                try (InputStream in = url.openStream()) {
                    found.put(new PluginDescriptionFile(in), url);
                } catch (Exception ex) {
                    logger.log(Level.SEVERE, "Could not load '" + url + "'", ex);
                }
            }
        } catch (IOException ex) {
            logger.log(Level.SEVERE, "Could not look up plugin.yml files", ex);
        }
        List<PluginDescriptionFile> pending = new ArrayList<>(found.keySet());
        while (!pending.isEmpty()) {
            PluginDescriptionFile next = pending.stream().filter(d -> pending.stream().noneMatch(other -> other != d
                    && (d.getDepend().contains(other.getName()) || d.getSoftDepend().contains(other.getName())))).findFirst().orElse(pending.get(0));
            pending.remove(next);
            try {
                Plugin plugin = pluginManager.loadPlugin(next, found.get(next));
                plugin.getLogger().info("Loading " + next.getFullName());
                plugin.onLoad();
            } catch (Throwable ex) {
                logger.log(Level.SEVERE, "Could not load '" + found.get(next) + "'", ex);
            }
        }
    }

    // Registers each plugin's plugin.yml commands (by name, aliases and "<plugin>:<label>"), then enables it.
    public void enablePlugins() {
        for (Plugin plugin : pluginManager.getPlugins()) {
            if (plugin.isEnabled())
                continue;
            for (Command command : PluginCommandYamlParser.parse(plugin)) {
                List<String> labels = new ArrayList<>(command.getAliases());
                labels.add(0, command.getName());
                for (String label : labels) {
                    label = label.toLowerCase(Locale.ENGLISH).trim();
                    knownCommands.put(plugin.getName().toLowerCase(Locale.ENGLISH) + ":" + label, command);
                    knownCommands.putIfAbsent(label, command);
                }
            }
            pluginManager.enablePlugin(plugin);
        }
    }

    public void disablePlugins() { pluginManager.disablePlugins(); }

    // An enabled plugin that has only a name (not checked, as no plugin.yml is read) and authors: the installed plug-ins the spawner provider looks for.
    public Plugin registerPlugin(String name, String... authors) {
        PluginDescriptionFile description = new PluginDescriptionFile(name, "1.0", NamedPlugin.class.getName());
        description.getAuthors().addAll(List.of(authors));
        try {
            Plugin plugin = pluginManager.loadPlugin(description, null);
            pluginManager.enablePlugin(plugin);
            return plugin;
        } catch (Exception ex) {
            throw new IllegalArgumentException("Could not register plugin " + name, ex);
        }
    }

    // The online player of that name, created (in the world "world", with an offline-mode UUID) if there is none.
    public ConsolePlayer addPlayer(String name) {
        Player known = getPlayerExact(name);
        if (known != null)
            return (ConsolePlayer) known;
        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        ConsolePlayer player = new ConsolePlayer(this, name, uuid, new Location(world, 0.5, 100, 0.5));
        players.put(uuid, player);
        offlinePlayers.remove(uuid);
        return player;
    }

    // One console line: "<player> <command line>", "<player> click <raw slot>", "<player> tab <command line>"; "console" is the console sender.
    public void handle(String line) {
        line = line.replace("\r", "").stripLeading();
        if (line.isBlank())
            return;
        String[] parts = line.split(" ", 2);
        String rest = parts.length > 1 ? parts[1].stripLeading() : "";
        CommandSender sender = parts[0].equalsIgnoreCase("console") ? console : addPlayer(parts[0]);
        try {
            if (rest.startsWith("click ") && sender instanceof ConsolePlayer player) {
                click(player, Integer.parseInt(rest.substring(6).trim()));
            } else if (rest.startsWith("tab ")) {
                print(sender == console ? "console" : sender.getName(), "tab: " + String.join(", ", tabComplete(sender, rest.substring(4))));
            } else {
                String command = (rest.startsWith("/") ? rest.substring(1) : rest).stripTrailing();
                try {
                    dispatchCommand(sender, command);
                } catch (CommandException ex) {
                    logger.log(Level.SEVERE, "Couldn't dispatch command '" + command + "' for " + sender.getName(), ex);
                    sender.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
                }
            }
        } catch (RuntimeException ex) {
            logger.log(Level.SEVERE, "Could not handle line '" + line + "'", ex);
        }
    }

    // A left click at a raw slot of the open inventory (nothing happens when none is open).
    private void click(ConsolePlayer player, int rawSlot) {
        ConsoleView view = player.getOpenInventory();
        if (view == null)
            return;
        SlotType type = rawSlot < 0 ? SlotType.OUTSIDE : rawSlot >= view.getTopInventory().getSize() + 27 ? SlotType.QUICKBAR : SlotType.CONTAINER;
        ItemStack current = type == SlotType.OUTSIDE ? null : view.getItem(rawSlot);
        pluginManager.callEvent(new InventoryClickEvent(view, type, rawSlot, ClickType.LEFT, current == null ? InventoryAction.NOTHING : InventoryAction.PICKUP_ALL));
    }

    // Tab completions of a command line (without the leading slash) as the sender gets them.
    public List<String> tabComplete(CommandSender sender, String commandLine) {
        int space = commandLine.indexOf(' ');
        if (space == -1)
            return knownCommands.entrySet().stream().filter(e -> !e.getKey().contains(":") && e.getKey().startsWith(commandLine.toLowerCase(Locale.ENGLISH))
                    && e.getValue().testPermissionSilent(sender)).map(Map.Entry::getKey).sorted().toList();
        String label = commandLine.substring(0, space).toLowerCase(Locale.ENGLISH);
        Command target = knownCommands.get(label);
        List<String> completions = target == null || !target.testPermissionSilent(sender) ? null : target.tabComplete(sender, label, commandLine.substring(space + 1).split(" ", -1));
        return completions == null ? new ArrayList<>() : completions;
    }

    // Runs the queued sync tasks on this (main) thread and waits, at most 2 s, until for 100 ms no one-shot task is queued,
    // no async task runs and no thread started since the server was created is busy.
    public void flush() {
        long end = System.currentTimeMillis() + 2000, quietSince = -1;
        while (true) {
            boolean ran = scheduler.runDueSyncTasks();
            long now = System.currentTimeMillis();
            if (now >= end)
                break;
            if (ran || scheduler.hasPendingWork() || pluginThreadsBusy())
                quietSince = -1;
            else if (quietSince < 0)
                quietSince = now;
            else if (now - quietSince >= 100)
                break;
            try {
                Thread.sleep(ran ? 0 : 5);
            } catch (InterruptedException ex) {
                Thread.currentThread().interrupt();
                break;
            }
        }
    }

    // A new thread is busy unless it idles in a pool or a timer, or waits in native code (for input).
    private boolean pluginThreadsBusy() {
        for (Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
            Thread thread = entry.getKey();
            StackTraceElement[] stack = entry.getValue();
            if (thread == Thread.currentThread() || baseline.contains(thread) || thread.getName().startsWith(ConsoleScheduler.THREAD_PREFIX)
                    || thread.getState() == Thread.State.RUNNABLE && stack.length > 0 && stack[0].isNativeMethod())
                continue;
            if (Arrays.stream(stack).noneMatch(frame -> IDLE_FRAMES.contains(frame.getClassName() + "." + frame.getMethodName())))
                return true;
        }
        return false;
    }

    void print(String who, String message) {
        if (echo)
            System.out.println("[" + who + "] " + ChatColor.stripColor(message));
    }

    void printInventory(ConsolePlayer player, Inventory inventory) {
        if (!echo)
            return;
        print(player.getName(), "opened: " + inventory.getTitle());
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            ItemMeta meta = item == null ? null : item.getItemMeta();
            if (item != null)
                print(player.getName(), "  " + slot + ": " + item.getType() + " x" + item.getAmount()
                        + (meta != null && meta.hasDisplayName() ? " \"" + meta.getDisplayName() + '"' : "")
                        + (meta != null && meta.hasLore() ? " [" + String.join(" | ", meta.getLore()) + ']' : ""));
        }
    }

    boolean isOp(UUID uuid) { return ops.contains(uuid); }

    public Collection<? extends Player> getOnlinePlayers() {
        synchronized (players) {
            return List.copyOf(players.values());
        }
    }

    public Player getPlayerExact(String name) {
        if (name == null)
            throw new IllegalArgumentException("Name cannot be null");
        return getOnlinePlayers().stream().filter(p -> p.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    public Player getPlayer(UUID id) { return players.get(id); }

    public OfflinePlayer getOfflinePlayer(UUID id) {
        Player player = getPlayer(id);
        return player != null ? player : offlinePlayers.computeIfAbsent(id, uuid -> new ConsoleOfflinePlayer(this, uuid, null));
    }

    // Every player who joined; players never leave this server, so these are the online ones.
    public OfflinePlayer[] getOfflinePlayers() { return getOnlinePlayers().toArray(new OfflinePlayer[0]); }

    public World getWorld(String name) { return world.getName().equalsIgnoreCase(name) ? world : null; }
    public SimplePluginManager getPluginManager() { return pluginManager; }
    public BukkitScheduler getScheduler() { return scheduler; }

    public PluginCommand getPluginCommand(String name) {
        return knownCommands.get(name.toLowerCase(Locale.ENGLISH)) instanceof PluginCommand command ? command : null;
    }

    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        if (size % 9 != 0)
            throw new IllegalArgumentException("Chests must have a size that is a multiple of 9!");
        return new ConsoleInventory(owner, size, title);
    }

    public Inventory createInventory(InventoryHolder owner, InventoryType type, String title) { return new ConsoleInventory(owner, type.getDefaultSize(), title); }

    // Runs a plugin command found by name or alias with the arguments split on spaces; an unknown one gets Bukkit's answer.
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] args = commandLine.split(" ");
        Command target = args.length == 0 ? null : knownCommands.get(args[0].toLowerCase(Locale.ENGLISH));
        if (target == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        try {
            target.execute(sender, args[0].toLowerCase(Locale.ENGLISH), Arrays.copyOfRange(args, 1, args.length));
        } catch (CommandException ex) {
            throw ex;
        } catch (Throwable ex) {
            throw new CommandException("Unhandled exception executing '" + commandLine + "' in " + target, ex);
        }
        return true;
    }

    public boolean isPrimaryThread() { return Thread.currentThread() == mainThread; }
    public Logger getLogger() { return logger; }
    public ConsoleSender getConsoleSender() { return console; }

    // Root folder from the first argument (default "run"); reads lines from standard input until it ends.
    public static void main(String[] args) throws IOException {
        ConsoleServer server = new ConsoleServer(new File(args.length > 0 ? args[0] : "run"));
        server.setEcho(true);
        server.loadPlugins();
        server.enablePlugins();
        server.flush();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank())
                continue;
            System.out.println("> " + line.trim());
            server.handle(line);
            server.flush();
        }
        server.disablePlugins();
        System.out.flush();
        System.exit(0);
    }
}
