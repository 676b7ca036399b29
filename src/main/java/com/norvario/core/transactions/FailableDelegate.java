package com.norvario.core.transactions;

/**
 * Two-outcome callback; onFailure carries no detail about the cause.
 */
public interface FailableDelegate {

    /**
     * Success execution.
     */
    void onSuccess();

    /**
     * Failure execution.
     */
    void onFailure();
}
