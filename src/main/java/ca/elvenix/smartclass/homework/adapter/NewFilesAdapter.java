/*
 * Shows a list of FilesBean attachments as rows in a RecyclerView, each with a name, an open
 * button, and a download icon with progress. Tapping download starts DownloadService with the
 * file's server URL. When the download finishes, updateFileStatus stores the local file on the
 * matching bean and rebinds, so that row switches to the open button. The open button either sends
 * image attachments to EditActivity or opens a downloaded file in another app through
 * filelauncher. All rows read from the one selectedFiles list, which addItem replaces.
 */
package ca.elvenix.smartclass.homework.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.elvenix.smartclass.R;
import ca.elvenix.smartclass.Service.DownloadService;
import ca.elvenix.smartclass.homework.HomeWorkFragment;
import ca.elvenix.smartclass.server.AppApi;
import ca.elvenix.smartclass.server.sharedmodels.FilesBean;
import ca.elvenix.smartclass.web.EditActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class NewFilesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * Request code for EditActivity; the result comes back to the host Activity's
     * onActivityResult, not to this adapter.
     */
    private static final int FILES_REQUEST=1338;
    private AlertDialog alertDialog;
    private HomeWorkFragment homeWorkFragment;
    ArrayList<FilesBean> beans;
    /**
     * Source of every row; addItem stores the caller's list reference, so later changes by the
     * caller show up after the next notify.
     */
    List<FilesBean> selectedFiles;
    Context context;
    /**
     * When true, names are drawn underlined in the primary dark colour; together with isEditable
     * it also decides what the open button does.
     */
    private boolean showAttachmentFromServer=false;
    private boolean isShowOneline=false;
    private boolean isEditable=false;

    /**
     * Leaves both showAttachmentFromServer and isEditable false.
     */
    public NewFilesAdapter(Context context) {
        this.context = context;
        selectedFiles=new ArrayList<>();
    }
    public NewFilesAdapter(Context context,boolean showServerAttachment) {
        this.context = context;
        this.showAttachmentFromServer=showServerAttachment;
        selectedFiles=new ArrayList<>();

    }
    public NewFilesAdapter(Context context,boolean showServerAttachment,boolean isEditable) {
        this.context = context;
        this.showAttachmentFromServer=showServerAttachment;
        this.isEditable=isEditable;

        selectedFiles=new ArrayList<>();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only so the layout params resolve.
        return new DataViewHolder(LayoutInflater.from(context).inflate(R.layout.raw_new_files,parent,false));

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FilesBean file=selectedFiles.get(position);

        if(holder instanceof DataViewHolder) {


            if(showAttachmentFromServer){

                if(file.getFileName()!=null){

                    SpannableString spanString = new SpannableString(file.getFileName());
                    spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);


                    ((DataViewHolder)holder).txtFileName.setText(spanString);
                    ((DataViewHolder)holder).txtFileName.setTextColor(ContextCompat.getColor(context,R.color.colorPrimaryDark));
                }
            }else {
                ((DataViewHolder)holder).txtFileName.setText(file.getFileName());
            }

            if(isEditable){

                if(file.getFileName()!=null){
                    // Images are detected by a substring test, not a suffix test, so both
                    // "scan.JPG" and "a.png.txt" count as images; the mixed-case list covers only
                    // all-lower and all-upper extensions.
                    if((file.getFileName().contains(".png")||file.getFileName().contains(".jpg")||file.getFileName().contains(".jpeg")||file.getFileName().contains(".PNG")||file.getFileName().contains(".JPG")||file.getFileName().contains(".JPEG")||file.getFileName().contains(".bmp")||file.getFileName().contains(".BMP"))){
                        ((DataViewHolder)holder).btn_open.setVisibility(View.VISIBLE);
                        ((DataViewHolder)holder).ic_download.setVisibility(View.INVISIBLE);
                        ((DataViewHolder) holder).progressBar.setVisibility(View.INVISIBLE);
                        ((DataViewHolder) holder).txt_download.setVisibility(View.INVISIBLE);
                    }else {

                        ((DataViewHolder)holder).btn_open.setVisibility(View.INVISIBLE);
                        ((DataViewHolder)holder).ic_download.setVisibility(View.VISIBLE);
                    }
                }



            }else {

                ((DataViewHolder)holder).btn_open.setVisibility(View.INVISIBLE);
                ((DataViewHolder)holder).ic_download.setVisibility(View.VISIBLE);
                ((DataViewHolder)holder).progressBar.setVisibility(View.INVISIBLE);
                ((DataViewHolder)holder).txt_download.setVisibility(View.INVISIBLE);
            }

            // Runs after the editable branch on purpose: once updateFileStatus has set an output
            // file, the row always shows the open button, whatever the earlier branch chose.
            if(file.getOutputFile()!=null){
                ((DataViewHolder)holder).btn_open.setVisibility(View.VISIBLE);
                ((DataViewHolder)holder).ic_download.setVisibility(View.INVISIBLE);
                ((DataViewHolder)holder).progressBar.setVisibility(View.INVISIBLE);
                ((DataViewHolder)holder).txt_download.setVisibility(View.INVISIBLE);

            }






            ((DataViewHolder)holder).btn_open.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Open-button outcomes: editable and from server with an image opens
                    // EditActivity; editable and from server with another type opens the
                    // downloaded file; editable but not from server does nothing; not editable
                    // opens the downloaded file if there is one.
                    if(isEditable){

                        if(showAttachmentFromServer){

                            if((file.getFileName().contains(".png")||file.getFileName().contains(".jpg")||file.getFileName().contains(".jpeg")||file.getFileName().contains(".PNG")||file.getFileName().contains(".JPG")||file.getFileName().contains(".JPEG")||file.getFileName().contains(".bmp")||file.getFileName().contains(".BMP"))){


                                // Closes the adapter's dialog, if one is showing, before leaving
                                // for EditActivity.
                                if(alertDialog!=null&&alertDialog.isShowing()){
                                    alertDialog.dismiss();
                                }

                                Intent intent=new Intent(context, EditActivity.class);
                                // The URL is built as BASE_URL plus the bean's relative path, the
                                // same form used for downloads.
                                intent.putExtra("url",AppApi.BASE_URL+file.getFilePath());

                                ((Activity) context).startActivityForResult(intent,FILES_REQUEST);

                            }else {

                                // The file can only be opened after a download has filled in both
                                // the output file and the extension.
                                if(file.getOutputFile() !=null &&file.getExtension()!=null){

                                   filelauncher(file.getOutputFile(),file.getExtension());
                                }

                            }
                        }


                    }else {


                        if(file.getOutputFile() !=null &&file.getExtension()!=null){

                            filelauncher(file.getOutputFile(),file.getExtension());
                        }


                    }






                }
            });

            ((DataViewHolder)holder).ic_download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    ((DataViewHolder) holder).ic_download.setVisibility(View.INVISIBLE);
                    ((DataViewHolder) holder).progressBar.setVisibility(View.VISIBLE);
                    ((DataViewHolder) holder).txt_download.setVisibility(View.VISIBLE);
                    // The "download_link" value must stay identical to the string updateFileStatus
                    // compares against, or the finished download is never matched to its row.
                    context.startService(new Intent(context, DownloadService.class)
                            .putExtra("download_link", AppApi.BASE_URL+ file.getFilePath())
                            .putExtra("action","single"));


                }
            });

        }


    }

    @Override
    public int getItemCount() {

        // Returns 0 when addItem was given null.
        return selectedFiles==null?0:selectedFiles.size();
    }


    public List<FilesBean> getItem(){


        return selectedFiles;

    }
    public void addItem(List<FilesBean> filesBeans) {
        // No copy is made, and notifyDataSetChanged redraws every row.
        this.selectedFiles = filesBeans;
        notifyDataSetChanged();
    }
    /**
     * Scans linearly for the first bean whose BASE_URL plus file path equals the link, ignoring
     * case. It stores the file and extension on that bean only, so when two beans share a path,
     * only the earlier one is updated. With no match nothing changes, but all rows are still
     * rebound.
     */
    public void updateFileStatus(String link, File downloadedFile,String extension) {

        for (int i = 0; i <selectedFiles.size() ; i++) {


            if(link.equalsIgnoreCase(AppApi.BASE_URL+selectedFiles.get(i).getFilePath())){

                selectedFiles.get(i).setOutputFile(downloadedFile);
                selectedFiles.get(i).setExtension(extension);
                break;




            }

        }






        // Rebinding lets the output-file check in onBindViewHolder swap the download icon for the
        // open button.
        notifyDataSetChanged();

    }

    public void showOneLine(boolean b) {


        this.isShowOneline=b;

        notifyDataSetChanged();
    }

    //Open Downloaded Files
    public  void filelauncher(File downloadedFile, String extension) {

        try {

            String mime = "*/*";
            if (extension.contains("doc") || extension.contains("docx")) {
                // Word document
                mime = "application/msword";
            } else if (extension.contains("pdf")) {
                // PDF file
                mime = "application/pdf";
            } else if (extension.contains("ppt") || extension.contains("pptx")) {
                // Powerpoint file
                mime = "application/vnd.ms-powerpoint";
            } else if (extension.contains("xls") || extension.contains("xlsx")) {
                // Excel file
                mime = "application/vnd.ms-excel";
            } else if (extension.contains("zip") || extension.contains("rar")) {
                // ZIP or RAR archive
                mime = extension.contains("rar") ? "application/x-rar-compressed" : "application/zip";
            } else if (extension.contains("rtf")) {
                // RTF file
                mime = "application/rtf";
            } else if (extension.contains("wav") || extension.contains("mp3")) {
                // WAV audio file
                mime = "audio/x-wav";
            } else if (extension.contains("gif")) {
                // GIF file
                mime = "image/gif";
            } else if (extension.contains("jpg") || extension.contains("jpeg") || extension.contains("png")) {
                // Image file
                mime = "image/*";
            } else if (extension.contains("txt")) {
                // Text file
                mime = "text/plain";
            } else if (extension.contains("3gp") || extension.contains("mpg") || extension.contains("mpeg") || extension.contains("mpe") || extension.contains("mp4") || extension.contains("avi")) {
                // Video files
                mime = "video/*";
            }

            // The authority string must match the FileProvider declared for the app, or no content
            // URI can be built for the file.
            Uri uri = FileProvider.getUriForFile(context, "ca.elvenix.smartclass.provider", downloadedFile);

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, mime);
            // The viewer app receives a content URI rather than a file path, so it needs these
            // grants to access the file.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // NEW_TASK allows the start even when context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        } catch (ActivityNotFoundException e) {
            // Only the case of no app handling the MIME type is caught; it is reported with a
            // toast instead of a crash.
            Toast.makeText(context, "No handler for this type of file.", Toast.LENGTH_LONG).show();
        }
    }

    public String getMimeType(Uri uri) {
        String mimeType = null;
        if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            ContentResolver cr = context.getContentResolver();
            mimeType = cr.getType(uri);
        } else {
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                    fileExtension.toLowerCase());
        }
        return mimeType;
    }

    /**
     * Its fields are filled by the generated NewFilesAdapter$DataViewHolder_ViewBinding that
     * ButterKnife.bind creates. onBindViewHolder reads them directly.
     */
    class DataViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_file_name)
        TextView txtFileName;
        @BindView(R.id.ic_download)
        ImageView ic_download;
        @BindView(R.id.btn_open)
        Button btn_open;
        @BindView(R.id.progressBar)
        ProgressBar progressBar;
        @BindView(R.id.txt_download)
        TextView txt_download;



        public DataViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor means all five views exist before the first
            // onBindViewHolder call.
            ButterKnife.bind(this,itemView);

        }
    }

}
