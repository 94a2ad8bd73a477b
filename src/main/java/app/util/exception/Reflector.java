package app.util.exception;

import java.lang.reflect.Method;

/**
 * Calls methods by name through reflection; each call wraps its return value in a new Reflector.
 * A static method is called on the class, any other on the wrapped object.
 */
public class Reflector {
    public final Class<?> type;
    public final Object result;

    public Reflector(Class<?> type) {
        this.type = type;
        this.result = null;
    }

    private Reflector(Object result) {
        this.type = result == null ? null : result.getClass();
        this.result = result;
    }

    public Reflector call(String methodName) {
        try {
            Method method = type.getMethod(methodName);
            method.setAccessible(true);
            return new Reflector(method.invoke(result));
        } catch (Exception e) {
            throw new WrappedException(e);
        }
    }
}
