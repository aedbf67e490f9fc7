package unified.vpn.sdk;

/**
 * When built with the constructor, servers stays 0 and only the country name is set.
 */
@Deprecated
public class Country {

    @o8.b_2("country")
    private String country;

    @o8.b_2("servers")
    private int servers;


    public Country(String country) {
        this.country = country;
    }

    @Override
    public String toString() {
        return "Country{" +
                "country='" + country + '\'' +
                ", servers=" + servers +
                '}';
    }

    public String getCountry() {
        return country;
    }

    public int getServers() {
        return servers;
    }

}
