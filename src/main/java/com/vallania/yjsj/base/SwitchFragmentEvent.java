/*
 * Event carrying one integer, set at construction and read by getSelected.
 */
package com.vallania.yjsj.base;

public class SwitchFragmentEvent {

    private int Selected=0;

    public SwitchFragmentEvent(int Selected) {
        this.Selected = Selected;
    }

    public int getSelected() {
        return Selected;
    }
}
