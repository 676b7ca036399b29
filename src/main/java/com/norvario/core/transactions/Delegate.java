package com.norvario.core.transactions;

/**
 * A single action with no arguments and no result.
 */
public interface Delegate {

    /**
     * Execute the delegate.
     */
    void execute();
}
