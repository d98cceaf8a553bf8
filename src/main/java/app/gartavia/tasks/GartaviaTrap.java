package app.gartavia.tasks;

// the group that a search spot belongs to
public enum GartaviaTrap {
    /**
     * The tracker reports one of these as its current source, and null when no trail is followed.
     */
    A, B, C, D, E, F, G, H, I, J
}
