package app.network;

import app.net.call.Call;
import app.net.call.Callback;
import app.net.call.Marker;
import app.net.call.Request;
import app.net.call.Response;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;

import t.d0;
import t.i0;
import t.l0;
import t.w_2;
import t.z;

import w.b0;
import w.e0;
import w.f;
import w.f0;
import w.g0;
import w.l0.i;
import w.l0.m;
import w.l0.s_2;
import w.l0.v_2;
import w.x_2;

public final class RetrofitRequestExecutor implements Call.CallFactory {
    public ApiService apiService;
    public Marker converter;

    public final class ApiCall<T> implements Call<T> {
        public final Request request;

        public ApiCall(Request request2) {
            if (request2 != null) {
                this.request = request2;
            } else {
                q.n.c.d.a("request");
                throw null;
            }
        }

        @Override
        public void enqueue(Callback<T> callback) {
            w.d<l0> call;
            if (callback != null) {
                int i = this.request.retryCount;
                if (i == 0) {
                    Request request2 = this.request;
                    call = RetrofitRequestExecutor.this.apiService.get(request2.headers, request2.resolveUrl(), this.request.queries);
                } else if (i != 1) {
                    throw new IllegalStateException(new StringBuilder("hirestful only support GET POST for now ,url=").append(this.request.resolveUrl()).toString());
                } else {
                    Request request3 = this.request;
                    Map<String, String> map = request3.queries;
                    List formNames = new ArrayList();
                    List formValues = new ArrayList();
                    v.c.c json = new v.c.c();
                    if (map != null) {
                        for (Map.Entry<String, String> entry : map.entrySet()) {
                            String key = entry.getKey();
                            String value = entry.getValue();
                            if (request3.shouldRetry) {
                                if (key == null) {
                                    throw new NullPointerException("name == null");
                                } else if (value != null) {
                                    formNames.add(z.a(key, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, true, null));
                                    formValues.add(z.a(value, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, true, null));
                                } else {
                                    throw new NullPointerException("value == null");
                                }
                            } else {
                                json.a(key, value);
                            }
                        }
                    }
                    i0 body;
                    if (request3.shouldRetry) {
                        body = new w_2(formNames, formValues);
                        q.n.c.d.a(body, "builder.build()");
                    } else {
                        body = i0.a(t.b0.b("application/json;utf-8"), json.toString());
                        q.n.c.d.a(body, "RequestBody.create(\n    \u2026g()\n                    )");
                    }
                    call = RetrofitRequestExecutor.this.apiService.post(request3.headers, request3.resolveUrl(), body);
                }
                call.a(new f<l0>() {
                    @Override
                    public void a(w.d<l0> sourceCall, Throwable th) {
                        if (sourceCall == null) {
                            q.n.c.d.a("call");
                            throw null;
                        } else if (th != null) {
                            callback.onFailed(th);
                        } else {
                            q.n.c.d.a("t");
                            throw null;
                        }
                    }

                    @Override
                    public void a(w.d<l0> sourceCall, e0<l0> response) {
                        if (sourceCall == null) {
                            q.n.c.d.a("call");
                            throw null;
                        } else if (response != null) {
                            callback.onResponse(ApiCall.this.toResult(response));
                        } else {
                            q.n.c.d.a("response");
                            throw null;
                        }
                    }
                });
                return;
            }
            q.n.c.d.a("callback");
            throw null;
        }

        public final Response<T> toResult(e0<l0> response) {
            l0 errorBody;
            l0 successBody;
            String str = null;
            if (response.a()) {
                successBody = response.b;
                if (successBody != null) {
                    str = successBody.p();
                }
            } else {
                errorBody = response.c;
                if (errorBody != null) {
                    str = errorBody.p();
                }
            }
            Marker converter = RetrofitRequestExecutor.this.converter;
            if (str == null) {
                q.n.c.d.a();
                throw null;
            }
            Type type = this.request.returnType;
            if (type == null) {
                q.n.c.d.a();
                throw null;
            }
            return ((JsonResponseParser) converter).parseResponse(str, type);
        }
    }

    public interface ApiService {
        @w.l0.e
        w.d<l0> get(@i Map<String, String> map, @v_2 String str, @s_2(encoded = true) Map<String, String> map2);

        @m
        w.d<l0> post(@i Map<String, String> map, @v_2 String str, @w.l0.a i0 body);
    }

    public RetrofitRequestExecutor(String str) {
        if (str != null) {
            b0 platform = b0.c;
            List converterFactories = new ArrayList();
            ArrayList callAdapterFactories = new ArrayList();
            Objects.requireNonNull(str, "baseUrl == null");
            z httpUrl = z.d(str);
            Objects.requireNonNull(httpUrl, "baseUrl == null");
            List<String> list = httpUrl.f;
            if (!"".equals(list.get(list.size() - 1))) {
                throw new IllegalArgumentException("baseUrl must end in /: " + httpUrl);
            } else if (httpUrl != null) {
                d0 client = new d0();
                Executor executor = platform.a();
                ArrayList adapterFactories = new ArrayList(callAdapterFactories);
                adapterFactories.addAll(platform.a(executor));
                ArrayList converters = new ArrayList((converterFactories.size() + 1) + (platform.a ? 1 : 0));
                converters.add(new w.c());
                converters.addAll(converterFactories);
                converters.addAll(platform.a ? Collections.singletonList(x_2.a) : Collections.emptyList());
                g0 retrofit = new g0(client, httpUrl, Collections.unmodifiableList(converters), Collections.unmodifiableList(adapterFactories), executor, false);
                if (ApiService.class.isInterface()) {
                    ArrayDeque arrayDeque = new ArrayDeque(1);
                    arrayDeque.add(ApiService.class);
                    while (!arrayDeque.isEmpty()) {
                        Class cls = (Class) arrayDeque.removeFirst();
                        if (cls.getTypeParameters().length != 0) {
                            StringBuilder builder = new StringBuilder("Type parameters are unsupported on ");
                            builder.append(cls.getName());
                            if (cls != ApiService.class) {
                                builder.append(" which is an interface of ");
                                builder.append(ApiService.class.getName());
                            }
                            throw new IllegalArgumentException(builder.toString());
                        }
                        Collections.addAll(arrayDeque, cls.getInterfaces());
                    }
                    if (retrofit.f) {
                        b0 platform2 = b0.c;
                        Method[] declaredMethods = ApiService.class.getDeclaredMethods();
                        for (Method method : declaredMethods) {
                            if (!platform2.a(method) && !Modifier.isStatic(method.getModifiers())) {
                                retrofit.a(method);
                            }
                        }
                    }
                    Object newProxyInstance = Proxy.newProxyInstance(ApiService.class.getClassLoader(), new Class[]{ApiService.class}, new f0(retrofit, ApiService.class));
                    q.n.c.d.a(newProxyInstance, "retrofit.create(ApiService::class.java)");
                    this.apiService = (ApiService) newProxyInstance;
                    this.converter = new JsonResponseParser();
                    return;
                }
                throw new IllegalArgumentException("API declarations must be interfaces.");
            } else {
                throw new IllegalStateException("Base URL required.");
            }
        } else {
            q.n.c.d.a("baseUrl");
            throw null;
        }
    }

    @Override
    public Call<Object> newCall(Request request) {
        if (request != null) {
            return new ApiCall<>(request);
        }
        q.n.c.d.a("request");
        throw null;
    }
}
