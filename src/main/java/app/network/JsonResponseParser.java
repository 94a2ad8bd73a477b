package app.network;

import app.net.call.Marker;
import app.net.call.Response;
import java.lang.reflect.Type;
import java.util.Map;
import o.g.b.j;

public final class JsonResponseParser implements Marker {
    public j gson = new j();

    public <T> Response<T> parseResponse(String str, Type type) {
        if (str == null) {
            q.n.c.d.a("rawData");
            throw null;
        } else if (type != null) {
            Response response = new Response<>();
            try {
                v.c.c json = new v.c.c(str);
                int code = 0;
                try {
                    code = json.d("code");
                } catch (Exception ignored) {
                    // a missing or malformed code leaves 0
                }
                response.code = code;
                response.reason = json.o("msg");
                Object data = json.j("data");
                if (data instanceof v.c.c || data instanceof v.c.a) {
                    if (response.code == 200) {
                        response.body = this.gson.a(data.toString(), type);
                    } else {
                        response.errorData = (Map) this.gson.a(data.toString(), new StringMapType().b);
                    }
                } else {
                    response.body = data;
                }
            } catch (v.c.b e) {
                e.printStackTrace();
                response.code = -1;
                response.reason = e.getMessage();
            }
            response.message = str;
            return response;
        } else {
            q.n.c.d.a("dataType");
            throw null;
        }
    }
}
