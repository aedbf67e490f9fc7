package b;

/**
 * One Runnable serves several delayed steps: kind picks the branch, and target is the screen it
 * acts on.
 */
public final class TimeoutTask implements Runnable {

    public final int kind;

    public final Object target;

    public TimeoutTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // ExitScreen: close the app.
            case 24:
                ((android.app.Activity) this.target).finishAffinity();
                break;
            default:
                break;
        }
    }
}
