/*
 * Stand-in for the PictureSelector library's constants.
 */
package com.luck.picture.lib.config;

public final class PictureConfig {
    /** The request code of a pick. */
    public static final int CHOOSE_REQUEST = 188;
}
