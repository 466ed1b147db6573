package ca.elvenix.smartclass.AllHelperForFilePicker;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

/**
 * A document picked in NormalFilePickActivity, returned to the caller in the "ResultPickFILE"
 * list.
 */
@Data
public class NormalFile implements Parcelable {
    private String name;
    /**
     * Absolute path on the device storage.
     */
    private String path;

    public NormalFile() {
    }

    protected NormalFile(Parcel in) {
        name = in.readString();
        path = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(path);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NormalFile> CREATOR = new Creator<NormalFile>() {
        @Override
        public NormalFile createFromParcel(Parcel in) {
            return new NormalFile(in);
        }

        @Override
        public NormalFile[] newArray(int size) {
            return new NormalFile[size];
        }
    };
}
