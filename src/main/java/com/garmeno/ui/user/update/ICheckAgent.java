/*
 * Receives the outcome of an update check: raw JSON text or an UpdateError.
 */
package com.garmeno.ui.user.update;

public interface ICheckAgent {

    void setInfo(String json);

    void setError(UpdateError e);
}
