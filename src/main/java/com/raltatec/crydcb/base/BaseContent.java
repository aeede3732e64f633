package com.raltatec.crydcb.base;

/**
 * Where the app finds its server. Both are settings: a run or a test points them at the server it
 * talks to (the stand-in in stubs/ on this machine) before the first request.
 */
public class BaseContent {
    public static String baseUrl = System.getProperty("crydcb.baseUrl", "http://127.0.0.1:8080");
    public static String baseSocketUrl = System.getProperty("crydcb.baseSocketUrl", "ws://127.0.0.1:8080/ws/");
}
