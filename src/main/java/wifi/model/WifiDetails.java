package wifi.model;

/**
 * A shared network near the user, as the nearby-networks server lists it. Every value is kept as
 * the text the server sent; distance is in kilometres.
 */
public class WifiDetails {
    public String id;
    public String ssid;
    public String password;
    public String type;         // 1-based index into arrayWifiTypeValue, as text
    public String latitude;
    public String longitude;
    public String address;
    public String timeCreate;
    public String timeUpdate;
    public String distance;

    public WifiDetails(String id, String ssid, String password, String type, String latitude,
                       String longitude, String address, String timeCreate, String timeUpdate,
                       String distance) {
        this.id = id;
        this.ssid = ssid;
        this.password = password;
        this.type = type;
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
        this.timeCreate = timeCreate;
        this.timeUpdate = timeUpdate;
        this.distance = distance;
    }
}
