// Stand-in for EasyImage 3.x (com.github.jkwiecien:EasyImage), which no registry here serves.
package pl.aprilapps.easyphotopicker;

/** What the chooser offers besides the camera. */
public enum ChooserType { CAMERA_AND_DOCUMENTS, CAMERA_AND_GALLERY }
