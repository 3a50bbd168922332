// Stand-in for the Facebook SDK's LoggingBehavior (ad measurement).
package com.facebook;

public enum LoggingBehavior {
    APP_EVENTS
}
