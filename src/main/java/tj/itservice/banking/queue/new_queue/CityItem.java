package tj.itservice.banking.queue.new_queue;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One city of the queue directory with its offices. It travels in fragment arguments, so the
 * offices must stay serializable too.
 */
public class CityItem implements Serializable {

    public String id;
    public String name;
    public String latitude;
    public String longitude;
    public double distance;
    public ArrayList<OfficeItem> offices;

    public CityItem(String id, String name, String latitude, String longitude, double distance, ArrayList<OfficeItem> offices) {
        this.id = id;
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
        this.distance = distance;
        this.offices = offices;
    }
}
