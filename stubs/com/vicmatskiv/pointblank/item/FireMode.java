// Stand-in for PointBlank's FireMode.
package com.vicmatskiv.pointblank.item;

public enum FireMode {
    SINGLE,
    BURST,
    AUTOMATIC,
    MELEE
}
