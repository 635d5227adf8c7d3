package oq.hopperpromax;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import oq.hopperpromax.managers.FileManager;

import org.bukkit.configuration.file.FileConfiguration;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubserver.ConsoleServer;

/**
 * Each job of the plugin, loaded from the test class path and driven by the console server.
 */
class HopperProMaxTest
{
    /** The shipped messageformat around a reply, colour codes translated. */
    private static final String WRAP = "\u00a76[HopperProMax] \u00a7f";

    /** The server's working folder. */
    @TempDir
    File folder;

    /** What the server printed. */
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();

    /** The server with the plugin enabled. */
    private ConsoleServer server;

    /**
     * Starts the server, which enables the plugin.
     */
    @BeforeEach
    void start() throws Exception
    {
        this.server = new ConsoleServer(this.folder, this.getClass().getClassLoader(), new PrintStream(this.output, true, "UTF-8"));
    }

    /**
     * Carries out console lines.
     *
     * @return the lines they printed
     */
    private List<String> run(String... lines)
    {
        this.output.reset();
        for (String line : lines)
        {
            this.server.handle(line);
        }

        return Arrays.asList(this.output.toString(StandardCharsets.UTF_8).split("\\R"));
    }

    /**
     * Writes a file of the plugin's data folder, as an admin edits it.
     */
    private void edit(String name, String text) throws IOException
    {
        Files.writeString(new File(this.folder, "plugins/HopperProMax/" + name).toPath(), text);
    }

    /**
     * Job 1: enabling writes both files, keeps an edited value, fills a missing key and registers
     * both commands.
     */
    @Test
    void startWritesTheFilesAndKeepsEdits() throws Exception
    {
        assertTrue(new File(this.folder, "plugins/HopperProMax/messages.yml").isFile());
        this.edit("settings.yml", "useexempt: true\n");
        this.start();
        String settings = Files.readString(new File(this.folder, "plugins/HopperProMax/settings.yml").toPath());
        assertTrue(settings.contains("useexempt: true") && settings.contains("negateformat: '!!'"), settings);
        assertEquals(List.of("[console] " + WRAP + "Plugin reloaded!", "[console] " + WRAP + "Usage: /hopper (optional player)"), this.run("console /hopperreload", "console /hopper a b"));
    }

    /**
     * Job 2: each tick moves one item, from the last slot first, and a drained stack is gone.
     */
    @Test
    void suctionMovesOneItemATickFromTheLastSlot()
    {
        List<String> printed = this.run("setblock 0 63 0 hopper", "join Steve 0.5 64 0.5", "give Steve dirt 2", "give Steve stone 1", "tick");
        assertEquals(List.of("hopper 0 63 0: STONE x1", "Steve: DIRT x2"), printed);
        assertEquals(List.of("hopper 0 63 0: STONE x1, DIRT x2", "Steve: empty"), this.run("tick 3"));
    }

    /**
     * Job 2: a locked or full hopper and a creative player give nothing.
     */
    @Test
    void lockedOrFullHopperAndCreativePlayerMoveNothing()
    {
        this.run("setblock 0 63 0 hopper locked", "join Steve 0.5 64 0.5", "give Steve dirt 1");
        this.run("setblock 5 63 0 hopper", "join Alex 5.5 64 0.5 creative", "give Alex dirt 1");
        this.run("setblock 9 63 0 hopper", "join Sam 9.5 64 0.5", "give Sam dirt 330");
        String full = "hopper 9 63 0: DIRT x64, DIRT x64, DIRT x64, DIRT x64, DIRT x64";
        assertEquals(List.of("hopper 0 63 0: empty", "hopper 5 63 0: empty", full, "Steve: DIRT x1", "Alex: DIRT x1", "Sam: DIRT x10"), this.run("tick 330"));
    }

    /**
     * Job 3: with useexempt, a listed material in any case is skipped for the next slot; without
     * it, nothing is skipped; each reload counts from the next tick.
     */
    @Test
    void exemptMaterialsAreSkippedOnlyWhileUseexemptIsOn() throws Exception
    {
        this.run("setblock 0 63 0 hopper", "join Steve 0.5 64 0.5", "give Steve dirt 1", "give Steve diamond 2");
        this.edit("settings.yml", "useexempt: true\nexempt:\n- dIaMoNd\n");
        assertEquals(List.of("hopper 0 63 0: DIRT x1", "Steve: DIAMOND x2"), this.run("console /hopperrl", "tick").subList(1, 3));
        this.edit("settings.yml", "useexempt: false\n");
        assertEquals(List.of("hopper 0 63 0: DIRT x1, DIAMOND x1", "Steve: DIAMOND x1"), this.run("console /hopperrl", "tick").subList(1, 3));
    }

