package wifi.model;

/**
 * Defines the details available in a Wifi record.
 *
 * */
public class WifiRecord {
    /**
     * A plain holder with no checks. Any field may be null, and the type text is stored as given.
     */
    public String ssid;         // ssid
    public String password;     // password
    public String type;         // Wifi Security Type
    public long timeCreated;
    public long timeUpdated;

    public WifiRecord(String ssid, 
      String password, 
      String type, 
      long timeCreated, 
      long timeUpdated) 
    {
        this.ssid = ssid;
        this.password = password;
        this.type = type;
        this.timeCreated = timeCreated;
        this.timeUpdated = timeUpdated;
    }
}
