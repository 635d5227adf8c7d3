// A stand-in for a Bukkit server, written for HopperProMax: a console that loads one plugin jar and
// plays the server's part, with one world of placed blocks and players who join by a console line.
package stubserver;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Hopper;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Loads the plugin that a class loader holds through its plugin.yml, then carries out console lines:
 * players joining and getting items, hoppers placed, ticks run and commands typed.
 */
public class ConsoleServer
{
    /** The online players by name. */
    public final Map<String, Player> players = new LinkedHashMap<String, Player>();

    /** The scheduled tasks, each run every tick. */
    public final List<Runnable> tasks = new ArrayList<Runnable>();

    /** Every message a sender received, as "[name] message". */
    public final List<String> messages = new ArrayList<String>();

    /** The console, which has every permission. */
    public final CommandSender console = new CommandSender()
    {
        /** Gets the console's name. */
        @Override
        public String getName()
        {
            return "console";
        }

        /** The console counts as an operator. */
        @Override
        public boolean isOp()
        {
            return true;
        }
    };

    /** The loaded plugin. */
    public final JavaPlugin plugin;

    /** The placed blocks by "x y z". */
    private final Map<String, Block> blocks = new LinkedHashMap<String, Block>();

    /** The plugin's commands by name and by alias, lowercased. */
    private final Map<String, Command> commands = new HashMap<String, Command>();

    /** The permissions that plugin.yml gives everyone. */
    private final Set<String> everyones = new HashSet<String>();

    /** Where the server prints. */
    private final PrintStream out;

    /**
     * Reads plugin.yml from the loader, creates its main class with the data folder plugins/NAME
     * under the working folder, and enables it.
     */
    @SuppressWarnings("unchecked")
    public ConsoleServer(File workFolder, ClassLoader loader, PrintStream out) throws Exception
    {
        Bukkit.server = this;
        this.out = out;
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml"))
        {
            description = new Yaml().load(in);
        }

        // a command answers to its name and to each alias, in any case
        Map<String, Map<String, Object>> commandList = (Map<String, Map<String, Object>>) description.get("commands");
        for (Map.Entry<String, Map<String, Object>> entry : commandList.entrySet())
        {
            Command command = new Command(entry.getKey());
            this.commands.put(entry.getKey().toLowerCase(), command);
            for (Object alias : (List<Object>) entry.getValue().getOrDefault("aliases", List.of()))
            {
                this.commands.put(alias.toString().toLowerCase(), command);
            }
        }

        Map<String, Map<String, Object>> permissions = (Map<String, Map<String, Object>>) description.get("permissions");
        permissions.forEach((node, permission) ->
        {
            if (Boolean.TRUE.equals(permission.get("default")))
            {
                this.everyones.add(node);
            }
        });

        this.plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        this.plugin.init(new File(workFolder, "plugins/" + description.get("name")));
        this.plugin.onEnable();
        this.out.println("Enabled " + description.get("name"));
    }

    /**
     * Carries out one console line: join NAME X Y Z [creative] [op], give NAME MATERIAL AMOUNT,
     * setblock X Y Z MATERIAL [locked], tick [N], or NAME /LABEL [ARGS...] where NAME may be console.
     */
    public void handle(String line)
    {
        String[] words = line.trim().split("\\s+");
        List<String> flags = Arrays.asList(words);
        if (words.length > 1 && words[1].startsWith("/"))
        {
            this.dispatch(words);
        }
        else if (words[0].equals("join"))
        {
            GameMode mode = flags.contains("creative") ? GameMode.CREATIVE : GameMode.SURVIVAL;
            this.players.put(words[1], new Player(words[1], Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]), mode, flags.contains("op")));
        }
        else if (words[0].equals("give"))
        {
            this.players.get(words[1]).getInventory().addItem(new ItemStack(Material.valueOf(words[2].toUpperCase()), Integer.parseInt(words[3])));
        }
        else if (words[0].equals("setblock"))
        {
            int x = Integer.parseInt(words[1]);
            int y = Integer.parseInt(words[2]);
            int z = Integer.parseInt(words[3]);
            this.blocks.put(x + " " + y + " " + z, new Block(x, y, z, Material.valueOf(words[4].toUpperCase()), flags.contains("locked")));
        }
        else if (words[0].equals("tick"))
        {
            this.tick(words.length > 1 ? Integer.parseInt(words[1]) : 1);
        }
        else if (!words[0].isEmpty())
        {
            this.out.println("Unknown line: " + line);
        }
    }

    /** Runs every task that many times, then prints each hopper's contents and each player's storage. */
    private void tick(int times)
    {
        for (int run = 0; run < times; run++)
        {
            for (Runnable task : this.tasks)
            {
                task.run();
            }
        }

        this.blocks.forEach((place, block) ->
        {
            if (block.getType() == Material.HOPPER)
            {
                this.out.println("hopper " + place + ": " + ((Hopper) block.getState()).getInventory());
            }
        });
        this.players.forEach((name, player) -> this.out.println(name + ": " + player.getInventory()));
    }

    /** Hands a typed command to the plugin, as the command of plugin.yml whose name or alias it is. */
    private void dispatch(String[] words)
    {
        CommandSender sender = words[0].equalsIgnoreCase("console") ? this.console : this.players.get(words[0]);
        String label = words[1].substring(1);
        Command command = this.commands.get(label.toLowerCase());
        if (command == null)
        {
            sender.sendMessage("Unknown command: /" + label);
            return;
        }

        this.plugin.onCommand(sender, command, label, Arrays.copyOfRange(words, 2, words.length));
    }

    /** Gets the placed block at x, y, z, or air where none was placed. */
    public Block getBlockAt(int x, int y, int z)
    {
        Block block = this.blocks.get(x + " " + y + " " + z);
        return block != null ? block : new Block(x, y, z, Material.AIR, false);
    }

    /** Prints and keeps a message that a sender received. */
    public void tell(CommandSender receiver, String message)
    {
        String line = "[" + receiver.getName() + "] " + message;
        this.messages.add(line);
        this.out.println(line);
    }

    /** Tells whether plugin.yml gives everyone the permission. */
    public boolean isEveryones(String permission)
    {
        return this.everyones.contains(permission);
    }

    /** Starts the server on the plugin jar named first, reading console lines until input ends. */
    public static void main(String[] args) throws Exception
    {
        URLClassLoader loader = new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }, ConsoleServer.class.getClassLoader());
        PrintStream out = new PrintStream(System.out, true, "UTF-8");
        ConsoleServer server = new ConsoleServer(new File("."), loader, out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine())
        {
            try
            {
                server.handle(line);
            }
            catch (RuntimeException e)
            {
                out.println("Error: " + e);
            }
        }
    }
}
