package com.branolio.yuechat;

import com.branolio.standin.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;

/** Starts the stand-in server in-process and points the app at it (the api.base.url setting). */
public abstract class ServerTest {
    protected static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start(0);
        System.setProperty("api.base.url", server.baseUrl());
        System.setProperty("oss.endpoint", server.ossEndpoint());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }
}
