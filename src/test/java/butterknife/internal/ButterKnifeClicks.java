package butterknife.internal;

/** Re-arms ButterKnife's click debounce: a test that ends right after a click leaves it off for the next test. */
public final class ButterKnifeClicks {

    private ButterKnifeClicks() {
    }

    public static void rearm() {
        DebouncingOnClickListener.enabled = true;
    }
}
