package com.vallania.yjsj.eumn;

/**
 * Account state: normal, temporarily locked, or permanently locked.
 */
public enum UserStatus {
    NORMAL, // 正常
    TEMP_LOCK, // 暂时锁定
    PERM_LOCK // 永久锁定
}
