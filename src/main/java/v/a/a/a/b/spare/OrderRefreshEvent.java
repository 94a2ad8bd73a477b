/*
 * Empty event type with no fields; only its type carries meaning.
 */
package v.a.a.a.b.spare;

public class OrderRefreshEvent {
}
