/*
 * Marker interface for formatters, typed by what they format; it declares no methods.
 */
package app.logging;

public interface Formatter<T> {
}
