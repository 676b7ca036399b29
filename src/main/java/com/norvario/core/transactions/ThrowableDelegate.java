package com.norvario.core.transactions;

public interface ThrowableDelegate {

    /**
     * Execute the delegate with possible exception.
     *
     * @throws Exception with part or all of throwing operation.
     */
    void execute() throws Exception;
}
