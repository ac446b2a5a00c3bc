package com.cocos.game;

import java.security.Permission;

/**
 * Turns System.exit into an {@link Exit} thrown at the caller, so a run can see the exit and its
 * status without the JVM ending. Every other permission is granted.
 */
class ExitTrap extends SecurityManager {
    static class Exit extends SecurityException {
        final int status;

        Exit(int status) {
            super("System.exit(" + status + ")");
            this.status = status;
        }
    }

    @Override
    public void checkPermission(Permission perm) {
    }

    @Override
    public void checkExit(int status) {
        throw new Exit(status);
    }
}
