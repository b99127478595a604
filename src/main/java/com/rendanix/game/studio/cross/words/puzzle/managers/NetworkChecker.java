package com.rendanix.game.studio.cross.words.puzzle.managers;

/**
 * The launcher sets connection, backed by the platform's connectivity service.
 */
public class NetworkChecker {
    public interface Connection {
        boolean isConnected();
    }

    public static Connection connection;
}
