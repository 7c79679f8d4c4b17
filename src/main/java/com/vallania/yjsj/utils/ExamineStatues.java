/*
 * A plain set of five constants, with no fields or behaviour of its own.
 */
package com.vallania.yjsj.utils;

/**
 * 审核状态: not applied, in review, passed, rejected, locked.
 */
public enum ExamineStatues {
    UNDO, DOING, VALID, INVALID, LOCK
}
