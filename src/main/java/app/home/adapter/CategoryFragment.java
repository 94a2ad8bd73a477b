/*
 * Declares an empty fragment that inherits all behavior from BaseFragment.
 */
package app.home.adapter;

import app.ui.base.BaseFragment;

public final class CategoryFragment extends BaseFragment {
}
