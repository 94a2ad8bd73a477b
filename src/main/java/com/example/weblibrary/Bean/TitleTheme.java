package com.example.weblibrary.Bean;

/**
 * Colour of the SDK screens' title bar; black picks the *_black layouts and a dark nav icon.
 */
public enum TitleTheme {
    white,
    black
}
