package app.net.call;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

public class Request {
    public String baseUrl;
    public String relativeUrl;
    public Type returnType;
    public Map<String,String> headers;
    public Map<String,String> queries;
    public boolean formPost;
    public int httpMethod;

    public Request(){
        // A form body is the default; httpMethod starts at zero (GET).
        formPost = true;
    }

    public final void addHeader(String name,String value){
        if(name == null){
            throw new NullPointerException("name");
        }

        if(value == null){
            throw new NullPointerException("value");
        }

        if(headers == null){
            headers = new LinkedHashMap<>();
        }
        // Insertion order is kept, and a repeated name replaces the earlier value.
        headers.put(name,value);
    }

    public final String resolveUrl(){
        if(relativeUrl == null){
            throw new IllegalStateException("relative url must bot be null ");
        }

        // The path is appended as is, so baseUrl needs its own trailing slash.
        if(!relativeUrl.startsWith("/")){
            return baseUrl+relativeUrl;
        }
        // A path from the root keeps the scheme and host: the cut is at the first slash after "//".
        int firstIndexOf = baseUrl.indexOf("/", baseUrl.indexOf("//") + 2);
        return baseUrl.substring(0,firstIndexOf)+relativeUrl;
    }
}
