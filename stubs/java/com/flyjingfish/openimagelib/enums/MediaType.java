/* Stand-in for the image viewer com.flyjingfish.openimagelib, which no registry serves (see README). */
package com.flyjingfish.openimagelib.enums;

public enum MediaType {
    IMAGE
}
