/*
 * Holds one queue service, with its code, icon URL, display name and a JSONArray of sub-items, and
 * can be passed between components as a Serializable or as a Parcelable.
 */
package tj.itservice.banking.queue.new_queue;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import org.json.JSONArray;

public class ServiceItem implements Serializable, Parcelable {

    public String serviceCode;
    public String imageUrl;
    public String serviceName;
    public JSONArray subItems;

    public ServiceItem(String serviceCode, String imageUrl, String serviceName, JSONArray subItems) {
        this.serviceCode = serviceCode;
        this.imageUrl = imageUrl;
        this.serviceName = serviceName;
        this.subItems = subItems;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the three strings are written, in this order, and the parcel constructor reads them
        // back in the same order; subItems is not written, so an item rebuilt from a parcel has
        // subItems null.
        dest.writeString(serviceCode);
        dest.writeString(imageUrl);
        dest.writeString(serviceName);
    }

    protected ServiceItem(Parcel in) {
        serviceCode = in.readString();
        imageUrl = in.readString();
        serviceName = in.readString();
    }

    /**
     * Rebuilds items through the parcel constructor, so they carry the three strings only.
     */
    public static final Creator<ServiceItem> CREATOR = new Creator<ServiceItem>() {
        @Override
        public ServiceItem createFromParcel(Parcel in) {
            return new ServiceItem(in);
        }

        @Override
        public ServiceItem[] newArray(int size) {
            return new ServiceItem[size];
        }
    };

}
