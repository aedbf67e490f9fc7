/*
 * Wraps one target object whose type is picked by the constructor and recorded in kind, and each
 * method casts target back to the type it expects, so a method only works on an instance built
 * with the matching constructor. The int constructor builds either a shimmer c_2, which
 * readAttributes fills from a TypedArray and updateGradient turns into two four-entry arrays, or a
 * b2_2 request, which addAdMobExtras extends. Other methods test text with a SequenceCheck target
 * and the abstract isEnabled, compare view states through a q1_2, or treat target as a List that
 * o, p and toString read. A wrong pairing of constructor and method ends in a ClassCastException
 * at the cast.
 */
package app.ads;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.internal.ads.ll1;

import app.connect.q1_2;

import java.util.Arrays;
import java.util.List;

import k4.b2_2;

import v5.c4_2;
import v5.d4_2;
import v5.i3_2;
import v5.j4_2;

public abstract class ConfigWrapper implements c3.e_2, j4_2 {

    /**
     * Records which constructor chose target, and toString reads it to pick its output; the field
     * is not final, so it stays writable after construction.
     */
    public int kind;
    /**
     * Holds a different type per kind and is never reassigned after construction, but
     * readAttributes, updateGradient and addAdMobExtras change the object it refers to in place.
     */
    public final Object target;

