/*
 * Records one attempt of a given TryType with its timestamp and a ready flag; timestamp and ready
 * can change later, but the type cannot. The natural order, through compareTo, puts the latest
 * timestamp first, so sorting a list of items yields newest to oldest.
 */
package com.obbevik.willock.b;

import android.support.annotation.NonNull;

public class TryItem implements Comparable {
	private long timestamp;
	private boolean ready;
	private TryType tryType;

	public boolean isReady() {
		return ready;
	}

	@Override
	public int compareTo(@NonNull Object o) {
		// The cast means that comparing against any object that is not a TryItem throws
		// ClassCastException.
		return compareByTimestamp((TryItem) o);
	}

	public int compareByTimestamp( @NonNull TryItem another ) {
		// Orders by descending timestamp, so a later item sorts first.
		return Long.compare(another.getTimestamp(), getTimestamp());
	}

	public TryItem( long timestamp, boolean isReady, TryType tryType ) {
		this.timestamp = timestamp;
		this.ready = isReady;
		this.tryType = tryType;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public void setReady( boolean value ) {
		ready = value;
	}

	@Override
	public String toString() {
		return "TryItem{" +
				"timestamp=" + timestamp +
				", isReady=" + ready +
				", tryType=" + tryType +
				"}";
	}

	public enum TryType {
		Pig,
		Roulette,
		Spin,
		Card,
		GetReward;
	}

}
