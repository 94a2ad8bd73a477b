// Stand-in (stubs/hi-ui) for the hi UI library's top-tab data, written from the app's calls.
package lib.ui.tab.top;

/** One top tab: its name and its text colours when not selected and when selected. */
public class TabItem<Color> {
    public String name;
    public Color defaultColor;
    public Color tintColor;

    public TabItem(String name, Color defaultColor, Color tintColor) {
        this.name = name;
        this.defaultColor = defaultColor;
        this.tintColor = tintColor;
    }
}
