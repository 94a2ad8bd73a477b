// Stand-in (stubs/magicindicator) for MagicIndicator, written from the app's calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

/** Where one title view sits horizontally in the navigator. */
public class PositionData {
    public int left;
    public int right;

    public float centerX() {
        return (left + right) / 2f;
    }
}
