/*
 * Event with no data; receivers act on its type alone.
 */
package com.vallania.yjsj.base;

public class CleanItemDataMessageEvent {

    public CleanItemDataMessageEvent() {
    }


}
