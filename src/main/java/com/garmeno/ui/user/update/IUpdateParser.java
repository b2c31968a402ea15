/*
 * Turns source text into an UpdateInfo, and may throw any Exception.
 */
package com.garmeno.ui.user.update;

public interface IUpdateParser {

    UpdateInfo parse(String source) throws Exception;
}
