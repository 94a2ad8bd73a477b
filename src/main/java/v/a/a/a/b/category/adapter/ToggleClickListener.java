/*
 * Calls the owning fragment's toggle on each click of the attached view.
 */
package v.a.a.a.b.category.adapter;

import android.view.View;

public final class ToggleClickListener implements View.OnClickListener {
    public final CategoryFragment owner;

    public ToggleClickListener(CategoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        CategoryFragment.toggle(owner);
    }
}
