/*
 * Immutable value holding an error name, a numeric code and a details string, with equality,
 * hashing and text built from all three fields.
 */
package unified.vpn.sdk;

class EventError {
    private final String error;
    private final int code;
    private final String details;

    public EventError(String error, int code, String details) {
        this.error = error;
        this.code = code;
        this.details = details;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
        // EventError.
        if (o == null || getClass() != o.getClass()) return false;
        EventError that = (EventError) o;
        if (code != that.code) return false;
        // Calls equals on error and details, so both must be non-null or a NullPointerException is
        // thrown; hashCode has the same precondition.
        if (!error.equals(that.error)) return false;
        return details.equals(that.details);
    }

    @Override
    public int hashCode() {
        // Combines the fields with the multiplier 31 in the same order as equals compares them, so
        // equal errors give equal hashes.
        int result = error.hashCode();
        result = 31 * result + code;
        result = 31 * result + details.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "EventError{" +
                "error='" + error + '\'' +
                ", code=" + code +
                ", details='" + details + '\'' +
                '}';
    }

    public int getCode() {
        return code;
    }

    public String getDetails() {
        return details;
    }

    public String getError() {
        return error;
    }
}
