package com.telsatia.config;

/**
 * Endpoint roots for the app; callers append relative paths, so both values keep their trailing
 * slash. BASE_URL is a setting: a host app or a test points it at its backend before the first
 * request.
 */
public class ConfigConst {
    public static String BASE_URL = "https://app-server.example/api/";//接口地址
    public static final String SHARE_URL = "https://app-server.example/h5/";//分享地址
}
