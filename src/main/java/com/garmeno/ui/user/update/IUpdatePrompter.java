/*
 * Presents an update prompt that acts through the given IUpdateAgent.
 */
package com.garmeno.ui.user.update;

public interface IUpdatePrompter {

    void prompt(IUpdateAgent agent);
}
