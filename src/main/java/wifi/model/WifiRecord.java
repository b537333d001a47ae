package wifi.model;

/**
 * Defines the details available in a Wifi record.
 *
 * */
public class WifiRecord {
    /**
     * A plain holder with no checks. Any field may be null, and the password is stored as given.
     */
    public String id;           // id
    public String ssid;         // ssid
    public String password;     // password
    public long timeCreated;
    public long timeUpdated;

    public WifiRecord(String id, 
      String ssid, 
      String password, 
      long timeCreated, 
      long timeUpdated) 
    {
        this.id = id;
        this.ssid = ssid;
        this.password = password;
        this.timeCreated = timeCreated;
        this.timeUpdated = timeUpdated;
    }
}
