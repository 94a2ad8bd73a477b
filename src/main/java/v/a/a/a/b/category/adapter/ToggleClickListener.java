package v.a.a.a.b.category.adapter;

import android.view.View;

public final class ToggleClickListener implements View.OnClickListener {
    public final ClassicFragment owner;

    public ToggleClickListener(ClassicFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        ClassicFragment.toggle(owner);
    }
}
