/*
 * Checks the rules behind the jobs one at a time. These are AreaMath's validation, its conversion
 * to and from a machine, and its face moves and clamping. Corner and apply refusals are tested
 * too, including payloads sent straight to the server. The rest cover client face hovering and
 * air-point limits, the readout's pause after a server message, and codec round trips. Helpers
 * build boxes, put a selection on the held item directly, and format a refusal as an action-bar
 * line followed by the bass note.
 */
package com.lanvelor.justdireareas;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.direwolf20.justdirethings.common.blockentities.BlockBreakerT2BE;
import com.direwolf20.justdirethings.common.blockentities.DropperT2BE;
import com.direwolf20.justdirethings.common.blockentities.basebe.AreaAffectingBE;
import com.lanvelor.justdireareas.client.SelectorClientState;
import com.lanvelor.justdireareas.network.ApplyPayload;
import com.lanvelor.justdireareas.network.SetCornerPayload;

import io.netty.buffer.Unpooled;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import org.junit.jupiter.api.Test;

/** The rules, branches and error paths that the jobs rest on. */
class RulesTest extends Game {
    private static AreaSelection box(BlockPos min, BlockPos max) {
        return AreaSelection.complete(Level.OVERWORLD, min, max);
    }

    private static String refused(String message) {
        return "[action bar] " + message + "\n" + BASS;
    }

    private static String validate(AreaSelection selection, AreaAffectingBE machine) {
        AreaMath.Validation validation = AreaMath.validate(selection, BlockPos.ZERO, machine);
        // Gives the message when there is one, otherwise "valid" plus the flag, so one string
        // shows either the reason or the verdict.
        return validation.message().map(message -> message.getString()).orElse("valid " + validation.valid());
    }

    private static void select(AreaSelection selection) {
        // Sets the component straight on the held item, skipping both the client's clicks and the
        // server's checks.
        Minecraft.getInstance().player.getMainHandItem().set(ModDataComponents.SELECTION.get(), selection);
    }

    @Test
    void areaMathValidate() {
        // With the machine at the origin, the one-block box at y 10 needs offset y 10, one past 9.
        assertEquals("Offset Y is 10, at most 9", validate(box(pos(0, 10, 0), pos(0, 10, 0)), new BlockBreakerT2BE()));
        // x 0..11 is 12 blocks, one more than the allowed 11.
        assertEquals("Area too large: each side at most 11", validate(box(pos(0, 0, 0), pos(11, 0, 0)), new BlockBreakerT2BE()));
        assertEquals("A Dropper T2 takes a single block only", validate(box(pos(0, 0, 0), pos(1, 0, 0)), new DropperT2BE()));
        // The box is 11 x 11 x 1, and its centre 4 1 0 is within 9 on every axis, so both limits
        // are met exactly at their edge.
        assertEquals("valid true", validate(box(pos(-1, -4, 0), pos(9, 6, 0)), new BlockBreakerT2BE()));
    }

    @Test
    void areaMathMachineAreaGivesBackTheBox() {
        BlockBreakerT2BE machine = new BlockBreakerT2BE();
        AreaMath.apply(box(pos(0, 0, 0), pos(1, 2, 3)), pos(5, 5, 5), machine);
        assertEquals(box(pos(0, 0, 0), pos(1, 2, 3)), AreaMath.fromMachine(Level.OVERWORLD, pos(5, 5, 5), machine));
        DropperT2BE dropper = new DropperT2BE();
        // The dropper keeps its radius 2 after a single-block apply. Only the offset carries the
        // position 3 4 5, and reading back still gives that one block.
        dropper.setAreaSettings(2, 2, 2, 0, 0, 0, false);
        AreaMath.apply(box(pos(3, 4, 5), pos(3, 4, 5)), BlockPos.ZERO, dropper);
        assertEquals(box(pos(3, 4, 5), pos(3, 4, 5)), AreaMath.fromMachine(Level.OVERWORLD, BlockPos.ZERO, dropper));
        assertEquals(2, dropper.getAreaAffectingData().xRadius);
    }

    @Test
    void areaMathMoveFaceAndClamp() {
        AreaSelection thin = box(pos(0, 0, 0), pos(0, 0, 10));
        // The box is one block wide on x, so pulling the east face in by 1 would leave zero width.
        assertEquals(Optional.empty(), AreaMath.moveFace(thin, Direction.EAST, -1));
        // z 0..10 is already 11 long, so growing north to z -1 would make 12.
        assertEquals(Optional.empty(), AreaMath.moveFace(thin, Direction.NORTH, 1));
        assertEquals(Optional.of(box(pos(-1, 0, 0), pos(0, 0, 10))), AreaMath.moveFace(thin, Direction.WEST, 1));
        // Each axis of corner2 is pulled to within 10 of corner1, so no side exceeds 11: 20
        // becomes 10 and -20 becomes -10.
        assertEquals(pos(10, -10, 5), AreaMath.clampCorner2(pos(0, 0, 0), pos(20, -20, 5)));
    }

