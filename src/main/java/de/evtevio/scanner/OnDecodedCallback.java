/*
 * Callback interface whose single method hands a decoded result to the implementer as a string.
 */
package de.evtevio.scanner;

public interface OnDecodedCallback {

    public void onDecoded(String result);
}
