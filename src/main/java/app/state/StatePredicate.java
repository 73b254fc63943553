/*
 * A test applied to a pair of track states.
 */
package app.state;

import androidx.annotation.NonNull;

import transcode.TrackStatus;

public interface StatePredicate {
  boolean test(@NonNull TrackStatus first, @NonNull TrackStatus second);
}
