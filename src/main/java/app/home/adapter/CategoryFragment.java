package app.home.adapter;

import app.project.library.widget.fragment.base.BaseFragment;

/**
 * Adds no members; all of its behavior comes from BaseFragment.
 */
public final class CategoryFragment extends BaseFragment {
}
