/*
 * Holds one Android permission name as a string constant for other code to reference.
 */
package com.dranotra.linkedmusic;

public final class Manifest {

  public static final class permission {
    public static final String INTERACT_ACROSS_USERS_FULL = "android.permission.INTERACT_ACROSS_USERS_FULL";
  }
}
