package com.garmeno.ui.user.update;

/**
 * The failure of an update step (check, download), handed to ICheckAgent, IDownloadAgent and
 * OnFailureListener.
 */
public class UpdateError extends Exception {

    public UpdateError(String message) {
        super(message);
    }
}
