package com.belrovio.server.jdbc;

import com.galmebex.IDBError;

import java.lang.reflect.Array;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for a data-layer object: records each call, and answers with a value set for the
 * method or else 0, false or null. Like the native objects, it is an IDBError too, with no errors.
 */
final class Recorder {
    private final List<Object[]> calls = new ArrayList<>();
    private final Map<String, Object> answers = new HashMap<>();

    Recorder answer(String method, Object value) {
        answers.put(method, value);
        return this;
    }

    <T> T as(Class<T> type) {
        // The proxy also implements IDBError, so code that casts a data-layer object to IDBError
        // works on it.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type, IDBError.class},
                (proxy, m, args) -> {
                    // Proxy passes null as args for a method without parameters.
                    calls.add(new Object[] {m.getName(), args});
                    // A set answer wins over everything, toString included.
                    if (answers.containsKey(m.getName()))
                        return answers.get(m.getName());
                    if (m.getName().equals("toString"))
                        return type.getSimpleName();
                    Class<?> r = m.getReturnType();
                    // A one-element primitive array holds that type's default, so this boxes 0,
                    // false or '\0'. void and object returns give null.
                    return r.isPrimitive() && r != void.class ? Array.get(Array.newInstance(r, 1), 0) : null;
                }));
    }

    /** The argument at index i of the last call to the method, or null if it was not called. */
    Object arg(String method, int i) {
        // The search runs from the newest call, so a later call to the same method wins.
        for (int k = calls.size() - 1; k >= 0; k--)
            if (calls.get(k)[0].equals(method))
                return ((Object[]) calls.get(k)[1])[i];
        return null;
    }

    boolean called(String method) {
        return calls.stream().anyMatch(c -> c[0].equals(method));
    }
}
