// Stand-in for androidx.appcompat's AppCompatDelegate: the platform inflates vector drawables itself.
package androidx.appcompat.app;

public class AppCompatDelegate {

    public static void setCompatVectorFromResourcesEnabled(boolean enabled) {
    }
}
