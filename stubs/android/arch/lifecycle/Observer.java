// Stand-in for the lifecycle library's livedata (not served for support 27): told of a new value.
package android.arch.lifecycle;

public interface Observer<T> {
    void onChanged(T t);
}
