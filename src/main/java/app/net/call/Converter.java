/*
 * Empty marker interface that declares no methods for implementers to provide.
 */
package app.net.call;

public interface Converter {
}
