// Stand-in (stubs/hi-ui) for the hi UI library's bottom-tab data, written from the app's calls.
package lib.ui.tab.bottom;

import androidx.fragment.app.Fragment;

/** One bottom tab: its name, icon-font glyphs, colours and the fragment it shows. */
public class TabBottomInfo<Color> {
    public Class<? extends Fragment> fragment;
    public String name;
    public String iconFont;
    public String defaultIconName;
    public String selectedIconName;
    public Color defaultColor;
    public Color tintColor;

    public TabBottomInfo(String name, String iconFont, String defaultIconName, String selectedIconName,
            Color defaultColor, Color tintColor) {
        this.name = name;
        this.iconFont = iconFont;
        this.defaultIconName = defaultIconName;
        this.selectedIconName = selectedIconName;
        this.defaultColor = defaultColor;
        this.tintColor = tintColor;
    }
}
