// Part of the stand-in for Cloud Firestore: no server, in-memory, for running the app under
// Robolectric. Converts what callers hand in to the values the store keeps, and back.
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

final class Values {
    private Values() {
    }

    /**
     * The fields of a document from a Map or from an object's public getters. FieldValue is kept
     * in maps for the write to resolve. Throws IllegalArgumentException before anything is stored.
     */
    static Map<String, Object> encodeDocument(Object data) {
        if (data instanceof Map) {
            return encodeMap((Map<?, ?>) data, true);
        }
        Map<String, Object> out = new HashMap<>();
        for (Method getter : data.getClass().getMethods()) {
            String key = propertyOf(getter);
            if (key != null) {
                out.put(key, encode(invoke(getter, data)));
            }
        }
        return out;
    }

    /** The stored form of one value: whole numbers as Long, floats as Double, lists as copies. */
    static Object encode(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean
                || value instanceof Long || value instanceof Double || value instanceof Timestamp) {
            return value;
        }
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object element : (List<?>) value) {
                out.add(encode(element));
            }
            return out;
        }
        if (value instanceof Map) {
            return encodeMap((Map<?, ?>) value, false);
        }
        throw new IllegalArgumentException("Unsupported type: " + value.getClass().getName());
    }

    private static Map<String, Object> encodeMap(Map<?, ?> map, boolean sentinels) {
        Map<String, Object> out = new HashMap<>();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Map) {
                value = encodeMap((Map<?, ?>) value, sentinels);
            } else if (!(sentinels && value instanceof FieldValue)) {
                value = encode(value);
            }
            out.put((String) entry.getKey(), value);
        }
        return out;
    }

    /**
     * Writes change into target. FieldValues are worked out against what target holds; with deep,
     * a nested map is merged into the stored one instead of replacing it (set with merge).
     */
    @SuppressWarnings("unchecked")
    static void apply(Map<String, Object> target, Map<String, Object> change, boolean deep) {
        for (Map.Entry<String, Object> entry : change.entrySet()) {
            Object value = entry.getValue();
            Object current = target.get(entry.getKey());
            if (value instanceof FieldValue) {
                value = ((FieldValue) value).applyTo(current);
            } else if (value instanceof Map) {
                Map<String, Object> inner = new HashMap<>();
                if (deep && current instanceof Map) {
                    inner.putAll((Map<String, Object>) current);
                }
                apply(inner, (Map<String, Object>) value, deep);
                value = inner;
            }
            target.put(entry.getKey(), value);
        }
    }

    /** Fresh lists and maps, so a caller that changes what it read cannot touch the store. */
    static Object copy(Object value) {
        if (value instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object element : (List<?>) value) {
                out.add(copy(element));
            }
            return out;
        }
        if (value instanceof Map) {
            Map<String, Object> out = new HashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                out.put((String) entry.getKey(), copy(entry.getValue()));
            }
            return out;
        }
        return value;
    }

    /**
     * Builds a type through its public no-arg constructor and its setters. Keys without a setter
     * are skipped and missing keys leave the default, as the server's mapping does.
     */
    static <T> T toObject(Map<String, Object> data, Class<T> type) {
        T object;
        try {
            object = type.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("No public no-arg constructor on " + type.getName(), e);
        }
        for (Method setter : type.getMethods()) {
            String name = setter.getName();
            if (Modifier.isStatic(setter.getModifiers()) || setter.getParameterTypes().length != 1
                    || !name.startsWith("set") || name.length() < 4) {
                continue;
            }
            String key = lowerFirst(name.substring(3));
            if (!data.containsKey(key)) {
                continue;
            }
            Class<?> parameter = setter.getParameterTypes()[0];
            Object value = convert(data.get(key), parameter);
            if (value != null || !parameter.isPrimitive()) {
                invoke(setter, object, value);
            }
        }
        return object;
    }

    private static Object convert(Object value, Class<?> type) {
        if (!(value instanceof Number)) {
            return copy(value);
        }
        Number number = (Number) value;
        if (type == int.class || type == Integer.class) return number.intValue();
        if (type == long.class || type == Long.class) return number.longValue();
        if (type == double.class || type == Double.class) return number.doubleValue();
        if (type == float.class || type == Float.class) return number.floatValue();
        if (type == short.class || type == Short.class) return number.shortValue();
        if (type == byte.class || type == Byte.class) return number.byteValue();
        return number;
    }

    /** Numbers are equal by value whatever their Java type, so an int 5 matches a stored Long 5. */
    static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return compare(a, b) == 0;
        }
        return Objects.equals(a, b);
    }

    /** Orders values of different kinds by kind first (null, booleans, numbers, times, strings). */
    @SuppressWarnings("unchecked")
    static int compare(Object a, Object b) {
        int byKind = Integer.compare(kind(a), kind(b));
        if (byKind != 0) {
            return byKind;
        }
        if (a instanceof Long && b instanceof Long) {
            return Long.compare((Long) a, (Long) b);
        }
        if (a instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof Comparable) {
            return ((Comparable<Object>) a).compareTo(b);
        }
        return 0;
    }

    private static int kind(Object value) {
        if (value == null) return 0;
        if (value instanceof Boolean) return 1;
        if (value instanceof Number) return 2;
        if (value instanceof Timestamp) return 3;
        if (value instanceof String) return 4;
        return 5;
    }

    /** The stored key of a getter: getTotalLikes gives totalLikes, isX (boolean) gives x. */
    private static String propertyOf(Method method) {
        String name = method.getName();
        if (Modifier.isStatic(method.getModifiers()) || method.getParameterTypes().length != 0
                || method.getReturnType() == void.class || name.equals("getClass")) {
            return null;
        }
        if (name.startsWith("get") && name.length() > 3) {
            return lowerFirst(name.substring(3));
        }
        boolean isBoolean = method.getReturnType() == boolean.class || method.getReturnType() == Boolean.class;
        if (isBoolean && name.startsWith("is") && name.length() > 2) {
            return lowerFirst(name.substring(2));
        }
        return null;
    }

    private static String lowerFirst(String s) {
        return Character.toLowerCase(s.charAt(0)) + s.substring(1);
    }

    private static Object invoke(Method method, Object target, Object... args) {
        try {
            return method.invoke(target, args);
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new RuntimeException("Could not map " + method, e);
        }
    }
}
