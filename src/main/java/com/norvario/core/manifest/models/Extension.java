/*
 * Holds a named extension that carries one of three payloads, chosen by the constructor: an int
 * resource, a Delegate to run, or a ReturnDelegate that builds UI into a ViewGroup from a
 * MainManifestFeed. Each constructor sets only its own payload, so the other two stay at their
 * defaults (0 or null).
 */
package com.norvario.core.manifest.models;

import android.util.Pair;
import android.view.ViewGroup;

import com.norvario.core.models.MainManifestFeed;
import com.norvario.core.transactions.Delegate;
import com.norvario.core.transactions.ReturnDelegate;

import java.io.Serializable;

public class Extension implements Serializable {

    private final String key;
    private int resource;
    private Delegate function;
    private ReturnDelegate<Pair<ViewGroup, MainManifestFeed>> build;

    public Extension(String key, int resource) {
        this.key = key;
        this.resource = resource;
    }

    public Extension(String key, Delegate function) {
        this.key = key;
        this.function = function;
    }

    public Extension(String key, ReturnDelegate<Pair<ViewGroup, MainManifestFeed>> build) {
        this.key = key;
        this.build = build;
    }

    /**
     * Puts root and feed into a Pair, root first, and passes it to the build delegate. The
     * instance must come from the ReturnDelegate constructor, since the other two leave build
     * null.
     */
    public void build(MainManifestFeed feed, ViewGroup root) {
        build.receive(new Pair<>(root, feed));
    }

    /**
     * The instance must come from the Delegate constructor, since the other two leave function
     * null.
     */
    public void execute() {
        function.execute();
    }

    public String getKey() {
        return key;
    }

    public int getResource() {
        return resource;
    }

    public Delegate getDelegate() {
        return function;
    }

}
