/*
 * Matches a pair of track states when either one is COMPRESSING or either one is REMOVING, no
 * matter which argument holds it.
 */
package app.state;

import androidx.annotation.NonNull;

import transcode.TrackStatus;

public class CompressingRemovingMatcher implements StatePredicate {

    @Override
    public boolean test(@NonNull TrackStatus first, @NonNull TrackStatus second) {
        return (first == TrackStatus.COMPRESSING
                || second == TrackStatus.COMPRESSING)
                || (first == TrackStatus.REMOVING
                || second == TrackStatus.REMOVING);
    }
}
