package unified.vpn.sdk;

/**
 * Names one section of the remote SDK config, and whether it holds a file.
 */
public class SectionDescriptor {

    private final String sectionName;
    private final boolean file;

    public SectionDescriptor(String sectionName, boolean file) {
        this.sectionName = sectionName;
        this.file = file;
    }
}
