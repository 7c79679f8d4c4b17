// Stand-in for the Baidu speech synthesis SDK (a speech engine): speak makes no sound and only logs
// the text. Methods return 0 (success) like the SDK's result codes.
package com.baidu.tts.client;

import android.content.Context;
import android.util.Log;

public class SpeechSynthesizer {
    private static SpeechSynthesizer instance;

    public static synchronized SpeechSynthesizer getInstance() {
        if (instance == null) {
            instance = new SpeechSynthesizer();
        }
        return instance;
    }

    public void setContext(Context context) {
    }

    /**
     * The value is discarded here. The Baidu SDK applies it to the engine.
     */
    public int setParam(String key, String value) {
        return 0;
    }

    public int speak(String text) {
        Log.i("SpeechSynthesizer", "speak: " + text);
        return 0;
    }

    public int stop() {
        return 0;
    }

    public int release() {
        return 0;
    }
}
