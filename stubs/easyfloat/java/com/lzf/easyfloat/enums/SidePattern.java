// Stand-in (stubs/easyfloat) for EasyFloat (com.lzf.easyfloat), written from the app's calls.
package com.lzf.easyfloat.enums;

/** Where a float goes when the user lets go of it. */
public enum SidePattern {
    /** It stays where it was dropped. */
    DEFAULT,
    /** It moves to the nearer of the left and right sides. */
    RESULT_HORIZONTAL
}
