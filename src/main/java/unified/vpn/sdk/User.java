/*
 * Takes the id and carrier id from a subscriber entity when it is built.
 */
package unified.vpn.sdk;

/**
 * The logged-in subscriber.
 */
public class User {

    private final long id;
    private final String carrierId;

    User(SubscriberEntity subscriber) {
        this.id = subscriber.getId();
        this.carrierId = subscriber.getCarrierId();
    }
}
