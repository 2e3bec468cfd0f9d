package com.lanvelor.justdireareas.network;

import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/** Registers the custom payloads the client sends the server. */
public final class ModPayloads {
    // Versioned string so a mismatched client/server pair fails loudly at login rather than
    // misreading a payload.
    private static final String PROTOCOL_VERSION = "1";

    private ModPayloads() {}

    public static void register(RegisterPayloadHandlersEvent event) {
        PayloadRegistrar registrar = event.registrar(PROTOCOL_VERSION);
        registrar.playToServer(SetCornerPayload.TYPE, SetCornerPayload.STREAM_CODEC, ServerPayloadHandler::handleSetCorner);
        registrar.playToServer(MoveFacePayload.TYPE, MoveFacePayload.STREAM_CODEC, ServerPayloadHandler::handleMoveFace);
        registrar.playToServer(ClearPayload.TYPE, ClearPayload.STREAM_CODEC, ServerPayloadHandler::handleClear);
        registrar.playToServer(ApplyPayload.TYPE, ApplyPayload.STREAM_CODEC, ServerPayloadHandler::handleApply);
        registrar.playToServer(LoadPayload.TYPE, LoadPayload.STREAM_CODEC, ServerPayloadHandler::handleLoad);
    }
}
