/*
 * Unchecked exception whose message always says the host activity does not extend
 * CoordinatorActivity.
 */
package com.norvario.core.error;

public class WrongHostActivityException extends RuntimeException{

    @Override
    public String getMessage() {
        return "Host activity does not extend CoordinatorActivity";
    }
}
