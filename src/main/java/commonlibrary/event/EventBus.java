/*
 * Extends greenrobot's bus into one shared instance that also records each registered
 * SPIBaseActivity in registration order. register and unregister keep that list in step with the
 * bus under the instance lock. postModel reads the list's newest entry to pick the page that
 * handles a model.
 */
package commonlibrary.event;

import com.zalleria.library.Activity.SPIBaseActivity;

import commonlibrary.model.AbstractModel;

import java.util.ArrayList;
import java.util.List;

/**
 * greenrobot EventBus（onEvent / onEventMainThread 按名字订阅）。重复注册不报错；
 * postModel 把请求模型只交给一个页面（最近注册的 SPIBaseActivity）发出，不论打开了几个页面
 */
public class EventBus extends de.greenrobot.event.EventBus {

    private static final EventBus defaultInstance = new EventBus();

    /**
     * Registration order, newest last; guarded by this instance's lock.
     */
    private final List<SPIBaseActivity> activities = new ArrayList<SPIBaseActivity>();

    public static EventBus getDefault() {
        return defaultInstance;
    }

    @Override
    public synchronized void register(Object subscriber) {
        // The isRegistered check keeps an activity from entering the list twice.
        if (!isRegistered(subscriber)) {
            super.register(subscriber);
            if (subscriber instanceof SPIBaseActivity) {
                activities.add((SPIBaseActivity) subscriber);
            }
        }
    }

    @Override
    public synchronized void unregister(Object subscriber) {
        super.unregister(subscriber);
        // Also drops the activity from the list, so postModel no longer picks it.
        activities.remove(subscriber);
    }

    public void postModel(Object model) {
        SPIBaseActivity activity;
        synchronized (this) {
            // Reads the newest page under the lock, then calls it after releasing the lock; with
            // no page registered the model is dropped.
            activity = activities.isEmpty() ? null : activities.get(activities.size() - 1);
        }
        if (activity != null) {
            // Runs at once on the caller's thread, not through the bus; a model that is not an
            // AbstractModel throws ClassCastException.
            activity.onEvent((AbstractModel) model);
        }
    }
}
