/*
 * No-argument callback for notifying that a configuration has changed.
 */
package com.garmeno.frame.ui.crop.config;

public interface ConfigChangeListener {

    void onConfigChanged();
}
