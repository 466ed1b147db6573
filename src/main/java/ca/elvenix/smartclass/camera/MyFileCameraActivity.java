package ca.elvenix.smartclass.camera;

/**
 * The attachment picker that the homework, incident and chat screens start for a result: it asks
 * for the camera or the files, uploads the choice with uploadMultipleFile and returns the server's
 * List&lt;FilesBean&gt; under CAPTURE_IMAGE_TO_UPLOAD ("upload"). MyCameraActivity does all of this
 * (and its binding is found through the superclass).
 */
public class MyFileCameraActivity extends MyCameraActivity {
}