    public ConfigWrapper(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Stores 7 as the kind and passes the fragment to c7.a_2.k before keeping it as the d4_2 that
     * finishPending reads.
     */
    public ConfigWrapper(final d4_2 fragment) {
        this.kind = 7;
        c7.a_2.k(fragment);
        this.target = fragment;
    }

    public ConfigWrapper(final q1_2 operation) {
        this.kind = 2;
        this.target = operation;
    }

    public ConfigWrapper(final ViewPager2 target) {
        this.kind = 3;
        this.target = target;
    }

    /**
     * Any kind but 6 yields a fresh shimmer c_2 for readAttributes and updateGradient. Kind 6
     * yields a b2_2 whose d collection gets one string entry at once, which addAdMobExtras may
     * take out again.
     */
    public ConfigWrapper(final int kind) {
        this.kind = kind;
        if (kind != 6) {
            this.target = new com.facebook.shimmer.c_2();
            return;
        }
        this.target = new b2_2();
        ((b2_2) this.target).d.add("B3EEABB8EE11C2BE770B684D95219ECB");
    }

    @Override
    public final c4_2 a() {
        throw null;
    }

    @Override
    public final Context c() {
        throw null;
    }

    @Override
    public final i3_2 d() {
        throw null;
    }

    @Override
    public final m4.k_2 e() {
        throw null;
    }

    /**
     * Only valid when target is a b2_2, which the int constructor makes for kind 6. The bundle is
     * stored in the request's b bundle under the adapter's class name, so a second call replaces
     * the first.
     */
    public final ConfigWrapper addAdMobExtras(final Bundle bundle) {
        final b2_2 request = (b2_2) this.target;
        final String name = AdMobAdapter.class.getName();
        request.b.putBundle(name, bundle);
        // Bundle.getBoolean gives false for a missing key, so the string added by the kind-6
        // constructor is removed only when the bundle holds true under _emulatorLiveAds.
        if (AdMobAdapter.class.equals(AdMobAdapter.class) && bundle.getBoolean("_emulatorLiveAds")) {
            request.d.remove("B3EEABB8EE11C2BE770B684D95219ECB");
        }
        // The cast succeeds only when this object is a d4.e_2; otherwise a ClassCastException is
        // thrown after the request has already been changed.
        return (d4.e_2) this;
    }

    /**
     * Fills b with d and e, and a with matching stops in the 0 to 1 range. An f equal to 1 chooses
     * the second layout and any other f chooses the first. Call it after readAttributes so that it
     * sees the latest k, l, d and e.
     */
    public final com.facebook.shimmer.c_2 updateGradient() {
        // b becomes e, d, d, e for f other than 1, and d, d, e, e for f equal to 1; the chained
        // assignments give the paired entries the same value.
        if (((com.facebook.shimmer.c_2) this.target).f != 1) {
            ((com.facebook.shimmer.c_2) this.target).b[0] = ((com.facebook.shimmer.c_2) this.target).e;
            ((com.facebook.shimmer.c_2) this.target).b[2] = ((com.facebook.shimmer.c_2) this.target).b[1] = ((com.facebook.shimmer.c_2) this.target).d;
            ((com.facebook.shimmer.c_2) this.target).b[3] = ((com.facebook.shimmer.c_2) this.target).e;
        }
        else {
            ((com.facebook.shimmer.c_2) this.target).b[1] = ((com.facebook.shimmer.c_2) this.target).b[0] = ((com.facebook.shimmer.c_2) this.target).d;
            ((com.facebook.shimmer.c_2) this.target).b[3] = ((com.facebook.shimmer.c_2) this.target).b[2] = ((com.facebook.shimmer.c_2) this.target).e;
        }
        // For f other than 1 the stops are centred on 0.5: with k 0.5 and l 0.5 they are 0,
        // 0.2495, 0.7505 and 1, and the 0.001 keeps the inner pair apart when k is 0. For f equal
        // to 1 they are 0, min(k, 1), min(k + l, 1) and 1, which gives 0, 0.5, 1, 1 for the same
        // values.
        if (((com.facebook.shimmer.c_2) this.target).f != 1) {
            ((com.facebook.shimmer.c_2) this.target).a[0] = Math.max((1.0f - ((com.facebook.shimmer.c_2) this.target).k - ((com.facebook.shimmer.c_2) this.target).l) / 2.0f, 0.0f);
            ((com.facebook.shimmer.c_2) this.target).a[1] = Math.max((1.0f - ((com.facebook.shimmer.c_2) this.target).k - 0.001f) / 2.0f, 0.0f);
            ((com.facebook.shimmer.c_2) this.target).a[2] = Math.min((1.0f + ((com.facebook.shimmer.c_2) this.target).k + 0.001f) / 2.0f, 1.0f);
            ((com.facebook.shimmer.c_2) this.target).a[3] = Math.min((1.0f + ((com.facebook.shimmer.c_2) this.target).k + ((com.facebook.shimmer.c_2) this.target).l) / 2.0f, 1.0f);
        }
        else {
            ((com.facebook.shimmer.c_2) this.target).a[0] = 0.0f;
            ((com.facebook.shimmer.c_2) this.target).a[1] = Math.min(((com.facebook.shimmer.c_2) this.target).k, 1.0f);
            ((com.facebook.shimmer.c_2) this.target).a[2] = Math.min(((com.facebook.shimmer.c_2) this.target).k + ((com.facebook.shimmer.c_2) this.target).l, 1.0f);
            ((com.facebook.shimmer.c_2) this.target).a[3] = 1.0f;
        }
        // Returns the same c_2 held in target, so later changes to it are visible through this
        // wrapper too.
        return (com.facebook.shimmer.c_2) this.target;
    }

    /**
     * Copies only the attributes present in the array, so absent ones keep the values already in
     * c_2, and each read uses the current value as its default. A check throws
     * IllegalArgumentException before the bad value is stored, but fields handled earlier in the
     * same call stay changed.
     */
    public ConfigWrapper readAttributes(final TypedArray typedArray) {
        if (typedArray.hasValue(3)) {
            ((com.facebook.shimmer.c_2) this.target).n = typedArray.getBoolean(3, ((com.facebook.shimmer.c_2) this.target).n);
        }
        if (typedArray.hasValue(0)) {
            ((com.facebook.shimmer.c_2) this.target).o = typedArray.getBoolean(0, ((com.facebook.shimmer.c_2) this.target).o);
        }
        if (typedArray.hasValue(1)) {
            // The float is clamped to 0..1, scaled to 0..255 and truncated by the cast, so 0.3
            // gives 76 (0x4C). That value replaces the top 8 bits of e, and its low 24 bits are
            // kept.
            final int alpha = (int) (Math.min(1.0f, Math.max(0.0f, typedArray.getFloat(1, 0.3f))) * 255.0f);
            ((com.facebook.shimmer.c_2) this.target).e = alpha << 24 | ((com.facebook.shimmer.c_2) this.target).e & 0xffffff;
        }
        if (typedArray.hasValue(11)) {
            // Same clamping, scaling and top-byte replacement as above, applied to d.
            final int alpha = (int) (Math.min(1.0f, Math.max(0.0f, typedArray.getFloat(11, 1.0f))) * 255.0f);
            ((com.facebook.shimmer.c_2) this.target).d = alpha << 24 | 0xffffff & ((com.facebook.shimmer.c_2) this.target).d;
        }
        if (typedArray.hasValue(7)) {
            // The default narrows s from long to int before it is widened back. A negative result
            // is rejected and zero is allowed.
            final long duration = typedArray.getInt(7, (int) ((com.facebook.shimmer.c_2) this.target).s);
            if (duration < 0L) {
                throw new IllegalArgumentException(ll1.g("Given a negative duration: ", duration));
            }
            ((com.facebook.shimmer.c_2) this.target).s = duration;
        }
        if (typedArray.hasValue(14)) {
            ((com.facebook.shimmer.c_2) this.target).q = typedArray.getInt(14, ((com.facebook.shimmer.c_2) this.target).q);
        }
        if (typedArray.hasValue(15)) {
            // Same rule as the duration: a negative value throws and zero is stored.
            final long repeatDelay = typedArray.getInt(15, (int) ((com.facebook.shimmer.c_2) this.target).t);
            if (repeatDelay < 0L) {
                throw new IllegalArgumentException(ll1.g("Given a negative repeat delay: ", repeatDelay));
            }
            ((com.facebook.shimmer.c_2) this.target).t = repeatDelay;
        }
        if (typedArray.hasValue(16)) {
            ((com.facebook.shimmer.c_2) this.target).r = typedArray.getInt(16, ((com.facebook.shimmer.c_2) this.target).r);
        }
        if (typedArray.hasValue(5)) {
            // Values 1, 2 and 3 are kept as they are, and any other value, negatives included,
            // becomes 0.
            final int int1 = typedArray.getInt(5, ((com.facebook.shimmer.c_2) this.target).c);
            if (int1 != 1) {
                if (int1 != 2) {
                    if (int1 != 3) {
                        ((com.facebook.shimmer.c_2) this.target).c = 0;
                    }
                    else {
                        ((com.facebook.shimmer.c_2) this.target).c = 3;
                    }
                }
                else {
                    ((com.facebook.shimmer.c_2) this.target).c = 2;
                }
            }
            else {
                ((com.facebook.shimmer.c_2) this.target).c = 1;
            }
        }
        if (typedArray.hasValue(17)) {
            // Only 1 is kept; every other value stores 0, which updateGradient treats as its first
            // layout.
            if (typedArray.getInt(17, ((com.facebook.shimmer.c_2) this.target).f) != 1) {
                ((com.facebook.shimmer.c_2) this.target).f = 0;
            }
            else {
                ((com.facebook.shimmer.c_2) this.target).f = 1;
            }
        }
        if (typedArray.hasValue(6)) {
            // A negative dropoff throws, and there is no upper bound here; updateGradient clamps
            // the stops it derives from l.
            final float dropoff = typedArray.getFloat(6, ((com.facebook.shimmer.c_2) this.target).l);
            if (dropoff < 0.0f) {
                throw new IllegalArgumentException("Given invalid dropoff value: " + dropoff);
            }
            ((com.facebook.shimmer.c_2) this.target).l = dropoff;
        }
        if (typedArray.hasValue(9)) {
            // Reads a dimension converted to whole pixels. A negative size throws and 0 is
            // accepted.
            final int width = typedArray.getDimensionPixelSize(9, ((com.facebook.shimmer.c_2) this.target).g);
            if (width < 0) {
                throw new IllegalArgumentException(ll1.e("Given invalid width: ", width));
            }
            ((com.facebook.shimmer.c_2) this.target).g = width;
        }
        if (typedArray.hasValue(8)) {
            final int height = typedArray.getDimensionPixelSize(8, ((com.facebook.shimmer.c_2) this.target).h);
            if (height < 0) {
                throw new IllegalArgumentException(ll1.e("Given invalid height: ", height));
            }
            ((com.facebook.shimmer.c_2) this.target).h = height;
        }
        if (typedArray.hasValue(13)) {
            // Intensity k is only checked for negatives. Values above 1 are stored and later
            // clamped by updateGradient.
            final float intensity = typedArray.getFloat(13, ((com.facebook.shimmer.c_2) this.target).k);
            if (intensity < 0.0f) {
                throw new IllegalArgumentException("Given invalid intensity value: " + intensity);
            }
            ((com.facebook.shimmer.c_2) this.target).k = intensity;
        }
        if (typedArray.hasValue(19)) {
            final float widthRatio = typedArray.getFloat(19, ((com.facebook.shimmer.c_2) this.target).i);
            if (widthRatio < 0.0f) {
                throw new IllegalArgumentException("Given invalid width ratio: " + widthRatio);
            }
            ((com.facebook.shimmer.c_2) this.target).i = widthRatio;
        }
        if (typedArray.hasValue(10)) {
            final float heightRatio = typedArray.getFloat(10, ((com.facebook.shimmer.c_2) this.target).j);
            if (heightRatio < 0.0f) {
                throw new IllegalArgumentException("Given invalid height ratio: " + heightRatio);
            }
            ((com.facebook.shimmer.c_2) this.target).j = heightRatio;
        }
        // m is the one float copied with no range check.
        if (typedArray.hasValue(18)) {
            ((com.facebook.shimmer.c_2) this.target).m = typedArray.getFloat(18, ((com.facebook.shimmer.c_2) this.target).m);
        }
        // The cast succeeds only when this object is a com.facebook.shimmer.b_2, and it runs after
        // all fields have been written.
        return (com.facebook.shimmer.b_2) this;
    }

    /**
     * Gives the answer that matches falls back on when target is null or when the check returns
     * anything other than 0 or 1.
     */
    public abstract boolean isEnabled();

    /**
     * n must lie between 0 and the text length inclusive, so n equal to the length is accepted.
     * Null text, or an n outside that range, throws IllegalArgumentException before target is
     * read.
     */
    public final boolean matches(final CharSequence charSequence, final int n) {
        if (charSequence != null && n >= 0 && charSequence.length() - n >= 0) {
            final SequenceCheck sequenceCheck = (SequenceCheck) this.target;
            if (sequenceCheck == null) {
                return this.isEnabled();
            }
            // 0 and 1 are definite answers, anything else falls back to the default
            final int a = sequenceCheck.evaluate(charSequence, n);
            if (a != 0) {
                if (a == 1) {
                    return false;
                }
                return this.isEnabled();
            }
            else {
                return true;
            }
        }
        else {
            throw new IllegalArgumentException();
        }
    }

    @Override
    public final j5.a_2 k0() {
        throw null;
    }

    /**
     * Reads the state of the q1_2's c.j0 view through m5.g_2.a, using 0 when that view is null,
     * and compares it with the q1_2's a. The states match when they are equal or when neither is
     * 2, so 0 and 1 match while 2 and 1 do not.
     */
    public final boolean isVisibleMatch() {
        final View j0 = ((q1_2) this.target).c.j0;
        int a;
        if (j0 != null) {
            a = m5.g_2.a(j0);
        }
        else {
            a = 0;
        }
        final int a2 = ((q1_2) this.target).a;
        return a == a2 || (a != 2 && a2 != 2);
    }

    /**
     * Needs target to be the d4_2 from the kind-7 constructor. Its M is handed to d4_2.j before m
     * is called on it.
     */
    public void finishPending() {
        final c4_2 component = ((d4_2) this.target).M;
        d4_2.j(component);
        component.m();
    }

    /**
     * Hands back the List itself, so callers see and change the same list that p and toString
     * read.
     */
    @Override
    public final List o() {
        return (List) this.target;
    }

    @Override
    public final boolean p() {
        final Object target = this.target;
        // True for an empty list, or for a single element whose c() is true; two or more elements
        // give false. The lone element must be a j3.a_2, or the cast throws.
        return ((List) target).isEmpty() || (((List) target).size() == 1 && ((j3.a_2) ((List) target).get(0)).c());
    }

    @Override
    public final String toString() {
        // Kind 4 prints values= followed by the list contents, for example values=[1, 2], or an
        // empty string when the list is empty; every other kind uses Object.toString.
        switch (this.kind) {
            default: {
                return super.toString();
            }
            case 4: {
                final StringBuilder sb = new StringBuilder();
                if (!((List) this.target).isEmpty()) {
                    sb.append("values=");
                    sb.append(Arrays.toString(((List) this.target).toArray()));
                }
                return sb.toString();
            }
        }
    }
}
