// Stand-in (stubs/easyfloat) for EasyFloat (com.lzf.easyfloat), written from the app's calls.
package com.lzf.easyfloat.interfaces;

/** What setLayout takes beside the view; every caller passes null, and it declares no callbacks. */
public interface OnInvokeView {
}
