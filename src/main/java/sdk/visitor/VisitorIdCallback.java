package sdk.visitor;

/**
 * Declares no methods; requestVisitorId casts it to ResponseCallback to deliver its result.
 */
public interface VisitorIdCallback {
}
