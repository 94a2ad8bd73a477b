package app.network;

import java.util.Map;

public final class StringMapType extends o.g.b.e0.a<Map<String, String>> {
}
