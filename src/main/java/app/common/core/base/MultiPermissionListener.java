package app.common.core.base;

import com.karumi.dexter.listener.multi.BaseMultiplePermissionsListener;

/**
 * Lets the permission request go on and does nothing with the answer.
 */
public class MultiPermissionListener extends BaseMultiplePermissionsListener {
}
