/*
 * Event carrying one integer choice code set at construction.
 */
package com.vallania.yjsj.base;

public class SortMessageEvent {

    private int choiceType=0;

    public SortMessageEvent(int choiceType) {
        this.choiceType = choiceType;
    }

    public int getChoiceType() {
        return choiceType;
    }
}
