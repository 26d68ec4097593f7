/*
 * Chains string puts into one Bundle; create returns that same instance each time, not a copy.
 */
package com.fenvorix.zgz.utils;

import android.os.Bundle;

/**
 * Builds a Bundle in one chain.
 */
public class BundleBuilder {
    private Bundle bundle = new Bundle();

    public BundleBuilder putString(String key, String value) {
        bundle.putString(key, value);
        return this;
    }

    public Bundle create() {
        return bundle;
    }
}
