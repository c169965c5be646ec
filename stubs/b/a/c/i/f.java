// Part of the remote config replacement: its settings, a() being developer mode.
package b.a.c.i;

public class f {
    private final boolean developerMode;

    f(boolean developerMode) {
        this.developerMode = developerMode;
    }

    public boolean a() {
        return developerMode;
    }

    public static class a_2 {
        private boolean developerMode;

        public a_2 a(boolean developerMode) {
            this.developerMode = developerMode;
            return this;
        }

        public f a() {
            return new f(developerMode);
        }
    }
}
