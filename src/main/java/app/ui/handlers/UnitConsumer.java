/*
 * No-op one-argument callbacks for native ad results. invoke only casts its argument to the ad
 * class that kind selects, null-checks it and returns Unit, and onEvent only null-checks an
 * already typed ad. Twelve shared instances, ZERO to ELEVEN, are created once at class load and
 * differ only in kind.
 */
package app.ui.handlers;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeBannerAd;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * A one-argument function whose only work is the cast chosen by kind. Kinds 0, 1, 4, 5, 8 and 9
 * expect AdMob's NativeAd; 2, 6 and 10 Facebook's NativeAd; 3, 7 and above NativeBannerAd. A mismatched
 * argument throws ClassCastException.
 */
public final class UnitConsumer extends Lambda implements Function1 {
    public static final UnitConsumer ELEVEN;
    public static final UnitConsumer EIGHT;
    public static final UnitConsumer FIVE;
    public static final UnitConsumer FOUR;

    public static final UnitConsumer ZERO;
    public static final UnitConsumer NINE = new UnitConsumer(9);

    public static final UnitConsumer ONE = new UnitConsumer(1);
    public static final UnitConsumer SEVEN = new UnitConsumer(7);
    public static final UnitConsumer SIX = new UnitConsumer(6);
    public static final UnitConsumer THREE = new UnitConsumer(3);
    public static final UnitConsumer TWO = new UnitConsumer(2);
    public static final UnitConsumer TEN = new UnitConsumer(10);
    /**
     * Fixed at construction; chooses the expected ad class in invoke and makes no difference to
     * onEvent's outcome.
     */
    public final int kind;

    static {
        // Static initialisers run in text order, so NINE to TEN are built before this block; the
        // order has no effect because the constructor only stores kind.
        ELEVEN = new UnitConsumer(11);
        ZERO = new UnitConsumer(0);
        FIVE = new UnitConsumer(5);
        FOUR = new UnitConsumer(4);
        EIGHT = new UnitConsumer(8);
    }

    @Override
    public final Object invoke(Object ad) {
        Unit unit = Unit.INSTANCE;
        // Each case casts before the null check: a null argument passes any cast and then fails in
        // checkNotNullParameter with NullPointerException.
        switch (this.kind) {
            case 0:
            case 1:
                Intrinsics.checkNotNullParameter((com.google.android.gms.ads.nativead.NativeAd) ad, "it");
                return unit;
            case 2:
                Intrinsics.checkNotNullParameter((NativeAd) ad, "it");
                return unit;
            case 3:
                Intrinsics.checkNotNullParameter((NativeBannerAd) ad, "it");
                return unit;
            case 4:
            case 5:
                Intrinsics.checkNotNullParameter((com.google.android.gms.ads.nativead.NativeAd) ad, "it");
                return unit;
            case 6:
                Intrinsics.checkNotNullParameter((NativeAd) ad, "it");
                return unit;
            case 7:
                Intrinsics.checkNotNullParameter((NativeBannerAd) ad, "it");
                return unit;
            case 8:
            case 9:
                Intrinsics.checkNotNullParameter((com.google.android.gms.ads.nativead.NativeAd) ad, "it");
                return unit;
            case 10:
                Intrinsics.checkNotNullParameter((NativeAd) ad, "it");
                return unit;
            // Kind 11, the highest shared instance, lands here along with any kind not listed.
            default:
                Intrinsics.checkNotNullParameter((NativeBannerAd) ad, "it");
                return unit;
        }
    }

    /**
     * Every kind takes the same path, passing the argument to Intrinsics.checkNotNullParameter and nothing else.
     */
    public final void onEvent(com.google.android.gms.ads.nativead.NativeAd eventArg) {
        // Because the parameter is already typed, no cast can fail here; only a null ad throws, as
        // NullPointerException.
        switch (this.kind) {
            case 0:
            case 1:
            case 5:
            case 8:
                Intrinsics.checkNotNullParameter(eventArg, "it");
                return;
            case 4:
                Intrinsics.checkNotNullParameter(eventArg, "it");
                return;
            default:
                Intrinsics.checkNotNullParameter(eventArg, "it");
                return;
        }
    }

    /**
     * Lambda(1) records an arity of one for this function object.
     */
    public UnitConsumer(int kind) {
        super(1);
        this.kind = kind;
    }
}
