/*
 * Collects page arguments in insertion order and turns them into a Bundle by value type. A
 * repeated key keeps only the last value.
 */
package cc.pet.video.core;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 页面参数：addParameter 收集键值，BaseFragment.getInstance 按值的类型放进 Bundle
 */
public class ArgumentTransmiter<T> {
    private final Map<String, Object> parameters = new LinkedHashMap<>();

    /**
     * The class is used raw at its call sites, so any value type is accepted here.
     */
    public ArgumentTransmiter addParameter(String key, T value) {
        parameters.put(key, value);
        return this;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        // Order matters: String, Integer, Long and Boolean are also Serializable, so they are
        // caught first and land under their typed put methods. Parcelable is checked before
        // Serializable, so an object that is both goes in as Parcelable. A null or any other value
        // matches none and is left out.
        for (Map.Entry<String, Object> e : parameters.entrySet()) {
            Object value = e.getValue();
            if (value instanceof String) bundle.putString(e.getKey(), (String) value);
            else if (value instanceof Integer) bundle.putInt(e.getKey(), (Integer) value);
            else if (value instanceof Long) bundle.putLong(e.getKey(), (Long) value);
            else if (value instanceof Boolean) bundle.putBoolean(e.getKey(), (Boolean) value);
            else if (value instanceof Parcelable) bundle.putParcelable(e.getKey(), (Parcelable) value);
            else if (value instanceof Serializable) bundle.putSerializable(e.getKey(), (Serializable) value);
        }
        return bundle;
    }
}
