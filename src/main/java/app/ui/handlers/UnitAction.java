/*
 * Fourteen shared zero-argument functions, ZERO to THIRTEEN, each of which does nothing and
 * returns Unit. Since the constructor drops its argument, the instances differ only by identity
 * and any one behaves like another.
 */
package app.ui.handlers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UnitAction extends Lambda implements Function0 {
    public static final UnitAction ZERO = new UnitAction(0);

    public static final UnitAction ONE = new UnitAction(1);

    public static final UnitAction TWO = new UnitAction(2);

    public static final UnitAction THREE = new UnitAction(3);

    public static final UnitAction FOUR = new UnitAction(4);

    public static final UnitAction FIVE = new UnitAction(5);

    public static final UnitAction SIX = new UnitAction(6);

    public static final UnitAction SEVEN = new UnitAction(7);

    public static final UnitAction EIGHT = new UnitAction(8);

    public static final UnitAction NINE = new UnitAction(9);

    public static final UnitAction TEN = new UnitAction(10);

    public static final UnitAction ELEVEN = new UnitAction(11);

    public static final UnitAction TWELVE = new UnitAction(12);

    public static final UnitAction THIRTEEN = new UnitAction(13);

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }

    /**
     * kind is accepted but never stored; Lambda(0) records an arity of zero.
     */
    public UnitAction(int kind) {
        super(0);
    }
}
