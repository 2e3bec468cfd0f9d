// Stand-in for Minecraft's ServerPlayer: singleplayer, so its messages and sounds reach this process's client.
package net.minecraft.server.level;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.client.event.ClientChatReceivedEvent;
import net.neoforged.neoforge.common.NeoForge;

public class ServerPlayer extends Player {
    public static final double BLOCK_INTERACTION_RANGE = 4.5;

    public ServerPlayer(Level level, Vec3 position) {
        super(level, position);
    }

    public void displayClientMessage(Component message, boolean overlay) {
        // A message that is not an overlay is dropped here, where Minecraft would show it in chat.
        if (overlay) {
            NeoForge.EVENT_BUS.post(new ClientChatReceivedEvent.System(message, true));
            Minecraft.getInstance().gui.setOverlayMessage(message, false);
        }
    }

    public void playNotifySound(SoundEvent sound, SoundSource source, float volume, float pitch) {
        System.out.println("[sound] " + sound.location());
    }

    /**
     * The body is empty here, whereas Minecraft broadcasts the swing animation.
     */
    public void swing(InteractionHand hand, boolean updateSelf) {
    }

    public boolean canInteractWithBlock(BlockPos pos, double extra) {
        Vec3 eye = getEyePosition();
        double dx = Math.max(Math.max(pos.getX() - eye.x(), eye.x() - pos.getX() - 1), 0);
        double dy = Math.max(Math.max(pos.getY() - eye.y(), eye.y() - pos.getY() - 1), 0);
        double dz = Math.max(Math.max(pos.getZ() - eye.z(), eye.z() - pos.getZ() - 1), 0);
        double reach = BLOCK_INTERACTION_RANGE + extra;
        return dx * dx + dy * dy + dz * dz < reach * reach;
    }
}
