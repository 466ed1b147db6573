/*
 * Maps the album list answer: a status flag and the albums, each with its attached files.
 * ResultBean writes its nine string fields and then its file list into a Parcel in one fixed
 * order, and the Parcel constructor reads them back in exactly that order. A field added to one
 * side must be added at the same position on the other, or every value after it is read into the
 * wrong field. CREATOR is what the platform uses to rebuild an album from the extra.
 */
package ca.elvenix.smartclass.server;

import android.os.Parcel;
import android.os.Parcelable;

import ca.elvenix.smartclass.server.sharedmodels.FilesBean;

import java.util.List;

import lombok.Data;

/**
 * The school's photo albums.
 */
@Data
public class GetAlbumListResponse {
    private boolean status;
    private List<ResultBean> result;

    /**
     * One album. Parcelable because the album screens pass it as the "object" extra and read it
     * back with getParcelableExtra.
     */
    @Data
    public static class ResultBean implements Parcelable {
        private String id;
        private String schoolId;
        private String schoolYear;
        private String gradeId;
        private String classId;
        private String title;
        private String description;
        private String createdOn;
        private String updatedBy;
        private List<FilesBean> files;

        public ResultBean() {
        }

        /**
         * Reads the fields in the order writeToParcel writes them.
         */
        @SuppressWarnings("unchecked")
        protected ResultBean(Parcel in) {
            id = in.readString();
            schoolId = in.readString();
            schoolYear = in.readString();
            gradeId = in.readString();
            classId = in.readString();
            title = in.readString();
            description = in.readString();
            createdOn = in.readString();
            updatedBy = in.readString();
            // FilesBean is Serializable, which readArrayList/writeList carry element by element;
            // a null list stays null.
            files = in.readArrayList(FilesBean.class.getClassLoader());
        }

        /**
         * The platform finds this public static field by name when it unparcels an album;
         * createFromParcel delegates to the Parcel constructor.
         */
        public static final Creator<ResultBean> CREATOR = new Creator<ResultBean>() {
            @Override
            public ResultBean createFromParcel(Parcel in) {
                return new ResultBean(in);
            }

            @Override
            public ResultBean[] newArray(int size) {
                return new ResultBean[size];
            }
        };

        @Override
        public int describeContents() {
            // No file descriptors are written, so there are no special contents to report.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(schoolId);
            dest.writeString(schoolYear);
            dest.writeString(gradeId);
            dest.writeString(classId);
            dest.writeString(title);
            dest.writeString(description);
            dest.writeString(createdOn);
            dest.writeString(updatedBy);
            // Written last, matching the read that ends the Parcel constructor.
            dest.writeList(files);
        }
    }
}
