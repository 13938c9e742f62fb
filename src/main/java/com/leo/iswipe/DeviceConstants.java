/*
 * Holds a device model string in a public static field that is not final.
 */
package com.leo.iswipe;

/**
 * 设备型号常量
 */
public final class DeviceConstants {
    public static String DEVICE_MODEL = "MI 4W";
}
