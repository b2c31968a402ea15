package com.garmeno.ui.user.update;

/**
 * The update offer that IUpdateParser.parse builds from the fetched text and that the update and
 * download agents hand on. Nothing in the app reads its fields yet.
 */
public class UpdateInfo {
}
