/*
 * Each createClient call builds a new HadesClient from the LocalCommunityServer and the device id
 * in AppConfig; nothing is kept between calls.
 */
package im.getsocial.sdk.internal.core.rpc.client;

import im.getsocial.sdk.internal.api.hades.HadesClient;
import im.getsocial.sdk.internal.c.bootstrap.Inject;
import im.getsocial.sdk.internal.core.AppConfig;
import im.getsocial.sdk.internal.server.LocalCommunityServer;

import java.io.IOException;

/**
 * Opens a client to the server for one call, with the session that the device holds.
 */
public class HadesClientFactory {
    public final LocalCommunityServer server;
    public final AppConfig appConfig;

    @Inject
    public HadesClientFactory(LocalCommunityServer server, AppConfig appConfig) {
        this.server = server;
        this.appConfig = appConfig;
    }

    public HadesClient createClient(String callName) throws IOException {
        // The device id is read fresh from AppConfig for every client.
        return new HadesClient(server, appConfig.getDeviceId());
    }
}
