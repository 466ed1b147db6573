package ca.elvenix.smartclass.web;

/**
 * Opens a submitted image (extra URL, "url") for the teacher to mark up, uploads the result and
 * returns the server's List&lt;FilesBean&gt; under CAPTURE_IMAGE_TO_UPLOADS ("upload"). NEditActivity
 * does all of this (and its binding is found through the superclass).
 */
public class EditActivity extends NEditActivity {
}
