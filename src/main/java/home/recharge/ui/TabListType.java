package home.recharge.ui;

import o.g.b.e0.a;

/**
 * Type token for the tab list. Its b field is handed to the parser.
 */
public final class TabListType extends a {
}
