/*
 * Actions handed to an update prompt: update, ignore, or read UpdateInfo.
 */
package com.garmeno.ui.user.update;

public interface IUpdateAgent {
    void update();

    void ignore();

    UpdateInfo getInfo();
}
