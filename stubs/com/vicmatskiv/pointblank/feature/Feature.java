// Stand-in for PointBlank's Feature: a gun feature (attachment behaviour) type.
package com.vicmatskiv.pointblank.feature;

public interface Feature {
}
