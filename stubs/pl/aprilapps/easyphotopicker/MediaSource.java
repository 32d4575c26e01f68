// Stand-in for EasyImage 3.x (com.github.jkwiecien:EasyImage), which no registry here serves.
package pl.aprilapps.easyphotopicker;

/** Where picked media came from. */
public enum MediaSource { GALLERY, DOCUMENTS, CAMERA_IMAGE, CAMERA_VIDEO, CHOOSER }
