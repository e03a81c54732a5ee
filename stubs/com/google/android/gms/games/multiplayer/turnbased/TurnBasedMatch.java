// Stand-in for Google Play games services: a turn-based match as the signed-in player sees it.
// A snapshot (immutable): the TurnBasedMultiplayer stand-in keeps the latest one per match and hands
// out a new one after every change. Parcelable, so it can travel in an Intent ("turn_based_match").
// Obfuscated accessors as the code calls them: c() match id, f() match status, g() the player's turn
// status, i() variant, m() pending participant id, n() turn data, t() free auto-match slots,
// v() participant ids, a_(id) a participant.
package com.google.android.gms.games.multiplayer.turnbased;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.games.multiplayer.Participant;

import java.util.ArrayList;

public final class TurnBasedMatch implements Parcelable {
	public static final int MATCH_STATUS_ACTIVE = 1;
	public static final int MATCH_STATUS_COMPLETE = 2;

	public static final int MATCH_TURN_STATUS_INVITED = 0;
	public static final int MATCH_TURN_STATUS_MY_TURN = 1;
	static final int MATCH_TURN_STATUS_THEIR_TURN = 2;
	public static final int MATCH_TURN_STATUS_COMPLETE = 3;

	private final String matchId;
	private final int status;
	private final int turnStatus;
	private final int variant;
	private final String pendingParticipantId;
	private final byte[] data;
	private final int autoMatchSlots;
	private final ArrayList<String> participantIds;
	private final ArrayList<String> participantNames;

	TurnBasedMatch(String matchId, int status, int turnStatus, int variant, String pendingParticipantId,
			byte[] data, int autoMatchSlots, ArrayList<String> participantIds, ArrayList<String> participantNames) {
		this.matchId = matchId;
		this.status = status;
		this.turnStatus = turnStatus;
		this.variant = variant;
		this.pendingParticipantId = pendingParticipantId;
		this.data = data == null ? null : data.clone();
		this.autoMatchSlots = autoMatchSlots;
		this.participantIds = new ArrayList<>(participantIds);
		this.participantNames = new ArrayList<>(participantNames);
	}

	/** The match id. */
	public String c() {
		return matchId;
	}

	/** The match status (MATCH_STATUS_*). */
	public int f() {
		return status;
	}

	/** The signed-in player's turn status (MATCH_TURN_STATUS_*). */
	public int g() {
		return turnStatus;
	}

	/** The variant the match was created with (-1 when none was given). */
	public int i() {
		return variant;
	}

	/** The id of the participant whose turn it is (null: an open auto-match slot). */
	public String m() {
		return pendingParticipantId;
	}

	/** The turn data last stored, or null before the first turn. */
	public byte[] n() {
		return data == null ? null : data.clone();
	}

	/** The auto-match slots not yet filled. */
	public int t() {
		return autoMatchSlots;
	}

	/** The ids of the participants, the creator first. */
	public ArrayList<String> v() {
		return new ArrayList<>(participantIds);
	}

	/** The participant with that id, or null when none has it. */
	public Participant a_(String participantId) {
		// An id that is not in the match gives null here; Play games services throws
		// IllegalStateException instead.
		int index = participantIds.indexOf(participantId);
		return index < 0 ? null : new Participant(participantNames.get(index), null);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(matchId);
		out.writeInt(status);
		out.writeInt(turnStatus);
		out.writeInt(variant);
		out.writeString(pendingParticipantId);
		out.writeByteArray(data);
		out.writeInt(autoMatchSlots);
		out.writeStringList(participantIds);
		out.writeStringList(participantNames);
	}

	public static final Parcelable.Creator<TurnBasedMatch> CREATOR = new Parcelable.Creator<TurnBasedMatch>() {
		@Override
		public TurnBasedMatch createFromParcel(Parcel in) {
			String matchId = in.readString();
			int status = in.readInt();
			int turnStatus = in.readInt();
			int variant = in.readInt();
			String pending = in.readString();
			byte[] data = in.createByteArray();
			int slots = in.readInt();
			ArrayList<String> ids = in.createStringArrayList();
			ArrayList<String> names = in.createStringArrayList();
			return new TurnBasedMatch(matchId, status, turnStatus, variant, pending, data, slots, ids, names);
		}

		@Override
		public TurnBasedMatch[] newArray(int size) {
			return new TurnBasedMatch[size];
		}
	};
}
