package app.ekyc.capture;

/**
 * Declares no members; implementing it requires and adds nothing.
 */
public interface UiMarker {
}
