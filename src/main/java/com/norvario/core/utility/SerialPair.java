package com.norvario.core.utility;

import android.util.Pair;

import java.io.Serializable;

/**
 * Fixes the Pair types to a String key and a Serializable value, the same shape OCVArgs accepts.
 */
public class SerialPair extends Pair<String, Serializable> implements Serializable {
    /**
     * Constructor for a Pair.
     *
     * @param first  the first object in the Pair
     * @param second the second object in the pair
     */
    public SerialPair(String first, Serializable second) {
        super(first, second);
    }
}
