/*
 * Three tracker kinds; the constants carry no fields or behavior.
 */
package com.midevex.ghostphotomaker;

public enum
TrackerType
{
    APP_TRACKER,
    GLOBAL_TRACKER,
    ECOMMERCE_TRACKER,
}
