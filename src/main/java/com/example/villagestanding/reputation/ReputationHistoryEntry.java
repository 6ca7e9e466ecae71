package com.example.villagestanding.reputation;

/**
 * One change of standing: why, by how much after clamping, and when (epoch milliseconds). Saved
 * in reputation.json and sent to the client inside the sync payload.
 */
public record ReputationHistoryEntry(String reason, int delta, long timestamp) {
}
