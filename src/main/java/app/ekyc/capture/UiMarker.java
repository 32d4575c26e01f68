package app.ekyc.capture;

/**
 * Told by the camera fragment when its preview is running.
 */
public interface UiMarker {
    void startCamera();
}
