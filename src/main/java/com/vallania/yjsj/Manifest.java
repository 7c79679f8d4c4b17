/*
 * Exposes three custom push-message permission names as string constants, so code can refer to
 * them without retyping the strings.
 */
package com.vallania.yjsj;

/**
 * 
 * Automatically generated file. DO NOT MODIFY
 * 
 */
public final class Manifest { 
  public static final class permission {
    public static final String C2D_MESSAGE="com.vallania.yjsj.permission.C2D_MESSAGE";
    public static final String JPUSH_MESSAGE="com.vallania.yjsj.permission.JPUSH_MESSAGE";
    public static final String MIPUSH_RECEIVE="com.vallania.yjsj.permission.MIPUSH_RECEIVE";
  } 
}
