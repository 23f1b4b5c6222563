/*
 * Process-wide registry, reached through get(), that maps each tag to a CompositeDisposable of its
 * request observers.
 */
package cc.pet.lib.net.basic.http.core;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * <p>描述：按 tag 登记进行中的请求</p>
 */
public class ApiManager {
    private static final ApiManager instance = new ApiManager();
    private final Map<Object, CompositeDisposable> disposables = new HashMap<>();

    public static ApiManager get() {
        return instance;
    }

    /**
     * Synchronized so that adds from different threads can share the map safely. The first add for
     * a tag creates its composite, and equal tags share one composite.
     */
    public synchronized void add(Object tag, Disposable disposable) {
        CompositeDisposable composite = disposables.get(tag);
        if (composite == null) disposables.put(tag, composite = new CompositeDisposable());
        composite.add(disposable);
    }
}
