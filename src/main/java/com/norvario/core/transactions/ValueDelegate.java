package com.norvario.core.transactions;

/**
 * Implementers must supply both execute() and execute(T).
 */
public interface ValueDelegate<T> extends Delegate {

    /**
     * Execute based on value passed.
     *
     * @param t value delegation should be received.
     */
    void execute(T t);
}
