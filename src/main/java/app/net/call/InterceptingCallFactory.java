/*
 * Wraps a delegate Call so that an ordered list of Interceptors sees each request before it is
 * sent and each successful response before the caller's Callback does. The factory only holds the
 * delegate CallFactory and the list. InterceptingCall is an inner class, so it needs a factory
 * instance and reads that instance's list. enqueue runs a chain with a null response and then
 * hands the request to the delegate. On success it runs a new chain with the response before
 * calling back, and failures go straight to the caller.
 */
package app.net.call;

import java.util.List;

public final class InterceptingCallFactory {
    public final Call.CallFactory callFactory;
    /**
     * Stored as passed, not copied, so every call built on this factory reads the same list.
     */
    public final List<Interceptor> interceptors;

    public InterceptingCallFactory(
            Call.CallFactory callFactory,
            List<Interceptor> interceptors
    ){
        if(callFactory == null){
            throw new NullPointerException("callFactory");
        }

        if(interceptors == null){
            throw new NullPointerException("interceptors");
        }
        this.callFactory = callFactory;
        this.interceptors = interceptors;
    }

    public final class InterceptingCall<T> implements Call<T>{
        public final Call<T> delegate;
        public final Request request;

        public InterceptingCall(Call<T> delegate,Request request){
            if(delegate == null){
                throw new NullPointerException("delegate");
            }

            if(request == null){
                throw new NullPointerException("request");
            }
            this.delegate = delegate;
            this.request = request;
        }

        public final class InterceptorChain implements Interceptor.Chain{
            public final Request request;
            public final Response<T> response;
            /**
             * Index of the next interceptor to run; it starts at zero and only grows, so one chain
             * runs each interceptor at most once.
             */
            public int index;

            public InterceptorChain(Request request, Response<T> response) {
                if(request == null){
                    throw new NullPointerException("request");
                }
                this.request = request;
                this.response = response;
            }

            @Override
            public Request request() {
                return request;
            }

            @Override
            public Response<?> response() {
                return response;
            }

            /**
             * Runs interceptors in order until one returns true or the list ends. With three
             * interceptors where the second returns true, index goes from 0 to 2 and the third
             * never runs. An empty list throws IndexOutOfBoundsException, which is why the callers
             * check the size first.
             */
            public final void proceed(){
                while (interceptors.get(index++).intercept(this) || index >= interceptors.size()){
                    return;
                }
                proceed();
            }
        }

        public final void notifyResponse(Request request, Response<T> response){
            if(interceptors.size() <= 0){
                return;
            }

            //如果是返回调用需要开启新的InterceptorChain,与当前InterceptorChain无关。
            new InterceptorChain(request,response).proceed();
        }

        @Override
        public void enqueue(final Callback<T> callback) {
            if(callback == null){
                throw new NullPointerException("callback");
            }

            Request req = request;
            if(interceptors.size() > 0){
                // The outgoing pass finishes before the delegate is enqueued.
                new InterceptorChain(req,null).proceed();
            }

            delegate.enqueue(new Callback<T>() {
                @Override
                public void onResponse(Response<T> response) {
                    if(response == null){
                        throw new NullPointerException("response");
                    }
                    // Interceptors see the response before the caller's callback does; onFailed
                    // does not run them.
                    notifyResponse(request,response);
                    callback.onResponse(response);
                }

                @Override
                public void onFailed(Throwable throwable) {
                    if(throwable == null){
                        throw new NullPointerException("throwable");
                    }
                    callback.onFailed(throwable);
                }
            });
        }
    }
}
