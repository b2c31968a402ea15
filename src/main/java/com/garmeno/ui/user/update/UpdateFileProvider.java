/*
 * Empty FileProvider subclass that adds nothing to the support library's FileProvider.
 */
package com.garmeno.ui.user.update;

import android.support.v4.content.FileProvider;

public class UpdateFileProvider extends FileProvider {
}
