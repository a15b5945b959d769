/*
 * Holds the package's C2D_MESSAGE permission name as a constant.
 */
package com.evbevel.armycalling;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.evbevel.armycalling.permission.C2D_MESSAGE";
    }
}
