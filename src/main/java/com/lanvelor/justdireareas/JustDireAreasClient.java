/*
 * Client-only entry point that adds the key mapping registration listener; dist = CLIENT keeps it
 * off dedicated servers.
 */
package com.lanvelor.justdireareas;

import com.lanvelor.justdireareas.client.ModKeyMappings;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

@Mod(value = JustDireAreas.MODID, dist = Dist.CLIENT)
public class JustDireAreasClient {
    public JustDireAreasClient(IEventBus modEventBus) {
        modEventBus.addListener(ModKeyMappings::register);
    }
}
