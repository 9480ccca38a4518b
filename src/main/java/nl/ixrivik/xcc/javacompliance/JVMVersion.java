/*
 * Detects the running JVM's version once, in a static initializer, from the "java.version" system
 * property and caches it as an enum constant. get returns that cached value and atLeast compares
 * against it by declaration order. Any version string not starting with 1.5, 1.6 or 1.7 is classed
 * as java8.
 */
package nl.ixrivik.xcc.javacompliance;

/**
 * Java class which can find and keep the current version of the JVM.
 * 
 */
public class JVMVersion {
    // ----------------------------------------------------------------------------
    // INNER CLASSES
    // ----------------------------------------------------------------------------

    public enum JavaVersion {
        /**
         * Declaration order is the version order that atLeast relies on, so any new constant must
         * be added after java8, in ascending order.
         */
        java5, java6, java7, java8;

    }

    // ----------------------------------------------------------------------------
    // PRIVATE PROPERTIES
    // ----------------------------------------------------------------------------

    private static JavaVersion javaVersion;

    // ----------------------------------------------------------------------------
    // STATIC INITIALIZER
    // ----------------------------------------------------------------------------

    static {
        // A value such as "1.6.0_45" maps to java6, while "11.0.2" matches no prefix and falls
        // through to java8.
        String jver = System.getProperty("java.version");
        if (jver.startsWith("1.5"))
            javaVersion = JavaVersion.java5;
        else
            if (jver.startsWith("1.6"))
                javaVersion = JavaVersion.java6;
            else
                if (jver.startsWith("1.7"))
                    javaVersion = JavaVersion.java7;
                else
                    javaVersion = JavaVersion.java8;
    }

    // ----------------------------------------------------------------------------
    // PUBLIC METHODS
    // ----------------------------------------------------------------------------

    public static final JavaVersion get() {
        return javaVersion;
    }

    public static final boolean atLeast(JavaVersion version) {
        // Enum compareTo subtracts ordinals. Running java7 and asking atLeast(java6) gives 2 - 1 =
        // 1, which is >= 0, so true.
        return javaVersion.compareTo(version) >= 0;
    }

}
