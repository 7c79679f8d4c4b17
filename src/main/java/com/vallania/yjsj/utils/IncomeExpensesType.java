/*
 * INCOME has ordinal 0 and EXPENSES ordinal 1; there are no other fields.
 */
package com.vallania.yjsj.utils;

/**
 * 收支类型.
 */
public enum IncomeExpensesType {
    INCOME, EXPENSES
}
