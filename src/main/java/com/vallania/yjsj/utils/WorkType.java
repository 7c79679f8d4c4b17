package com.vallania.yjsj.utils;

/**
 * Work state of a driver: taking orders or off work.
 */
public enum WorkType {
    /**
     * ON_WORK has ordinal 0 and OFF_WORK ordinal 1; there are no extra fields.
     */
    ON_WORK, OFF_WORK
}
