package app.net.call;

import java.util.Map;

public class Response<T> {
    public int code;
    public String message;
    public T body;
    public String reason;
    public Map<String,String> headers;

    /**
     * Only exactly 200 counts; other 2xx codes such as 204 do not.
     */
    public final boolean isSuccessful(){
        return code == 200;
    }
}
