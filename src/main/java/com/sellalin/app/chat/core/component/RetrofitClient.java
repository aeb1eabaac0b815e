package com.sellalin.app.chat.core.component;

import retrofit2.Retrofit;

/**
 * The shared Retrofit client for the FCM endpoint; ChatActivity builds it on first use.
 */
public class RetrofitClient {

    public static Retrofit retrofit;
}
