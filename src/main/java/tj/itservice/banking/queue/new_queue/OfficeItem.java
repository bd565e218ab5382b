package tj.itservice.banking.queue.new_queue;

import java.io.Serializable;

/**
 * One office of a city from the queue directory. The coordinates stay strings as they come in
 * the JSON; distance is in metres from the user, 0 when the location is unknown.
 */
public class OfficeItem implements Serializable {

    public String id;
    public String name;
    public String address;
    public String latitude;
    public String longitude;
    public double distance;

    public OfficeItem(String id, String name, String address, String latitude, String longitude, double distance) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
        this.distance = distance;
    }
}
