/*
 * Chains putString calls onto one Bundle. create returns that same Bundle, so any later put still
 * changes it.
 */
package com.fenvorix.czk.utils;

import android.os.Bundle;

/**
 * Fluent Bundle builder for activity extras.
 */
public class BundleBuilder {

    private final Bundle bundle = new Bundle();

    public BundleBuilder putString(String key, String value) {
        bundle.putString(key, value);
        return this;
    }

    public Bundle create() {
        return bundle;
    }
}
