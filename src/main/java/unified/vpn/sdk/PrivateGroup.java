package unified.vpn.sdk;

import o8.b_2;

@Deprecated
public class PrivateGroup {

    @b_2("name")
    private String name;

    public PrivateGroup(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // Produces e.g. PrivateGroup{name='x'}; a null name prints as name='null'.
        final StringBuilder sb = new StringBuilder("PrivateGroup{");
        sb.append("name='").append(name).append('\'');
        sb.append('}');
        return sb.toString();
    }

    public String getName() {
        return name;
    }
}
