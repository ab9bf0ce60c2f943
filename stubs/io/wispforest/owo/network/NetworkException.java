// Stand-in for owo-lib's NetworkException: a misuse of a network channel.
package io.wispforest.owo.network;

public class NetworkException extends RuntimeException {
    public NetworkException(String message) {
        super(message);
    }
}
