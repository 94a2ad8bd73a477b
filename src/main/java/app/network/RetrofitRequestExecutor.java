/*
 * Runs app.net.call requests over Retrofit. newCall wraps a Request in an ApiCall, whose enqueue
 * turns it into a GET or POST on the ApiService. The reply text is handed to the
 * JsonResponseParser, which builds a typed Response for the caller's Callback. The Retrofit
 * service and the parser are created once in the constructor, shared by every call, and replies
 * are delivered on the main thread.
 */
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

    /**
     * Wraps one request for asynchronous execution; it holds no network state, so each enqueue
     * issues a new Retrofit call.
     */
    public final class ApiCall<T> implements Call<T> {
        public final Request request;

        public ApiCall(Request request) {
            if (request != null) {
                this.request = request;
            } else {
                Intrinsics.checkNotNullParameter(request, "request");
                throw null;
            }
        }

        @Override
        public void enqueue(Callback<T> callback) {
            retrofit2.Call<ResponseBody> call;
            if (callback != null) {
                // httpMethod 0 means GET and 1 means POST; any other value throws before anything
                // is sent.
                int httpMethod = this.request.httpMethod;
                if (httpMethod == 0) {
                    // GET sends the queries as a query map marked as already encoded, so Retrofit
                    // adds them to the URL without escaping them again.
                    call = RetrofitRequestExecutor.this.apiService.get(this.request.headers, this.request.resolveUrl(), this.request.queries);
                } else if (httpMethod != 1) {
                    throw new IllegalStateException(new StringBuilder("hirestful only support GET POST for now ,url=").append(this.request.resolveUrl()).toString());
                } else {
                    Request request = this.request;
                    Map<String, String> queries = request.queries;
                    FormBody.Builder form = new FormBody.Builder();
                    JSONObject json = new JSONObject();
                    if (queries != null) {
                        for (Map.Entry<String, String> entry : queries.entrySet()) {
                            String key = entry.getKey();
                            String value = entry.getValue();
                            // With formPost set, each query becomes a form field, and a null key
                            // or value throws NullPointerException; otherwise the queries become
                            // members of one JSON object.
                            if (request.formPost) {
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
                    // The body type follows formPost: either form-urlencoded fields, or the JSON
                    // object's text sent with the application/json;utf-8 media type, so the query
                    // a=1 becomes {"a":"1"}.
                    if (request.formPost) {
                        body = form.build();
                        Intrinsics.checkExpressionValueIsNotNull(body, "builder.build()");
                    } else {
                        body = RequestBody.create(MediaType.parse("application/json;utf-8"), json.toString());
                        Intrinsics.checkExpressionValueIsNotNull(body, "RequestBody.create(\n    \u2026g()\n                    )");
                    }
                    call = RetrofitRequestExecutor.this.apiService.post(request.headers, request.resolveUrl(), body);
                }
                // Transport failures go straight to callback.onFailed; any reply that has a
                // status, error statuses included, goes through toResult.
                call.enqueue(new retrofit2.Callback<ResponseBody>() {
                    @Override
                    public void onFailure(retrofit2.Call<ResponseBody> sourceCall, Throwable throwable) {
                        if (sourceCall == null) {
                            Intrinsics.checkNotNullParameter(sourceCall, "call");
                            throw null;
                        } else if (throwable != null) {
                            callback.onFailed(throwable);
                        } else {
                            Intrinsics.checkNotNullParameter(throwable, "t");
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
                                // Reading the body can fail after the status has arrived, and that
                                // IOException is reported as a failure rather than a response.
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

        /**
         * Reads the success body for 2xx statuses and the error body otherwise, so an error
         * reply's JSON is parsed the same way. An absent body, or a request without returnType,
         * throws NullPointerException.
         */
        public final Response<T> toResult(retrofit2.Response<ResponseBody> response) throws IOException {
            ResponseBody errorBody;
            ResponseBody successBody;
            String rawData = null;
            if (response.isSuccessful()) {
                successBody = response.body();
                if (successBody != null) {
                    // string() consumes the body, so it can be read only once.
                    rawData = successBody.string();
                }
            } else {
                errorBody = response.errorBody();
                if (errorBody != null) {
                    rawData = errorBody.string();
                }
            }
            Converter converter = RetrofitRequestExecutor.this.converter;
            if (rawData == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            Type type = this.request.returnType;
            if (type == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            // The converter field must hold a JsonResponseParser; any other Converter fails this
            // cast.
            return ((JsonResponseParser) converter).parseResponse(rawData, type);
        }
    }

    public interface ApiService {
        @GET
        retrofit2.Call<ResponseBody> get(@HeaderMap Map<String, String> headers, @Url String url, @QueryMap(encoded = true) Map<String, String> queries);

        @POST
        retrofit2.Call<ResponseBody> post(@HeaderMap Map<String, String> headers, @Url String url, @Body RequestBody body);
    }

    /**
     * Retrofit's builder rejects a base URL it cannot parse, and one whose path doesn't end in a
     * slash.
     */
    public RetrofitRequestExecutor(String baseUrl) {
        if (baseUrl != null) {
            // Replies are handed on on the main thread, as Retrofit does on Android.
            Handler mainThread = new Handler(Looper.getMainLooper());
            // Because this executor runs the Retrofit callbacks, the body read in toResult and the
            // JSON parsing also happen on the main thread.
            this.apiService = new retrofit2.Retrofit.Builder().baseUrl(baseUrl).callbackExecutor(mainThread::post).build().create(ApiService.class);
            this.converter = new JsonResponseParser();
        } else {
            Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
            throw null;
        }
    }

    /**
     * Returns Call<Object>; the real body type is fixed only by the request's returnType when the
     * reply is parsed.
     */
    @Override
    public Call<Object> newCall(Request request) {
        if (request != null) {
            return new ApiCall<>(request);
        }
        Intrinsics.checkNotNullParameter(request, "request");
        throw null;
    }
}
