/*
 * Stand-in travel backend for the tests and the start command (not the real service); started by
 * StandInBackend.start() or `java stubs.backend.StandInBackend`.
 * Routes a request by the com.lorlerex.BuildConfig URL constants themselves, read at run time: the
 * request target must start with a constant's value, and the longest such constant wins. Values
 * stay in memory; only constant names are ever shown.
 */
package stubs.backend;

import com.google.gson.JsonObject;
import com.lorlerex.BuildConfig;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

final class Routes {

    interface Route {
        JsonObject answer(StandInRequest request) throws Exception;
    }

    /** The constant that a request target starts with, its route (null if none is served) and the rest of the target. */
    static final class Match {
        final String name;
        final Route route;
        final String rest;

        Match(String name, Route route, String rest) {
            this.name = name;
            this.route = route;
            this.rest = rest;
        }
    }

    private final Map<String, String> paths = new HashMap<>();
    private final Map<String, Route> routes = new HashMap<>();

    Routes() {
        for (Field field : BuildConfig.class.getFields()) {
            int mod = field.getModifiers();
            if (Modifier.isStatic(mod) && field.getType() == String.class && field.getName().endsWith("_URL")) {
                try {
                    String value = (String) field.get(null);
                    if (value != null && !value.isEmpty())
                        paths.put(field.getName(), value);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException("BuildConfig." + field.getName() + " is not readable");
                }
            }
        }
    }

    void add(String constantName, Route route) {
        if (!paths.containsKey(constantName))
            throw new IllegalArgumentException("BuildConfig has no URL constant " + constantName);
        routes.put(constantName, route);
    }

    /** Null when the target starts with no URL constant. */
    Match find(String target) {
        String best = null;
        int bestLength = -1;
        for (Map.Entry<String, String> entry : paths.entrySet()) {
            String value = entry.getValue();
            if (value.length() > bestLength && target.startsWith(value)) {
                best = entry.getKey();
                bestLength = value.length();
            }
        }
        if (best == null)
            return null;
        return new Match(best, routes.get(best), target.substring(bestLength));
    }
}
