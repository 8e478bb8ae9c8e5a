/*
 * Outcome of a register call, pairing the handle with a status; successful() is true for new
 * registrations and for repeats by the same owner.
 */
package dev.ixdelix.gemini.tab;

import java.util.Objects;

public record TabRegistration(TabHandle handle, Status status) {
    public TabRegistration {
        Objects.requireNonNull(handle, "handle");
        Objects.requireNonNull(status, "status");
    }

    public boolean successful() {
        return status == Status.REGISTERED || status == Status.ALREADY_REGISTERED;
    }

    public enum Status {
        REGISTERED,
        ALREADY_REGISTERED,
        CONFLICT,
        TOO_LATE
    }
}
