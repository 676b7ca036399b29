package com.norvario.core.transactions;

/**
 * Result callback; errors arrive as text rather than as an exception.
 */
public interface ReturnDelegate<T> {

    /**
     * Receive result information.
     *
     * @param t result.
     */
    void receive(T t);

    /**
     * Execution error.
     *
     * @param text error descrption.
     */
    void error(String text);
}
