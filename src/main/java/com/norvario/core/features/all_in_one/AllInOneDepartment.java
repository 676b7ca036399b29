/*
 * Wraps one parsed department in three Compose snapshot states: favourite and push flags seeded
 * from the constructor, and a distance that starts at 0.0. The getters read straight through to
 * the parsed object. The states are returned as MutableState, so the screens and the sort keys
 * read and write the same instances.
 */
package com.norvario.core.features.all_in_one;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

/**
 * A department shown in the All-in-One list, with its favourite, push and distance states.
 */
public class AllInOneDepartment {

    private final AllInOneDepartmentParsing department;
    private final MutableState<Boolean> favorite;
    private final MutableState<Boolean> pushRegistered;
    /**
     * Stays 0.0 until a distance is written, so before a location is known every department ties
     * on distance.
     */
    private final MutableState<Double> formattedDistance = SnapshotStateKt.mutableStateOf(0.0, SnapshotStateKt.structuralEqualityPolicy());

    public AllInOneDepartment(AllInOneDepartmentParsing department, boolean favorite, boolean pushRegistered) {
        this.department = department;
        // Structural equality means that writing the value the state already holds triggers no
        // recomposition.
        this.favorite = SnapshotStateKt.mutableStateOf(favorite, SnapshotStateKt.structuralEqualityPolicy());
        this.pushRegistered = SnapshotStateKt.mutableStateOf(pushRegistered, SnapshotStateKt.structuralEqualityPolicy());
    }

    public String getId() {
        return department.getId();
    }

    public String getTitle() {
        return department.getTitle();
    }

    public String getSubtitle() {
        return department.getSubtitle();
    }

    public String getImage() {
        return department.getImage();
    }

    public String getAccessCode() {
        return department.getAccessCode();
    }

    public double getLat() {
        return department.getLat();
    }

    public double getLong() {
        return department.getLong();
    }

    public MutableState<Boolean> isFavorite() {
        return favorite;
    }

    public MutableState<Boolean> isPushRegistered() {
        return pushRegistered;
    }

    /** Distance to the user in miles */
    public MutableState<Double> getFormattedDistance() {
        return formattedDistance;
    }
}
