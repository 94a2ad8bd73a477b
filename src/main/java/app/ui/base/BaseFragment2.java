/*
 * Base fragment whose subclasses supply a layout id. It inflates that layout, keeps the root view,
 * and reports whether it is still tied to a live activity.
 */
package app.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

abstract public class BaseFragment2 extends Fragment {
    public View rootView;

    public abstract int getLayoutId();

    public boolean isAlive() {
        return !isRemoving() && !isDetached() && getActivity() != null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }
}
