package app.network;

import app.net.call.Call;
import app.net.call.Callback;
import app.net.call.Converter;
import app.net.call.Request;
import app.net.call.Response;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public final class RetrofitRequestExecutor implements Call.CallFactory {
    public ApiService apiService;
    public Converter converter;

    public final class ApiCall<T> implements Call<T> {
        public final Request request;

        public ApiCall(Request request2) {
            if (request2 != null) {
                this.request = request2;
            } else {
                Intrinsics.checkNotNullParameter(request2, "request");
                throw null;
            }
        }

        @Override
        public void enqueue(Callback<T> callback) {
            retrofit2.Call<ResponseBody> call;
            if (callback != null) {
                int i = this.request.httpMethod;
                if (i == 0) {
                    Request request2 = this.request;
                    call = RetrofitRequestExecutor.this.apiService.get(request2.headers, request2.resolveUrl(), this.request.queries);
                } else if (i != 1) {
                    throw new IllegalStateException(new StringBuilder("hirestful only support GET POST for now ,url=").append(this.request.resolveUrl()).toString());
                } else {
                    Request request3 = this.request;
                    Map<String, String> map = request3.queries;
                    FormBody.Builder form = new FormBody.Builder();
                    JSONObject json = new JSONObject();
                    if (map != null) {
                        for (Map.Entry<String, String> entry : map.entrySet()) {
                            String key = entry.getKey();
                            String value = entry.getValue();
                            if (request3.formPost) {
                                if (key == null) {
                                    throw new NullPointerException("name == null");
                                } else if (value != null) {
                                    form.add(key, value);
                                } else {
                                    throw new NullPointerException("value == null");
                                }
                            } else {
                                try {
                                    json.put(key, value);
                                } catch (JSONException e) {
                                    throw new IllegalStateException(e);
                                }
                            }
                        }
                    }
                    RequestBody body;
                    if (request3.formPost) {
                        body = form.build();
                        Intrinsics.checkExpressionValueIsNotNull(body, "builder.build()");
                    } else {
                        body = RequestBody.create(MediaType.parse("application/json;utf-8"), json.toString());
                        Intrinsics.checkExpressionValueIsNotNull(body, "RequestBody.create(\n    \u2026g()\n                    )");
                    }
                    call = RetrofitRequestExecutor.this.apiService.post(request3.headers, request3.resolveUrl(), body);
                }
                call.enqueue(new retrofit2.Callback<ResponseBody>() {
                    @Override
                    public void onFailure(retrofit2.Call<ResponseBody> sourceCall, Throwable th) {
                        if (sourceCall == null) {
                            Intrinsics.checkNotNullParameter(sourceCall, "call");
                            throw null;
                        } else if (th != null) {
                            callback.onFailed(th);
                        } else {
                            Intrinsics.checkNotNullParameter(th, "t");
                            throw null;
                        }
                    }

                    @Override
                    public void onResponse(retrofit2.Call<ResponseBody> sourceCall, retrofit2.Response<ResponseBody> response) {
                        if (sourceCall == null) {
                            Intrinsics.checkNotNullParameter(sourceCall, "call");
                            throw null;
                        } else if (response != null) {
                            Response<T> result;
                            try {
                                result = ApiCall.this.toResult(response);
                            } catch (IOException e) {
                                callback.onFailed(e);
                                return;
                            }
                            callback.onResponse(result);
                        } else {
                            Intrinsics.checkNotNullParameter(response, "response");
                            throw null;
                        }
                    }
                });
                return;
            }
            Intrinsics.checkNotNullParameter(callback, "callback");
            throw null;
        }

        public final Response<T> toResult(retrofit2.Response<ResponseBody> response) throws IOException {
            ResponseBody errorBody;
            ResponseBody successBody;
            String str = null;
            if (response.isSuccessful()) {
                successBody = response.body();
                if (successBody != null) {
                    str = successBody.string();
                }
            } else {
                errorBody = response.errorBody();
                if (errorBody != null) {
                    str = errorBody.string();
                }
            }
            Converter converter = RetrofitRequestExecutor.this.converter;
            if (str == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            Type type = this.request.returnType;
            if (type == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            return ((JsonResponseParser) converter).parseResponse(str, type);
        }
    }

    public interface ApiService {
        @GET
        retrofit2.Call<ResponseBody> get(@HeaderMap Map<String, String> map, @Url String str, @QueryMap(encoded = true) Map<String, String> map2);

        @POST
        retrofit2.Call<ResponseBody> post(@HeaderMap Map<String, String> map, @Url String str, @Body RequestBody body);
    }

    public RetrofitRequestExecutor(String str) {
        if (str != null) {
            // Replies are handed on on the main thread, as Retrofit does on Android.
            Handler mainThread = new Handler(Looper.getMainLooper());
            this.apiService = new retrofit2.Retrofit.Builder().baseUrl(str).callbackExecutor(mainThread::post).build().create(ApiService.class);
            this.converter = new JsonResponseParser();
        } else {
            Intrinsics.checkNotNullParameter(str, "baseUrl");
            throw null;
        }
    }

    @Override
    public Call<Object> newCall(Request request) {
        if (request != null) {
            return new ApiCall<>(request);
        }
        Intrinsics.checkNotNullParameter(request, "request");
        throw null;
    }
}
