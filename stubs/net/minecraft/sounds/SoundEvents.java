// Stand-in for Minecraft's SoundEvents: the sounds that the mod plays.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final Holder<SoundEvent> UI_BUTTON_CLICK = sound("ui.button.click");
    public static final Holder<SoundEvent> NOTE_BLOCK_CHIME = sound("block.note_block.chime");
    public static final Holder<SoundEvent> NOTE_BLOCK_BASS = sound("block.note_block.bass");

    private SoundEvents() {}

    /**
     * Direct holders, not registered in the sound registry as Minecraft's are.
     */
    private static Holder<SoundEvent> sound(String path) {
        return Holder.direct(new SoundEvent(ResourceLocation.fromNamespaceAndPath("minecraft", path)));
    }
}
