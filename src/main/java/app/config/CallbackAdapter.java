/*
 * Packs two objects and a kind into one callback that serves several interfaces, and each method
 * casts first and second to the types it needs. a() does database work on a k_2 source: kind 1
 * deletes event rows, and any other kind records one j_2 per map entry. u() handles a finished
 * task: kind 6 may switch to a follow-up task, kind 7 drops a pending entry, and other kinds store
 * the fetch result. c, e and g pass a single event on to the wrapped objects.
 */
package app.config;

import android.content.Context;
import android.content.Intent;

import i8.s_2;

import java.util.Date;
import java.util.Map;
import java.util.Set;

import m8.e_2;
import m8.g_2;

import p3.f_2;

import y3.j_2;
import y3.k_2;

import z3.m_2;

import z5.c_2;
import z5.h_2;
import z5.i_2;

public final class CallbackAdapter implements a4.b_2, d8.a_2, f_2, c_2, z5.a_2, y8.c_2 {

    /**
     * Chooses the branch in a() and u(); c, e and g ignore it.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public CallbackAdapter(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Removes the key held in second from s_2.b while holding the s_2 monitor, so it cannot
     * interleave with other code that locks the same object. The task itself is not read.
     */
    private void removePending(final h_2 task) {
        final s_2 s_2 = (s_2) this.first;
        final String s = (String) this.second;
        synchronized (s_2) {
            s_2.b.remove(s);
        }
    }

    @Override
    public final Object a() {
        final int kind = this.kind;
        final Object first = this.first;
        final Object second = this.second;
        switch (kind) {
            case 1: {
                final k_2 source = (k_2) first;
                final Iterable iterable = (Iterable) second;
                final m_2 store = (m_2) source.c;
                // An empty iterable skips the statement, so no DELETE runs with an empty id list.
                if (iterable.iterator().hasNext()) {
                    final String s = "DELETE FROM events WHERE _id in " + m_2.D(iterable);
                    store.a().compileStatement(s).execute();
                }
                return null;
            }
            default: {
                final k_2 source = (k_2) first;
                final Map map = (Map) second;
                // Each entry's Integer value becomes the count for its key, and every entry is
                // tagged INVALID_PAYLOD. A value that is not an Integer throws ClassCastException.
                for (final Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    final long count = ((Integer) entry.getValue()).intValue();
                    final w3.c_2 reason = w3.c_2.INVALID_PAYLOD;
                    final String key = (String) entry.getKey();
                    final m_2 store = (m_2) source.i;
                    store.s(new j_2(count, key, reason));
                }
                return null;
            }
        }
    }

    @Override
    public final void c(d8.c_2 c_2) {
        final d8.a_2 firstHandler = (d8.a_2) this.first;
        final d8.a_2 secondHandler = (d8.a_2) this.second;
        // The first handler runs before the second, and if the first throws, the second is not
        // called.
        firstHandler.c(c_2);
        secondHandler.c(c_2);
    }

    @Override
    public final void e(final Exception ex) {
        final i_2 source = (i_2) this.first;
        final n7.a_2 result = (n7.a_2) this.second;
        // A non-null exception goes to c and the result is dropped; only a null exception passes
        // the result to d.
        if (ex != null) {
            source.c(ex);
        }
        else {
            source.d(result);
        }
    }

    @Override
    public final void g(final h_2 task) {
        final i8.i_2 receiver = (i8.i_2) this.first;
        final Intent intent = (Intent) this.second;
        final int i2 = i8.i_2.I;
        receiver.a(intent);
    }

    @Override
    public final Object u(final h_2 task) {
        switch (this.kind) {
            // Returns the original task unless c7.a_2.t() is true and the task result is the
            // Integer 402; in that case it returns the chain built from i8.j_2.a.
            case 6: {
                final Context context = (Context) this.first;
                final Intent intent = (Intent) this.second;
                final Object lock = i8.j_2.c;
                // 402 is the result that makes the intent go through a bound service instead
                return c7.a_2.t() && ((Integer) task.h()).intValue() == 402
                        ? i8.j_2.a(context, intent).e(new m.a_2(16), new e7.b_2(4)) : task;
            }
            case 7: {
                this.removePending(task);
                return task;
            }
            default: {
                final e_2 handler = (e_2) this.first;
                final Date date = (Date) this.second;
                final int[] values = e_2.j;
                // On success, both keys are written in one edit while holding metadata.b: a status
                // of -1 and the time taken from date.
                if (task.j()) {
                    final g_2 metadata = handler.g;
                    synchronized (metadata.b) {
                        metadata.a.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", date.getTime()).apply();
                    }
                }
                else {
                    // A failure with a null exception changes nothing. An l8.e_2 calls d(), and
                    // any other exception calls c().
                    final Exception error = task.g();
                    if (error != null) {
                        if (error instanceof l8.e_2) {
                            handler.g.d();
                        }
                        else {
                            handler.g.c();
                        }
                    }
                }
                // Returns the incoming task on every default path, so callers chaining on it see
                // the original outcome.
                return task;
            }
        }
    }
}
