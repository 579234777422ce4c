package com.squareup.otto;

/**
 * The app's one event bus, shared by its screens (posts happen on the main thread).
 */
public final class BusProvider {

    private static final Bus BUS = new Bus();

    private BusProvider() {
    }

    public static Bus getInstance() {
        return BUS;
    }
}
