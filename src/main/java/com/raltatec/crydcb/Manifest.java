package com.raltatec.crydcb;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  /**
   * Each name is prefixed with the application ID com.raltatec.dzydcb, not this class's package name.
   */
  public static final class permission {
    public static final String C2D_MESSAGE = "com.raltatec.dzydcb.permission.C2D_MESSAGE";
    public static final String MESSAGE = "com.raltatec.dzydcb.push.permission.MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.raltatec.dzydcb.permission.MIPUSH_RECEIVE";
    public static final String PROCESS_PUSH_MSG = "com.raltatec.dzydcb.permission.PROCESS_PUSH_MSG";
  }
}
