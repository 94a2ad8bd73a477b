/*
 * Builds dynamic proxies for annotated API interfaces. Each call to a proxy method is parsed into
 * a Request holding the base URL, method code, relative path, headers, queries and the Call's type
 * argument. The Request is then wrapped, with the factory's own call, in an InterceptingCall. The
 * interceptors list is passed to InterceptingCallFactory when Retrofit is built.
 */
package app.net.call;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.net.call.annotation.Get;
import app.net.call.annotation.Headers;
import app.net.call.annotation.Part;
import app.net.call.annotation.Post;
import app.net.call.annotation.Query;
import app.net.call.annotation.Submit;

/**
 * Turns each method of an Api interface into a Request from its annotations and arguments, and
 * hands it to the call factory through the interceptors.
 */
public final class Retrofit {
    public final String baseUrl;
    public final Call.CallFactory callFactory;
    public final List<Interceptor> interceptors = new ArrayList<>();
    private final InterceptingCallFactory interceptingCallFactory;

    public Retrofit(String baseUrl, Call.CallFactory callFactory) {
        this.baseUrl = baseUrl;
        this.callFactory = callFactory;
        this.interceptingCallFactory = new InterceptingCallFactory(callFactory, interceptors);
    }

    @SuppressWarnings("unchecked")
    public <T> T createService(Class<T> service) {
        // Object methods such as toString, equals and hashCode are invoked on this Retrofit
        // instead of being parsed as requests.
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(this, args);
            }
            Request request = parse(method, args);
            // Each invocation parses a new Request and asks the factory for a new call, so two
            // calls of the same method share no state.
            return interceptingCallFactory.new InterceptingCall<>(callFactory.newCall(request), request);
        });
    }

    private Request parse(Method method, Object[] args) {
        Request request = new Request();
        request.baseUrl = baseUrl;
        request.headers = new LinkedHashMap<>();
        request.queries = new LinkedHashMap<>();
        // Method annotations are handled before parameters, because a Part needs the relative path
        // already set. httpMethod 0 means GET and 1 means POST, the labels RequestInterceptor
        // prints. If both Post and Submit are present, the one read last sets the method and path.
        for (Annotation annotation : method.getAnnotations()) {
            if (annotation instanceof Get) {
                request.httpMethod = 0;
                request.relativeUrl = ((Get) annotation).value();
            } else if (annotation instanceof Post) {
                request.httpMethod = 1;
                request.relativeUrl = ((Post) annotation).value();
            } else if (annotation instanceof Submit) {
                request.httpMethod = 1;
                request.relativeUrl = ((Submit) annotation).value();
                request.formPost = ((Submit) annotation).formPost();
            } else if (annotation instanceof Headers) {
                for (String header : ((Headers) annotation).value()) {
                    // Each header is split at its first colon, so "Accept: a:b" gives name Accept
                    // and value a:b. A header without a colon makes indexOf return -1 and
                    // substring throw.
                    int colon = header.indexOf(':');
                    request.addHeader(header.substring(0, colon).trim(), header.substring(colon + 1).trim());
                }
            }
        }
        Annotation[][] parameterAnnotations = method.getParameterAnnotations();
        for (int i = 0; i < parameterAnnotations.length; i++) {
            // For a method with no parameters args is null, but the loop runs zero times and never
            // reads it. Otherwise null becomes "null" and 3 becomes "3", and a parameter with no
            // Query or Part is ignored.
            String value = String.valueOf(args[i]);
            for (Annotation annotation : parameterAnnotations[i]) {
                if (annotation instanceof Query) {
                    request.queries.put(((Query) annotation).value(), value);
                } else if (annotation instanceof Part) {
                    // A Part fills every {name} placeholder in the path: with the path order/{id}
                    // and the argument 42, the path becomes order/42.
                    request.relativeUrl = request.relativeUrl.replace("{" + ((Part) annotation).value() + "}", value);
                }
            }
        }
        // The return type must be parameterized, as in Call<UserData>; its first type argument,
        // here UserData, is kept as returnType, and a raw Call return would fail this cast.
        request.returnType = ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0];
        return request;
    }
}
