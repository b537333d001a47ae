package wifi.model;

/**
 * A name paired with an on/off state.
 *
 * */
public class NamedFlag {
    /**
     * A plain holder; the name is not checked for null or duplicates.
     */
    public String name;         // keyword for the represented flag
    public boolean enabled;     // the state of the flag

    public NamedFlag(String name, 
      boolean enabled) 
    {
        this.name = name;
        this.enabled = enabled;
    }
}
