package com.sellalin.app.chat.core.component;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The FCM endpoint, relative to the base URL of {@link RetrofitClient#retrofit}.
 */
public interface ApiService {

    @POST("fcm/send")
    Call<Object> sendNotification(@Body Sender body);
}
