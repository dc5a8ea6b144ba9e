package com.viterbi.common.entitys;

/** Stand-in for the maker's base library (not to be had): a failed request. */
public class APIException extends Exception {
    public APIException(String message, Throwable cause) {
        super(message, cause);
    }
}