    @Test
    void cornerRefusedOrIgnored() {
        // Without the selector in hand, neither a click nor a raw corner payload does anything or
        // plays a sound.
        assertEquals("", play("look 2.5 63.5 2.5", "use") + send(new SetCornerPayload(pos(2, 64, 2))));
        play(GIVE);
        select(box(pos(0, 64, 0), pos(1, 64, 1)));
        // A corner payload sent for a finished selection is ignored, and the box stays unchanged.
        assertEquals("", send(new SetCornerPayload(pos(5, 64, 5))));
        assertEquals(box(pos(0, 64, 0), pos(1, 64, 1)), selection());
        play("press shift", "use", "release shift");
        // The player stands near the origin, so a corner 106 blocks away is refused.
        assertEquals(refused("Too far away"), send(new SetCornerPayload(pos(0, 64, 106))));
        // This air point far above the player is refused with only the bass note, no action-bar
        // line, and no corner is stored.
        assertEquals(BASS, play("at 0.5 310 0.5", "look 0.5 400 0.5", "press ctrl", "use"));
        assertNull(selection());
    }

    @Test
    void applyRefused() {
        play(GIVE, "machine 2 64 2", "machine 20 64 2", "look 2.5 64.5 2.5");
        // No machine stands at 1 64 1.
        assertEquals(refused("Not an area machine"), send(new ApplyPayload(pos(1, 64, 1))));
        assertEquals(refused("Too far away"), send(new ApplyPayload(pos(20, 64, 2))));
        assertEquals(refused("No area selected"), play("use"));
        select(AreaSelection.oneCorner(Level.OVERWORLD, pos(0, 64, 0)));
        assertEquals(refused("Set the second corner first"), play("use"));
        select(box(pos(0, 64, 0), pos(1, 64, 1)));
        // This listener cancels every RightClickBlock event, so the apply is refused as protected.
        // That shows the check goes through the event bus.
        Consumer<PlayerInteractEvent.RightClickBlock> protection = event -> event.setCanceled(true);
        NeoForge.EVENT_BUS.addListener(protection);
        try {
            assertEquals(refused("This machine is protected"), play("use"));
        } finally {
            // Unregistering in finally keeps the cancelling listener from leaking into later
            // tests.
            NeoForge.EVENT_BUS.unregister(protection);
        }
        assertEquals(refused("The area is in another dimension"), play("dimension the_nether", "machine 2 64 2", "use"));
    }

    @Test
    void faceLeftFromInsideGrows() {
        play(GIVE);
        select(box(pos(-2, 64, -2), pos(2, 66, 2)));
        // The player stands inside the box, so the ray leaves through the east face at x 3. Scroll
        // 1 still pushes that face outward, taking max x from 2 to 3.
        assertEquals("[action bar] 5 x 3 x 5\n" + CLICK, play("look 5 65.62 0.5", "tick", "press ctrl", "scroll 1"));
        assertEquals(pos(3, 66, 2), selection().max());
    }

    @Test
    void faceKeptWhileKeyDownAndNoneWhenMissed() {
        play(BOX);
        // The face chosen on the tick while ctrl is down stays chosen after the view moves away.
        // Scroll -1 then moves its x from 2 to 1.
        assertEquals("[action bar] 2 x 1 x 5\n" + CLICK, play("look 3 64.5 0.5", "press ctrl", "tick", "look 2.5 64.5 4", "scroll -1"));
        assertEquals(pos(1, 64, -2), selection().min());
        play("release ctrl", "tick");
        // Aiming at nothing gives no face, so the scroll changes nothing and plays no sound.
        assertEquals("", play("look -5 64 0.5", "press ctrl", "scroll 1"));
        assertNull(SelectorClientState.hoveredFace);
    }

    @Test
    void airDistanceHeldWithin1To100AndScrollNotTakenByScreen() {
        // Scrolling 150 from the start is clamped to distance 100, and scrolling -150 is clamped
        // to 1. The air point's z shows the distance.
        play(GIVE, "press ctrl", "scroll 150", "tick");
        assertEquals(pos(0, 65, 100), SelectorClientState.airPoint);
        play("scroll -150", "tick");
        assertEquals(pos(0, 65, 1), SelectorClientState.airPoint);
        // While a screen is open, scrolling leaves the air distance alone.
        Minecraft.getInstance().screen = new Screen();
        play("scroll 9", "tick");
        assertEquals(pos(0, 65, 1), SelectorClientState.airPoint);
        Minecraft.getInstance().screen = null;
        play("scroll 9");
    }

    @Test
    void readoutPausedByServerMessageAndReasonOnlyOnFailingMachine() {
        play(BOX);
        play("machine -8 64 0", "machine -6 64 3", "at -6 64 0.5", "look -5.5 64.5 3.5", "use");
        // The apply message holds the action bar for 40 ticks, during which no readout is written.
        // The readout comes back on the 41st tick.
        assertEquals("", play("tick 40"));
        assertEquals("[action bar] 2 x 1 x 5\n", play("tick"));
        play("look -7.5 64.5 0.5", "tick");
        // The reason is added only while aiming at the failing machine. The one at -6 64 3 needs
        // offsets 8 0 -3, which are valid, so it shows the plain size again.
        assertEquals("[action bar] 2 x 1 x 5\n", play("look -5.5 64.5 3.5", "tick"));
    }

    @Test
    void codecsGiveBackTheSelection() {
        // One selection has a single corner and the other has two corners out of order.
        for (AreaSelection selection : List.of(AreaSelection.oneCorner(Level.OVERWORLD, pos(1, -2, 3)), box(pos(1, 2, 3), pos(-4, 5, -6)))) {
            assertEquals(selection, AreaSelection.CODEC.decode(AreaSelection.CODEC.encode(selection)));
            RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer());
            AreaSelection.STREAM_CODEC.encode(buf, selection);
            assertEquals(selection, AreaSelection.STREAM_CODEC.decode(buf));
        }
    }
}
