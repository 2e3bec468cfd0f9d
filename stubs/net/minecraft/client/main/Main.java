// Stand-in for Minecraft's game client: loads the mods as the client, makes a flat world and a player, then takes
// each line of standard input as what the player does and prints what the player would see and hear.
package net.minecraft.client.main;

import com.direwolf20.justdirethings.common.blockentities.BlockBreakerT2BE;
import com.direwolf20.justdirethings.common.blockentities.DropperT2BE;
import com.direwolf20.justdirethings.common.blockentities.basebe.AreaAffectingBE;
import com.mojang.blaze3d.platform.InputConstants;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.common.NeoForge;
import org.lwjgl.glfw.GLFW;

public final class Main {
    private static final Map<ResourceLocation, Level> LEVELS = new HashMap<>();

    private Main() {}

    /**
     * Unlike Minecraft's Main, which parses launch options from args and opens a window, this stub
     * ignores args.
     */
    public static void main(String[] args) throws Exception {
        ModLoader.load(Dist.CLIENT);
        start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            run(line);
        }
    }

    /** A new flat world with the player standing on it at 0.5 64 0.5, the hand empty and no key held. */
    public static void start() {
        LEVELS.clear();
        InputConstants.KEYS_DOWN.clear();
        Minecraft mc = Minecraft.getInstance();
        mc.level = level("overworld");
        // Minecraft's client player is a LocalPlayer, but this stub puts a ServerPlayer there.
        mc.player = new ServerPlayer(mc.level, new Vec3(0.5, 64, 0.5));
        mc.gui = new Gui();
        mc.screen = null;
        mc.hitResult = mc.player.pick(ServerPlayer.BLOCK_INTERACTION_RANGE, 1, false);
    }

    /** Does what one line of input says; a line it can't read is reported and skipped. */
    public static void run(String line) {
        Minecraft mc = Minecraft.getInstance();
        Player player = mc.player;
        String[] words = line.trim().split("\\s+");
        try {
            switch (words[0]) {
                case "give" -> player.mainHand = new ItemStack(item(words[1]));
                case "block" -> mc.level.blocks.add(pos(words));
                case "machine" -> place(mc.level, pos(words), new BlockBreakerT2BE());
                case "dropper" -> place(mc.level, pos(words), new DropperT2BE());
                case "at" -> player.position = vec(words);
                case "look" -> {
                    Vec3 eye = player.getEyePosition();
                    Vec3 target = vec(words);
                    player.view = target.add(eye.scale(-1)).scale(1 / Math.sqrt(eye.distanceToSqr(target)));
                }
                case "dimension" -> player.level = mc.level = level(words[1]);
                case "press", "release" -> hold(player, words[1], words[0].equals("press"));
                case "use" -> {
                    for (InteractionHand hand : InteractionHand.values()) {
                        if (NeoForge.EVENT_BUS.post(new InputEvent.InteractionKeyMappingTriggered(true, hand)).isCanceled()) break;
                    }
                }
                case "scroll" -> {
                    int notches = Integer.parseInt(words[1]);
                    for (int i = 0; i < Math.abs(notches); i++) {
                        // This posts one event per notch, each with a delta of plus or minus one,
                        // whereas the game posts one event per scroll callback with its
                        // sensitivity-scaled amount.
                        NeoForge.EVENT_BUS.post(new InputEvent.MouseScrollingEvent(Math.signum(notches)));
                    }
                }
                case "tick" -> {
                    int ticks = words.length > 1 ? Integer.parseInt(words[1]) : 1;
                    for (int i = 0; i < ticks; i++) {
                        // Only the event is posted here; unlike the game, no level or block entity
                        // ticks.
                        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
                    }
                }
                case "area" -> {
                    if (!(mc.level.getBlockEntity(pos(words)) instanceof AreaAffectingBE machine)) {
                        throw new IllegalArgumentException("no machine there");
                    }
                    var data = machine.getAreaAffectingData();
                    System.out.println("[area] radius " + data.xRadius + " " + data.yRadius + " " + data.zRadius
                            + ", offset " + data.xOffset + " " + data.yOffset + " " + data.zOffset);
                }
                default -> throw new IllegalArgumentException("unknown action");
            }
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            System.out.println("[?] can't read: " + line);
        }
        // Minecraft refreshes hitResult every frame, but here it changes only at start and after
        // each input line.
        mc.hitResult = mc.player.pick(ServerPlayer.BLOCK_INTERACTION_RANGE, 1, false);
    }

    private static Item item(String id) {
        if (ModLoader.REGISTERED.get(ResourceKey.create(Registries.ITEM, ResourceLocation.parse(id))) instanceof Item item) {
            return item;
        }
        throw new IllegalArgumentException("no such item");
    }

    private static void hold(Player player, String key, boolean down) {
        switch (key) {
            case "ctrl" -> {
                if (down) InputConstants.KEYS_DOWN.add(GLFW.GLFW_KEY_LEFT_CONTROL);
                else InputConstants.KEYS_DOWN.remove(GLFW.GLFW_KEY_LEFT_CONTROL);
            }
            case "shift" -> player.shiftKeyDown = down;
            default -> throw new IllegalArgumentException("no such key");
        }
    }

    private static Level level(String name) {
        return LEVELS.computeIfAbsent(ResourceLocation.parse(name),
                location -> new Level(ResourceKey.create(Registries.DIMENSION, location)));
    }

    private static void place(Level level, BlockPos pos, BlockEntity machine) {
        level.blocks.add(pos);
        level.blockEntities.put(pos, machine);
    }

    private static Vec3 vec(String[] words) {
        return new Vec3(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
    }

    private static BlockPos pos(String[] words) {
        return BlockPos.containing(vec(words));
    }
}
