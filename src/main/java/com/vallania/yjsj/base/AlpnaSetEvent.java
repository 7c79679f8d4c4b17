/*
 * Event object carrying one float; the only constructor always overwrites the 1.0 default.
 */
package com.vallania.yjsj.base;

public class AlpnaSetEvent {

    private float alpna=1.0f;

    public AlpnaSetEvent(float alpna) {
        this.alpna = alpna;
    }

    public float getAlpna() {
        return alpna;
    }
}
