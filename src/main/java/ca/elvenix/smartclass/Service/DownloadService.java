/*
 * Downloads files named by URLs in a start intent, either one link or a list of links, through the
 * app's API. Each response body is written to a file under the path FileHandler supplies, and
 * progress and results are reported through notifications, toasts and a local broadcast.
 * onHandleIntent picks the link and calls startDownload. Its callback announces the target file,
 * then writeFileToDisk copies the bytes. The finally block of writeFileToDisk advances position
 * and calls startDownload again, so a batch runs as a chain of callbacks sharing download_link,
 * position and notification_id.
 */
package ca.elvenix.smartclass.Service;

import android.app.IntentService;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.Utilities.handlers.FileHandler;
import ca.elvenix.smartclass.Utilities.handlers.NotificationHandler;
import ca.elvenix.smartclass.app.SmartClassApp;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DownloadService extends IntentService {

    /**
     * Accepted values of the ACTION extra, compared case-insensitively in onHandleIntent.
     */
    public static final String SINGLE = "single";
    public static final String MULTIPLE = "multiple";
    /**
     * Extra key for one URL string; the text after its last "/" becomes the file name.
     */
    public static final String DOWNLOAD_LINK = "download_link";
    /**
     * Extra key for an ArrayList of URL strings, fetched one after another in list order.
     */
    public static final String DOWNLOAD_LINKS = "download_links";
    /**
     * Action of the empty local broadcast sent by sendFailedMessageToPDFview.
     */
    public static final String PDF_VIEW_FAILED = "pdf_download_failed";
    public static final String ACTION = "action";

    /**
     * The link being fetched now; startDownload, its callback and writeFileToDisk all read it, so
     * it must be set before each startDownload call.
     */
    String download_link;
    String download_file_name;
    String action;
    /**
     * Index into download_links of the link being fetched in a MULTIPLE batch.
     */
    int position=0;
    FileHandler filehandler;
    NotificationHandler notificationHandler;
    /**
     * Set from the response's contentLength, which is -1 when the server gives no length.
     */
    long fileSize;
    /**
     * Reset at the start of each file, so the progress counts only the file being fetched.
     */
    long fileSizeDownloaded=0;
    /**
     * Incremented once per response or network failure, so each file gets its own notification id
     * starting at 1.
     */
    int notification_id=0;

    private ArrayList<String> download_links;
    private String fileNameWithExtension;

    /**
     * IntentService uses this name for its worker thread.
     */
    public DownloadService() {
        super("Download Service");

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Both helpers need a Context, so they are built here rather than in the constructor.
        filehandler = new FileHandler(this);
        notificationHandler = new NotificationHandler(this);
        Log.e("onCreate", "Service Started");

    }

    @Override
    public IBinder onBind(Intent arg0) {
        // Returning null means the service can only be started, not bound.
        return null;
    }
    /**
     * The system calls this method when another component,
     * such as an activity, requests that the service be started
     * @param intent - {@link Intent} that specifies the services to start.
     */
    @Override
    protected void onHandleIntent(Intent intent) {

        // Intents without extras are ignored and start no download.
        if (intent.getExtras()!= null){

            action = intent.getStringExtra(ACTION);

            if (action!=null) {

                if (action.equalsIgnoreCase(SINGLE)) {

                    download_link = intent.getStringExtra(DOWNLOAD_LINK);
                    Log.e("DownloadLink", "" + download_link);

                    if (download_link == null) {

                        stopSelf();
                        return;

                    } else {
                        if (!download_link.contains("/")) {
                            stopSelf();
                            return;
                        }
                    }


                } else if (action.equalsIgnoreCase(MULTIPLE)) {
                    download_links = intent.getStringArrayListExtra(DOWNLOAD_LINKS);
                    Log.e("DownloadLinks", "" + download_links);

                    if (download_links == null) {

                        stopSelf();
                        return;

                    } else {
                        Log.e("DownloadLinks Size", "" + download_links.size());

                        // An empty list stops the service without sending any request.
                        if (download_links.size() != 0) {

                            // Each MULTIPLE intent starts its batch from index 0.
                            position = 0;
                            download_link = download_links.get(position);

                        } else {

                            stopSelf();
                            return;

                        }
                    }
                }

                startDownload();

            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent,flags,startId);
        // START_REDELIVER_INTENT makes the system restart the service after its process is killed
        // and redeliver the same intent.
        return START_REDELIVER_INTENT;
    }

    /**
     * Queues the request asynchronously, so the caller returns before the response arrives. The
     * callback reads the shared fields download_link, action and position when it runs.
     */
    private void startDownload() {

        fileNameWithExtension = download_link.substring(download_link.lastIndexOf("/") + 1);
        Log.e("fileNameWithExtention", ""+fileNameWithExtension);

        SmartClassApp.getInstance().getApi().downloadFile(download_link).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Non-2xx responses go to the else branch.
                if (response.isSuccessful()) {

                    try {

                        File path = filehandler.createFilePath();

                        // Builds the target file from the same inputs writeFileToDisk uses, so the
                        // notification and broadcast name the file about to be written.
                        if (download_link.contains("/")) {

                            String fileNameWithExtension = download_link.substring(download_link.lastIndexOf("/") + 1);
                            Log.e("fileNameWithExtention", ""+fileNameWithExtension);

                            // A name with no "." makes this substring throw, which the catch below
                            // absorbs. For "notes", no notification or broadcast is sent, and
                            // writeFileToDisk then returns false.
                            String fnWithOutExtension = fileNameWithExtension.substring(0, fileNameWithExtension.lastIndexOf("."));
                            Log.e("fnWithOutExtension", ""+fnWithOutExtension);

                            String extension = fileNameWithExtension.substring(fileNameWithExtension.lastIndexOf(".") + 1);
                            Log.e("extension", ""+extension);

                            String fileName =  filehandler.createFileName(fnWithOutExtension,extension);

                            File downloadedfile = new File(path, fileName);

                            // Bumped before the copy so updateNotification and onDownloadComplete
                            // in writeFileToDisk use this file's id; the first file gets 1, the
                            // next 2.
                            notification_id++;


                            notificationHandler.sendNotification(fileNameWithExtension,notification_id,downloadedfile,extension);

                            Intent intent = new Intent("file_status_receiver");
                            //adding some data
                            intent.putExtra("FILE", downloadedfile);
                            intent.putExtra("EXTENSION",extension);
                            intent.putExtra("DOWNLOAD_LINK",download_link);

                            // Sent before writeFileToDisk runs, so receivers get the File before
                            // its bytes are written.
                            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);

                        }

                    } catch (Exception e) {

                        // Only the announcement is skipped here; the write below still runs.
                        e.printStackTrace();

                    }


                    Log.d("Download", "server contacted and has file");

                    // Runs on the callback thread; true means the whole body was copied and the
                    // output closed.
                    boolean writtenToDisk = writeFileToDisk(response.body());

                    // False comes from a link lacking "/" or ".", a file that cannot be opened, or
                    // an I/O error. The toast is shown only for a single-link download.
                    if (!writtenToDisk) {
                        stopSelf();

                        if (action!=null) {
                            if (action.equalsIgnoreCase(SINGLE)) {
                                Toast.makeText(DownloadService.this, "Download failed", Toast.LENGTH_SHORT).show();
                            }
                        }

                    }

                    Log.d("Download", "file download was a success? " + writtenToDisk);
                } else {
                    Log.d("Download", "server contact failed");

                    // Uses a fresh id, so no earlier file's notification is marked as failed.
                    notificationHandler.onDownloadFailed(++notification_id);
                    stopSelf();

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                // A network failure posts a failure notice and stops the service, so the
                // remaining MULTIPLE links are not fetched.
                Log.d("onFailure", "server contact failed");
                notificationHandler.onDownloadFailed(++notification_id);
                stopSelf();
            }
        });
    }

    /**
     * Rebuilds the target file from download_link and streams the body into it, updating the
     * progress notification per chunk. Its finally block closes the streams, marks the
     * notification, and either starts the next batch link or stops the service.
     */
    private boolean writeFileToDisk(ResponseBody body) {
        try {

            File path = filehandler.createFilePath();

            if (!download_link.contains("/")) {
                // These early returns happen before the inner try, so no notification is marked
                // and the batch does not advance.
                return false;
            }

            String fileNameWithExtension = download_link.substring(download_link.lastIndexOf("/") + 1);
            Log.e("fileNameWithExtention", ""+fileNameWithExtension);

            if (fileNameWithExtension.lastIndexOf(".") < 0) {
                return false;
            }

            String fnWithOutExtension = fileNameWithExtension.substring(0, fileNameWithExtension.lastIndexOf("."));
            Log.e("fnWithOutExtension", ""+fnWithOutExtension);

            String extension = fileNameWithExtension.substring(fileNameWithExtension.lastIndexOf(".") + 1);
            Log.e("extension", ""+extension);

            String fileName =  filehandler.createFileName(fnWithOutExtension,extension);

            File file = new File(path, fileName);

            InputStream inputStream = null;
            OutputStream outputStream = null;
            boolean completed = false;
            try {
                // Each read fills at most 4096 bytes, often fewer.
                byte[] buffer = new byte[4096];

                fileSize = body.contentLength();
                fileSizeDownloaded = 0;

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(file);

                while (true) {
                    int read = inputStream.read(buffer);

                    if (read == -1) {
                        break;
                    }

                    outputStream.write(buffer, 0, read);
                    fileSizeDownloaded += read;

                    // Progress is sent in KiB; after 8192 of 20480 bytes it passes 8.0 and 20.0.
                    notificationHandler.updateNotification(notification_id,fileSizeDownloaded/1024.0,fileSize/1024.0);

                    Log.d("writeFileToDisk", "file download: " + fileSizeDownloaded + " of " + fileSize);
                }

                outputStream.flush();

                //Make a Toast
                Toast.makeText(this,getString(R.string.download_completed),Toast.LENGTH_LONG).show();
                // Set only after the loop and flush, so the finally block can tell a full copy
                // from an interrupted one.
                completed = true;
                return true;

            } catch (FileNotFoundException e) {
                // Opening the output file failed. Other IOExceptions from read or write are not
                // caught here; they pass through the finally block to the outer catch.
                e.printStackTrace();
                return false;
            } finally {
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }

                    if (outputStream != null) {
                        outputStream.close();
                    }

                    // The notification is marked complete only after a full copy, otherwise failed.
                    if (completed) {
                        notificationHandler.onDownloadComplete(notification_id);
                    } else {
                        notificationHandler.onDownloadFailed(notification_id);
                    }

                    // Runs on success and failure alike, so in a MULTIPLE batch a failed file
                    // still moves on to the next link.
                    if (action != null) {
                        if (action.equalsIgnoreCase(MULTIPLE)) {
                            // With three links, positions 0 and 1 start the next link; at position
                            // 2 the batch toast is shown and the service stops.
                            if (position != (download_links.size() - 1)) {
                                ++position;
                                // download_link must change before startDownload, because
                                // startDownload reads it.
                                download_link = download_links.get(position);
                                startDownload();
                            } else {
                                Toast.makeText(this,getString(R.string.download_completed),Toast.LENGTH_SHORT).show();
                                stopSelf();
                            }
                        } else {
                            stopSelf();
                        }
                    }else {
                        stopSelf();
                    }

                } catch (IOException e) {
                    // A failure while closing returns false, replacing a true returned from the
                    // try.
                    return false;
                }
            }
        } catch (IOException e) {
            // An IOException from reading or writing the body ends here after the finally block
            // has run.
            return false;
        }
    }

    private void sendFailedMessageToPDFview() {

        Log.d("sender", "Broadcasting message");
        Intent intent = new Intent(PDF_VIEW_FAILED);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
