/*
 * Single callback that receives an UpdateError when an operation fails.
 */
package com.garmeno.ui.user.update;

public interface OnFailureListener {
    void onFailure(UpdateError e);
}
