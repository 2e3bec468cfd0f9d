/*
 * Drives each feature of the selector end to end. It covers registration, setting corners on
 * blocks and in the air, moving one face, clearing, writing a selection into a machine, reading
 * one back, the size readout, and binding a selection to its dimension. Each test plays commands
 * and compares the printed sound and action-bar lines, then checks the selection stored on the
 * held item.
 */
package com.lanvelor.justdireareas;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.direwolf20.justdirethings.common.blockentities.basebe.AreaAffectingBE;
import com.lanvelor.justdireareas.client.ModKeyMappings;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import org.junit.jupiter.api.Test;

/** One test for each job of the mod. */
class JobsTest extends Game {
    @Test
    void load() {
        assertSame(ModItems.AREA_SELECTOR.get(), ModLoader.REGISTERED.get(ResourceKey.create(Registries.ITEM, JustDireAreas.id("area_selector"))));
        assertSame(ModDataComponents.SELECTION.get(),
                ModLoader.REGISTERED.get(ResourceKey.create(Registries.DATA_COMPONENT_TYPE, JustDireAreas.id("selection"))));
        assertEquals(5, PayloadRegistrar.SERVER_BOUND.size());
        // Two creative tabs are expected: the first is empty and the second holds only the
        // selector.
        assertEquals(List.of(List.of(), List.of(ModItems.AREA_SELECTOR.get())),
                ModLoader.TABS.stream().map(ModLoader.TAB_CONTENTS::get).toList());
        assertEquals(List.of(ModKeyMappings.SELECT_AIR), ModLoader.KEY_MAPPINGS);
        assertEquals("[action bar] No area: right-click to set the first corner\n", play(GIVE, "tick"));
    }

    @Test
    void cornerOnBlock() {
        // Two corners give two clicks. The corners are kept in click order, not sorted: corner1 is
        // the first use's block and corner2 the second's.
        assertEquals(CLICK + CLICK, play(BOX));
        assertEquals(AreaSelection.complete(Level.OVERWORLD, pos(2, 64, 2), pos(3, 64, -2)), selection());
        // A third use on a finished selection plays no sound and leaves corner2 where it was.
        assertEquals("", play("look 0.5 63.5 6.5", "use"));
        assertEquals(pos(3, 64, -2), selection().corner2().get());
    }

    @Test
    void cornerInAir() {
        // With ctrl held, the corner goes to a point in the air. After scrolling 5 it lands at z
        // 15, and the scroll -5 after the use does not move the stored corner.
        assertEquals(CLICK, play(GIVE, "press ctrl", "scroll 5", "use", "scroll -5"));
        assertEquals(AreaSelection.oneCorner(Level.OVERWORLD, pos(0, 65, 15)), selection());
    }

    @Test
    void resizeFace() {
        play(BOX);
        // Ctrl-scroll moves only the aimed face. Here min x goes from 2 to 3, while y and the z
        // range 2 to -2 stay as they were.
        assertEquals(CLICK, play("look 3 64.5 0.5", "press ctrl", "scroll 1"));
        assertEquals(AreaSelection.complete(Level.OVERWORLD, pos(3, 64, -2), pos(3, 64, 2)), selection());
    }

    @Test
    void clear() {
        play(BOX);
        // Shift-use removes the component from the item, so selection() gives null rather than an
        // empty selection.
        assertEquals(CLICK, play("press shift", "use"));
        assertNull(selection());
    }

    @Test
    void applyToMachine() {
        play(BOX);
        play("machine 3 64 -3");
        AreaAffectingBE machine = (AreaAffectingBE) Minecraft.getInstance().level.getBlockEntity(pos(3, 64, -3));
        machine.getAreaAffectingData().renderArea = true;
        // The size 2 x 1 x 5 gives radii (size - 1) / 2, that is 0.5 0 2. The offset -1 0 3 added
        // to the machine at 3 64 -3 reaches 2 64 0, the centre block of x 2..3 and z -2..2.
        assertEquals("[action bar] Applied the 2 x 1 x 5 area\n" + CHIME + "[area] radius 0.5 0.0 2.0, offset -1 0 3\n",
                play("look 3.5 64.5 -2.5", "use", "area 3 64 -3"));
        // Applying leaves the machine's renderArea flag as it was.
        assertTrue(machine.getAreaAffectingData().renderArea);
        assertEquals(pos(2, 64, 2), selection().corner1());
    }

    @Test
    void loadFromMachine() {
        play(GIVE, "machine 2 64 2");
        ((AreaAffectingBE) Minecraft.getInstance().level.getBlockEntity(pos(2, 64, 2))).setAreaSettings(1, 0, 2, 0, 1, -3, false);
        assertEquals("[action bar] Loaded the 3 x 1 x 5 area\n" + CHIME, play("look 2.5 64.5 2.5", "press shift", "use"));
        assertEquals(AreaSelection.complete(Level.OVERWORLD, pos(1, 65, -3), pos(3, 65, 1)), selection());
    }

    @Test
    void readout() {
        play(GIVE, "look 2.5 63.5 2.5", "use");
        // With only a first corner set, the readout treats the aimed block as the second corner,
        // so it shows 2 x 1 x 5 before the second use.
        assertEquals("[action bar] 2 x 1 x 5\n", play("look 4.5 63.5 -1.5", "tick"));
        play("use", "machine -8 64 0", "at -6 64 0.5", "look -7.5 64.5 0.5");
        // For the machine at -8 64 0, the box's centre block at x 2 needs offset x 10, one past
        // the limit of 9. The reason is appended in red after the size.
        assertEquals("[action bar] 2 x 1 x 5 \u001b[31mOffset X is 10, at most 9\u001b[0m\n", play("tick"));
    }

    @Test
    void selectionLivesOnItem() {
        play(BOX);
        // In the nether, the overworld selection counts as no area, and the next use starts a
        // fresh selection keyed to the nether.
        assertEquals("[action bar] No area: right-click to set the first corner\n", play("dimension the_nether", "tick"));
        assertEquals(CLICK, play("look 2.5 63.5 2.5", "use"));
        assertEquals(AreaSelection.oneCorner(ResourceKey.create(Registries.DIMENSION, ResourceLocation.parse("the_nether")),
                pos(2, 64, 2)), selection());
    }
}
