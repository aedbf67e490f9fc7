package y4;

/**
 * The app's premium state. No billing exists in the app, so nothing makes a purchase: it answers
 * unpaid unless a caller sets isPremium itself.
 */
public final class PurchaseState {

    private static final PurchaseState INSTANCE = new PurchaseState();

    public boolean isPremium;

    public static PurchaseState getInstance() {
        return INSTANCE;
    }
}
