// Stand-in (stubs/easyfloat) for EasyFloat (com.lzf.easyfloat), written from the app's calls.
package com.lzf.easyfloat.interfaces;

import android.view.View;

/** Hears the float's layout view once it is shown. */
public interface OnInvokeView {
    void invoke(View view);
}
