// Part of the remote config replacement: a task's completion listener.
package b.a.b.a.f;

public interface c<T> {
    void a(g<T> task);
}
