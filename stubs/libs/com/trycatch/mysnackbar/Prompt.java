// Stand-in for TSnackbar's prompt themes: the background colour of each kind of message.
package com.trycatch.mysnackbar;

public enum Prompt {
    SUCCESS(0xFF4CAF50), ERROR(0xFFE53935), WARNING(0xFFFF9800);

    final int backgroundColor;

    Prompt(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
}
