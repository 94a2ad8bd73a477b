package app.net.call;

import java.util.Map;

public class Response<T> {
    public int code;
    public String rawData;
    public T body;
    public String reason;
    public Map<String,String> headers;
    /**
     * The "data" object of a reply whose code is not 200.
     */
    public Map<String,String> errorData;

    /**
     * Only exactly 200 counts; other 2xx codes such as 204 do not.
     */
    public final boolean isSuccessful(){
        return code == 200;
    }
}
