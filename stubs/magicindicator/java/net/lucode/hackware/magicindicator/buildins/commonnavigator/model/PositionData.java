// Stand-in (stubs/magicindicator) for MagicIndicator, written from the app's calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

/** Where one title view sits in the navigator, and where its content (text) sits inside it. */
public class PositionData {
    public int left;
    public int top;
    public int right;
    public int bottom;
    public int contentLeft;
    public int contentRight;

    public float centerX() {
        return (left + right) / 2f;
    }
}
