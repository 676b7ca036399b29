/*
 * Wraps a HashMap from String keys to Serializable values, filled from a list of pairs or from one
 * key and value. The wrapper is itself Serializable.
 */
package com.norvario.core.utility;

import android.util.Pair;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class OCVArgs implements Serializable {
    private final Map<String, Serializable> args;

    @SafeVarargs
    public OCVArgs(Pair<String, Serializable>... args){
        this.args = new HashMap<>();
        for(Pair<String, Serializable> pair : args){
            // A repeated key keeps the value from the later pair.
            this.args.put(pair.first, pair.second);
        }
    }

    public OCVArgs(String key, Serializable object){
        this.args = new HashMap<>();
        this.args.put(key, object);
    }

    /**
     * Returns the internal map itself, so changes made through it alter this object.
     */
    public Map<String, Serializable> getArguments(){
        return this.args;
    }
}
