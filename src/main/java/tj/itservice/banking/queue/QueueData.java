/*
 * Holds one queue ticket and lets it cross between screens either as a Serializable extra, as
 * QueueActivity sends it, or as a Parcelable. writeToParcel writes queueId as an int and then the
 * eleven strings in constructor order, and the Parcel constructor reads them back in that order
 * through the public constructor.
 */
package tj.itservice.banking.queue;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One queue ticket as get_Queue and get_Queue_User send it. status and rating stay strings, as the
 * screens parse them; status "0" is a ticket still waiting, "1" one already served.
 */
public class QueueData implements Serializable, Parcelable {

    /**
     * The only numeric field; QueueActivity reads it with getInt from queue_id.
     */
    public int queueId;
    public String imageUrl;
    public String serviceName;
    public String officeName;
    public String queueNumber;
    public String date;
    /**
     * Filled from window_number.
     */
    public String windowName;
    public String status;
    public String latitude;
    public String longitude;
    public String statusText;
    /**
     * Filled from queue_mark.
     */
    public String rating;

    public QueueData(int queueId, String imageUrl, String serviceName, String officeName, String queueNumber, String date,
                     String windowName, String status, String latitude, String longitude, String statusText, String rating) {
        this.queueId = queueId;
        this.imageUrl = imageUrl;
        this.serviceName = serviceName;
        this.officeName = officeName;
        this.queueNumber = queueNumber;
        this.date = date;
        this.windowName = windowName;
        this.status = status;
        this.latitude = latitude;
        this.longitude = longitude;
        this.statusText = statusText;
        this.rating = rating;
    }

    @Override
    public int describeContents() {
        // None of the fields is a file descriptor, so no special contents flag is reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The int goes first and the strings follow in constructor parameter order; moving one
        // write without the matching read shifts every later field into the wrong slot.
        dest.writeInt(queueId);
        dest.writeString(imageUrl);
        dest.writeString(serviceName);
        dest.writeString(officeName);
        dest.writeString(queueNumber);
        dest.writeString(date);
        dest.writeString(windowName);
        dest.writeString(status);
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeString(statusText);
        dest.writeString(rating);
    }

    /**
     * Fields must be read in the same order writeToParcel writes them.
     */
    protected QueueData(Parcel in) {
        this(in.readInt(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild tickets from a Parcel,
     * and to make typed arrays of them.
     */
    public static final Creator<QueueData> CREATOR = new Creator<QueueData>() {
        @Override
        public QueueData createFromParcel(Parcel in) {
            return new QueueData(in);
        }

        @Override
        public QueueData[] newArray(int size) {
            return new QueueData[size];
        }
    };
}
