package net.quamevel;

public final class R {
    private R() {
    }
}
