/*
 * Mutable two-value holder with public fields; the empty constructor leaves both null.
 */
package com.norvario.core.models;

import java.io.Serializable;

public class OCVPair<K,S> implements Serializable
{
    public K first;
    public S second;

    public OCVPair()
    {
    }

    public OCVPair(K first, S second)
    {
        this.first = first;
        this.second = second;
    }
}
