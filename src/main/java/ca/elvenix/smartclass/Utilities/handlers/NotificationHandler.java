/*
 * Shows and updates a download progress notification for each file, keyed by its fileId, and
 * builds the view intent that opens the finished file. One NotificationCompat.Builder on the
 * "channel-teacher" channel (made by SmartClassApp) is shared by every call. sendNotification must run first to set the title,
 * colour and tap action. The later progress, complete and failed calls then change only the text
 * and progress before reposting under the same id.
 */
package ca.elvenix.smartclass.Utilities.handlers;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import ca.elvenix.smartclass.R;

import java.io.File;
import java.util.Objects;

public class NotificationHandler {

    public static final String DOWNLOAD_FRAGMENT = "downloadFragment";

    private Context context;
    /**
     * Holds the title and content intent from the most recent sendNotification. Because it is
     * shared, overlapping downloads each repost whatever title was set last.
     */
    private NotificationCompat.Builder builder;
    private NotificationManager notificationManager;
    private FileHandler fileHandler;

    public NotificationHandler(Context context) {
        this.context = context;
        builder = new NotificationCompat.Builder(context, "channel-teacher");
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        fileHandler = new FileHandler(context);
    }

    /**
     * Posts the starting state at 1% with a determinate bar out of 100. The tap action comes from
     * filelauncher, so its type matching decides which app opens the file. An
     * ActivityNotFoundException is caught and shown as a long toast instead of escaping.
     */
    public void sendNotification(String fileType, int fileId, File fileName, String extention) {
        try {

            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (extention.contains("jpg") || extention.contains("JPG") || extention.contains("png") || extention.contains("PNG") || extention.contains("gif") || extention.contains("GIF") || extention.contains("jpeg") || extention.contains(".JPEG")) {
                intent.setDataAndType(Uri.fromFile(fileName), "image/*");
            } else if (extention.contains("doc") || extention.contains("docx") || extention.contains("DOC") || extention.contains("DOCX")) {
                intent.setDataAndType(Uri.fromFile(fileName), "application/msword");
            } else if (extention.contains("pdf") || extention.contains("PDF")) {
                intent.setDataAndType(Uri.fromFile(fileName), "application/pdf");
            } else {
                intent.setDataAndType(Uri.fromFile(fileName), "*/*");
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier PendingIntent equal to
            // this one, so the newest intent is the one delivered on tap.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, filelauncher(fileName, extention), PendingIntent.FLAG_CANCEL_CURRENT);

            builder.setContentTitle(fileType)
                    .setContentText("1%")
                    .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
                    .setSmallIcon(R.drawable.ic_download)
                    .setProgress(100, 1, false)
                    .setOnlyAlertOnce(true)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent);
            // Notifying again with the same fileId replaces this notification instead of adding
            // another.
            notificationManager.notify(fileId, builder.build());
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "No handler for this type of file.", Toast.LENGTH_LONG).show();
        }


    }

    /**
     * The percentage is computed in doubles before truncation: 512 of 2048 bytes gives 51200 /
     * 2048 = 25, shown as "25%". The bar itself uses the raw byte counts cast to int as max and
     * progress, not the 0 to 100 scale.
     */
    public void updateNotification(int fileId, double filesizeDownloaded, double fileSize) {
        System.out.println("filesizeDownloaded "+filesizeDownloaded);
        int progress = (int) ((filesizeDownloaded * 100) / fileSize);
        builder.setContentText(progress + "%");
        builder.setSmallIcon(R.drawable.ic_download);
        builder.setProgress((int) fileSize, (int) filesizeDownloaded, false);
        notificationManager.notify(fileId, builder.build());
    }

    public void onDownloadComplete(int fileId) {
        // A max of zero removes the progress bar, so only the completion text shows.
        builder.setProgress(0, 0, false);
        builder.setSmallIcon(R.drawable.ic_download);
        builder.setContentText("File Downloaded");
        notificationManager.notify(fileId, builder.build());
    }

    public void onDownloadFailed(int fileId) {
        // Clears the bar the same way; the notification keeps the title and tap action from
        // sendNotification.
        builder.setProgress(0, 0, false);
        builder.setSmallIcon(R.drawable.ic_download);
        builder.setContentText("Download Failed - File not available");
        notificationManager.notify(fileId, builder.build());
    }

    /**
     * Removes only the notification posted under this id; the shared builder keeps its last
     * settings.
     */
    public void cancelNotification(int fileId) {
        notificationManager.cancel(fileId);
    }

    public Intent filelauncher(File file, String extention) {

        String mimeType;
        // Because "docx" contains "doc", the second test in pairs like this is already covered by
        // the first. These tests are case-sensitive, unlike those in sendNotification.
        if (extention.contains("doc") || extention.contains("docx"))
            // Word document
            mimeType = "application/msword";
        else


        if (extention.contains("pdf"))
                // PDF file
                mimeType = "application/pdf";
            else

                if (extention.contains("ppt") || extention.contains("pptx"))
                    // Powerpoint file
                    mimeType = "application/vnd.ms-powerpoint";
                else

                    if (extention.contains("xls") || extention.contains("xlsx"))
                        // Excel file
                        mimeType = "application/vnd.ms-excel";
                    else

                        if (extention.contains("zip") || extention.contains("rar"))
                            // ZIP or RAR archive
                            mimeType = extention.contains("zip") ? "application/zip" : "application/x-rar-compressed";
                        else

                            if (extention.contains("rtf"))
                                // RTF file
                                mimeType = "application/rtf";
                            else

                                if (extention.contains("wav") || extention.contains("mp3"))
                                    // WAV audio file
                                    mimeType = "audio/x-wav";
                                else

                                    if (extention.contains("gif"))
                                        // GIF file
                                        mimeType = "image/gif";
                                    else

                                        if (extention.contains("jpg") || extention.contains("jpeg") || extention.contains("png"))
                                            // JPG file
                                            mimeType = "image/jpeg";
                                        else

                                            if (extention.contains("txt"))
                                                // Text file
                                                mimeType = "text/plain";
                                            else

                                                if (extention.contains("3gp") || extention.contains("mpg") || extention.contains("mpeg") || extention.contains("mpe") || extention.contains("mp4") || extention.contains("avi"))
                                                    // Video files
                                                    mimeType = "video/*";
                                                else
                                                    mimeType = "*/*";
        // The authority must match a FileProvider declared for the app, and getUriForFile throws
        // IllegalArgumentException if the file lies outside that provider's configured paths.
        // requireNonNull fails at once on a null context.
        Uri uri = FileProvider.getUriForFile(Objects.requireNonNull(context), "ca.elvenix.smartclass.provider", file);
        // Grants read access on the URI to the app's own package.
        context.grantUriPermission(context.getPackageName(), uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The read flag on the intent lets the activity that receives it open the content URI.
        return new Intent(Intent.ACTION_VIEW).setDataAndType(uri, mimeType).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }
}
