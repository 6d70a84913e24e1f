/*
 * Shares one ApiService built on the API base URL; RetrofitClient's interceptor may redirect its
 * requests.
 */
package com.dtk.lib_net.api;

import com.melnoro.shoppingguide.network.ApiService;
import com.melnoro.shoppingguide.network.RetrofitClient;

public class ApiHelper {
    public static final ApiService INSTANCE = RetrofitClient.create("http://mapi.shop.example/");
}
