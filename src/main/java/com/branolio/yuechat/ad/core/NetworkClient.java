/*
 * Holds one final OkHttpClient, either passed in or newly created by the no-argument constructor.
 */
package com.branolio.yuechat.ad.core;

import okhttp3.OkHttpClient;

public class NetworkClient {
    private final OkHttpClient client;

    public NetworkClient(OkHttpClient client)
    {
        this.client=client;
    }

    public NetworkClient()
    {
        this(new OkHttpClient());
    }
}
