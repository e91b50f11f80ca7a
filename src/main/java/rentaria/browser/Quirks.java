package rentaria.browser;

/**
 * Holds mutable static switches; tests that change one must restore it.
 */
public final class Quirks
{
    private Quirks() { }

    /** Whether PNGs are decoded with the Sixlegs decoder (true) or Sun's image source (false). */
    public static boolean Sixlegs_Png = true;
}