    /**
     * Job 4: /hopper toggles the sender off and on again; the console has no self to toggle.
     */
    @Test
    void hopperTogglesTheSenderOffAndOn()
    {
        this.run("setblock 0 63 0 hopper", "join Steve 0.5 64 0.5", "give Steve dirt 2");
        assertEquals(List.of("[Steve] " + WRAP + "Hoppers will now skip your items.", "hopper 0 63 0: empty", "Steve: DIRT x2"), this.run("Steve /hopper", "tick"));
        assertEquals(List.of("[Steve] " + WRAP + "Hoppers will no longer skip your items.", "hopper 0 63 0: DIRT x1", "Steve: DIRT x1"), this.run("Steve /hoppertoggle", "tick"));
        assertEquals(List.of("[console] " + WRAP + "Use /hopper (player)! Console cannot toggle for self"), this.run("console /hopper"));
    }

    /**
     * Job 5: an operator toggles an offline player, who stays off on joining, then toggles them
     * back while they are online.
     */
    @Test
    void hopperPlayerTogglesAnotherOnlineOrOffline()
    {
        assertEquals(List.of("[Alex] " + WRAP + "Hoppers will now skip that player's items."), this.run("join Alex 9 64 9 op", "Alex /hopper Steve"));
        this.run("setblock 0 63 0 hopper", "join Steve 0.5 64 0.5", "give Steve dirt 1");
        assertEquals(List.of("hopper 0 63 0: empty", "Alex: empty", "Steve: DIRT x1"), this.run("tick"));
        assertEquals(List.of("[Steve] " + WRAP + "Hoppers will no longer skip your items.", "[Alex] " + WRAP + "Hoppers will no longer skip that player's items."), this.run("Alex /hopper Steve"));
    }

    /**
     * Jobs 5 to 7: a missing permission, a bad name and a wrong argument count are refused.
     */
    @Test
    void commandsRefuseBadCalls()
    {
        String denied = "[Steve] " + WRAP + "\u00a7cYou do not have permission to do that.";
        assertEquals(List.of(denied, denied), this.run("join Steve 0 64 0", "Steve /hopper Alex", "Steve /hopperrl"));
        String noSuchPlayer = "[console] " + WRAP + "\u00a7cNo such player.";
        assertEquals(List.of(noSuchPlayer, "[console] " + WRAP + "Usage: /hopperreload"), this.run("console /hopper a-b", "console /hopperreload now"));
    }

    /**
     * Jobs 6 and 7: a reload takes edits to both files at once, and a message that starts with
     * negateformat loses that prefix and is not wrapped.
     */
    @Test
    void reloadTakesEditsAndNegateformatSkipsTheTemplate() throws Exception
    {
        this.edit("settings.yml", "negateformat: '#'\n");
        this.edit("messages.yml", "messageformat: '&a{message}'\nnosuchplayer: '#&cgone'\n");
        assertEquals(List.of("[console] \u00a7aPlugin reloaded!", "[console] \u00a7cgone"), this.run("console /hopperrl", "console /hopper x"));
    }

    /**
     * Job 8: the store gives loaded files, saves them and any configuration, and reads fresh
     * copies from disk.
     */
    @Test
    void fileManagerStoresAndReadsConfigurations() throws Exception
    {
        FileManager files = ((HopperProMax) this.server.plugin).fileManager;
        FileConfiguration settings = files.getLocalData("settings");
        assertSame(((HopperProMax) this.server.plugin).settings, settings);
        assertNull(files.getLocalData("other"));
        files.saveData("other", settings);
        assertEquals("!!", files.getConcreteData("other").getString("negateformat"));
        this.edit("messages.yml", "toggle: edited\n");
        files.saveLocalData("messages");
        FileConfiguration messages = files.getConcreteData("messages");
        assertNotSame(files.getLocalData("messages"), messages);
        assertEquals("Hoppers will {0} skip your items.", messages.getString("toggle"));
    }
}
