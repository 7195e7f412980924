// Stand-in for RongCloud IM's io.rong.imlib.model.CustomServiceMode (a service not rebuilt here).
package io.rong.imlib.model;

public enum CustomServiceMode {
    CUSTOM_SERVICE_MODE_ROBOT, CUSTOM_SERVICE_MODE_HUMAN
}
