/*
 * Base for the mod's tests. Each test starts a fresh game through Main and drives it with text
 * commands such as "look", "use" and "scroll". Everything printed to standard output is captured,
 * so tests can compare sounds and action-bar text as plain strings and then inspect the selection
 * on the held item.
 */
package com.lanvelor.justdireareas;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

/** The mod as the stand-in loader loads it, played through the stand-in game client in a new world for each test. */
abstract class Game {
    /**
     * Each sound line ends in a newline, so expected output is built by joining these, for example
     * CLICK + CLICK for two clicks.
     */
    static final String CLICK = "[sound] minecraft:ui.button.click\n";
    static final String CHIME = "[sound] minecraft:block.note_block.chime\n";
    static final String BASS = "[sound] minecraft:block.note_block.bass\n";
    static final String GIVE = "give justdireareas:area_selector";
    /** A finished 2 x 1 x 5 selection from 2 64 -2 to 3 64 2. */
    static final String[] BOX = {GIVE, "look 2.5 63.5 2.5", "use", "look 4.5 63.5 -1.5", "use"};

    @BeforeAll
    static void loadMods() throws Exception {
        // The guard on empty key mappings keeps the mods from loading a second time when the next
        // test class runs in the same JVM.
        if (ModLoader.KEY_MAPPINGS.isEmpty()) ModLoader.load(Dist.CLIENT);
    }

    @BeforeEach
    void start() {
        Main.start();
        // This first tick runs outside printed(), so whatever it prints never shows up in a test's
        // captured output.
        Main.run("tick");
    }

    static String printed(Runnable action) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush is on, so every println reaches the buffer before toString reads it.
        System.setOut(new PrintStream(printed, true));
        try {
            action.run();
        } finally {
            // Restoring in finally means a failing action cannot leave later output captured.
            System.setOut(out);
        }
        return printed.toString();
    }

    static String play(String... lines) {
        return printed(() -> {
            for (String line : lines) Main.run(line);
        });
    }

    /** Sends a payload as a client that skips the mod's own checks would. */
    static String send(CustomPacketPayload payload) {
        return printed(() -> PacketDistributor.sendToServer(payload));
    }

    static AreaSelection selection() {
        // Gives null when the held item has no selection component, which is what the clear tests
        // assert.
        return Minecraft.getInstance().player.getMainHandItem().get(ModDataComponents.SELECTION.get());
    }

    static BlockPos pos(int x, int y, int z) {
        return new BlockPos(x, y, z);
    }
}
