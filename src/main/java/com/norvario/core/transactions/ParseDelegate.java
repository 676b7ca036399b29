package com.norvario.core.transactions;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Receives the parser along with the token already read; IOException propagates.
 */
public interface ParseDelegate {

    /**
     * Parse delegate method.
     *
     * @param parser for state of JSON.
     * @param next   next token in JSON.
     * @throws IOException error trying to parse a token.
     */
    void parse(JsonParser parser, JsonToken next) throws IOException;
}
