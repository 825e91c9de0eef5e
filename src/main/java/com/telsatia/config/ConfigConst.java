package com.telsatia.config;

/**
 * Endpoint roots for the app; callers append relative paths, so both values keep their trailing
 * slash.
 */
public class ConfigConst {
    public static final String BASE_URL = "https://app-server.example/api/";//接口地址
    public static final String SHARE_URL = "https://app-server.example/h5/";//分享地址
}
